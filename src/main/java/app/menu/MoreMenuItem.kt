/*
 * Maps each remote FreeProductType to a menu entry with its icon and label resources. Unknown
 * carries -1 for both and also serves as the fallback entry.
 */
package app.menu

import com.jalnelia.picka.R
import promo.FreeProductType

enum class MoreMenuItem(val remoteMenu: FreeProductType, val iconRes: Int, val labelRes: Int) {
    Shop(FreeProductType.Shop, R.drawable.ic_store_28dp, R.string.more_menu_store),
    Freeshop(FreeProductType.Freeshop, R.drawable.ic_free_28dp, R.string.more_menu_free),
    Notice(FreeProductType.Notice, R.drawable.ic_notice_28dp, R.string.more_menu_notice),
    Event(FreeProductType.Event, R.drawable.ic_event_28dp, R.string.more_menu_event),
    Faq(FreeProductType.Faq, R.drawable.ic_faq_28dp, R.string.more_menu_faq),
    Cs(FreeProductType.Cs, R.drawable.ic_cs_28dp, R.string.more_menu_cs),
    Invite(FreeProductType.Invite, R.drawable.ic_invite_28dp, R.string.invite_tab_title),
    Unknown(FreeProductType.Unknown, -1, -1);

    companion object {
        fun fromRemoteMenu(remoteControlMenu: FreeProductType): MoreMenuItem {
            // Does a linear search over the entries. A type that no entry lists maps to Unknown,
            // which MenuAdapter keeps in the list but hides.
            return entries.find { it.remoteMenu == remoteControlMenu }
                ?: Unknown
        }
    }
}
