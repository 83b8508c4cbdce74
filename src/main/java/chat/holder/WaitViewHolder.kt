/*
 * Shows a wait-to-unlock message in one of two layouts, chosen by waitStatus. STATIC shows a
 * release time one hour after the timestamp, with a price. DYNAMIC shows the remaining time, with
 * a price. In both layouts, a free-wait flag read from PlayTicketViewModel at bind time swaps the
 * price for a ticket icon and free text. A click on the item passes the bound waitInfo to the
 * listener's requestWait.
 */
package chat.holder

import android.view.View
import com.jalnelia.picka.R
import app.binding.MsgWaitBinding
import app.chat.holder.BaseMessageViewHolder
import app.remaintime.RemainTimeFormatters
import app.theme2.formatMonthDayHour
import app.ticket.PlayTicketViewModel
import app.util.AppUtils
import app.util.LanguageManager
import com.jalnelia.picka.io.ShortsMapper
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.data.protocol.model.WaitInfo
import wait.WaitType
import java.util.Date

class WaitViewHolder(
    private val binding: MsgWaitBinding,
    messageClickListener: ShortsMapper,
    private val playTicketViewModel: PlayTicketViewModel
) : BaseMessageViewHolder(binding.root) {
    override fun applyTheme(theme: Theme?) {
    }
    /**
     * Set only by bind. clickListener reads it, so a click before the first bind would throw,
     * because the property is lateinit.
     */
    private lateinit var waitInfo: WaitInfo
    /**
     * Keeps the icon the layout was inflated with, before any bind replaces it, so that non-Korean
     * static prices can restore it.
     */
    private val staticGoldIcon = binding.imageStaticUnlockGold.drawable

    /**
     * The passed WaitInfo is mutated: a free wait has its remainSec forced to 0.
     */
    fun bind(waitInfo: WaitInfo) {
        // This runs before the status switch, so a free DYNAMIC wait shows zero remaining time.
        if (waitInfo.isFree) waitInfo.remainSec = 0
        this.waitInfo = waitInfo
        when (waitInfo.waitStatus) {
            WaitType.STATIC -> {
                binding.layoutStatic.visibility = View.VISIBLE
                binding.layoutDynamic.visibility = View.INVISIBLE
                // The timestamp goes to Date as milliseconds, and 1000*60*60 is 3,600,000 ms,
                // which is one hour. A timestamp of 0 gives Date(3600000).
                val releaseDate = Date(waitInfo.timestamp + 1000 * 60 * 60).formatMonthDayHour()

                binding.textStatic.text = itemView.context.getString(R.string.message_wait_static, releaseDate)
                // The flags are read once per bind, so a later change shows only after the item is
                // bound again.
                val freeTicket = playTicketViewModel.freeFlags.value
                if (freeTicket != null && freeTicket.waitFree) {
                    binding.imageStaticUnlockGold.setImageResource(R.drawable.ic_ticket_white)
                    binding.textStaticGold.text = itemView.context.getString(R.string.ticket_mode_text_free)
                } else {
                    // Only Korean switches the static icon to gold. Other languages get the
                    // layout's icon back.
                    if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                        binding.imageStaticUnlockGold.setImageResource(R.drawable.ic_gold_white)
                    } else {
                        // Restores the inflated icon, because a previous bind on this recycled
                        // view may have set a ticket or gold icon.
                        binding.imageStaticUnlockGold.setImageDrawable(staticGoldIcon)
                    }
                    binding.textStaticGold.text = itemView.context.getString(R.string.message_wait_price, waitInfo.gold)
                }
            }

            WaitType.DYNAMIC -> {
                binding.layoutStatic.visibility = View.INVISIBLE
                binding.layoutDynamic.visibility = View.VISIBLE
                when (LanguageManager.currentLanguage()) {
                    LanguageManager.Language.KO,
                    LanguageManager.Language.JP -> {
                        // remainSec is in seconds, and *1000L converts it to Long milliseconds.
                        // For example, 90 becomes 90000.
                        val remaining = RemainTimeFormatters.formatShopTime(itemView.context, waitInfo.remainSec * 1000L)
                        val text = itemView.context.getString(R.string.message_wait_dynamic, remaining)
                        binding.textRemainSec.text = text
                    }

                    else -> {
                        // Other languages pass the raw seconds to formatHms.
                        val text = itemView.context.getString(R.string.message_wait_dynamic, AppUtils.formatHms(waitInfo.remainSec))
                        binding.textRemainSec.text = text
                    }
                }
                val freeTicket = playTicketViewModel.freeFlags.value
                if (freeTicket != null && freeTicket.waitFree) {
                    binding.imageUnlockGold.setImageResource(R.drawable.ic_ticket_white)
                    binding.textDynamicGold.text = itemView.context.getString(R.string.ticket_mode_text_free)
                } else {
                    if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                        binding.imageUnlockGold.setImageResource(R.drawable.ic_gold_white)
                    }
                    binding.imageUnlockGold.setImageResource(R.drawable.ic_gold_white)
                    // The dynamic price is the bare number, while the static price goes through
                    // the message_wait_price string.
                    binding.textDynamicGold.text = waitInfo.gold.toString()
                }
            }
        }
        // The same listener object is set on every bind. It reads the field, so it reports
        // whichever waitInfo was bound last.
        itemView.setOnClickListener(clickListener)
    }


    /**
     * This is initialized during construction with the other property initializers, so it exists
     * before any bind. messageClickListener is a plain constructor parameter, which a property
     * initializer can still use.
     */
    private val clickListener = View.OnClickListener {
        messageClickListener.requestWait(this@WaitViewHolder.waitInfo)
    }

    companion object
}
