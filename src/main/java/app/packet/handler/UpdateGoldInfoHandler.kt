/*
 * Parses the gold currency record from the packet and passes it to applyCurrency, which it
 * inherits from BatteryCurrencyHandler along with the repository and scope.
 */
package app.packet.handler

import app.tortetro.PlayUserRepository
import app.response.parser.ShopCurrencyParser
import com.jalnelia.picka.model.system.Packet
import kotlinx.coroutines.CoroutineScope

class UpdateGoldInfoHandler(userRepository: PlayUserRepository, ioScope: CoroutineScope) :
    BatteryCurrencyHandler(userRepository, ioScope) {

    override fun handle(packet: Packet) {
        val currency = ShopCurrencyParser.parseGold(packet.value)
        applyCurrency(currency)
    }
}
