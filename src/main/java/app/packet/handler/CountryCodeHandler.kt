/*
 * Reads a packet's value through CountryCodeRequest and stores the extracted country code on
 * Account, ignoring other subs.
 */
package app.packet.handler

import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.preference.auth.Account
import app.request.CountryCodeRequest

class CountryCodeHandler : BasePacketHandler() {
    /**
     * handle compares packet.sub with code, the lowercase string, never with the enum name.
     */
    enum class SavePacketType(val code: String) {
        OK_SAVE("ok_save")
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            // Only "ok_save" is handled; its country code replaces the stored one.
            SavePacketType.OK_SAVE.code -> {
                val code = CountryCodeRequest.extractCountryCode(packet.value)
                Account.countryCode = code
            }
        }
    }
}
