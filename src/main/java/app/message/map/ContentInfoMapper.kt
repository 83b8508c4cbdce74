/*
 * Builds a PopupInfo from a flat map, reading every field with a soft cast so that a missing or
 * wrongly typed key becomes null instead of throwing.
 */
package app.message.map

import protocol.PacketSerializer
import app.popup.PopupInfo
import app.text.unescapeNewlines

object ContentInfoMapper : PacketSerializer {
    fun parse(value: Map<String, Any?>): PopupInfo {
        val type: String? = value["type"] as? String
        val icon: String? = value["icon"] as? String
        val bgImage = value["bg_image"] as? String
        // Text fields go through unescapeNewlines only when present, so null passes straight
        // through.
        val title: String? = (value["title"] as? String)?.unescapeNewlines()
        val subTitle: String? = (value["sub_title"] as? String)?.unescapeNewlines()
        val message: String? = (value["message"] as? String)?.unescapeNewlines()
        val footnote: String? = (value["footnote"] as? String)?.unescapeNewlines()

        // Arguments are positional, so their order must follow the PopupInfo constructor.
        return PopupInfo(
            type,
            icon,
            bgImage,
            title,
            subTitle,
            message,
            footnote,
        )
    }
}
