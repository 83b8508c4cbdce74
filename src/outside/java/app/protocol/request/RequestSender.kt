/*
 * Builds each outgoing client request with a Protocol factory method and hands it to PacketClient,
 * holding no state of its own. Most requests go through send, while login uses sendImmediate and
 * membership restore uses sendDirect, so those two take different PacketClient paths. Arguments
 * pass through unchanged, except where a Message or WaitInfo is unpacked into the fields the
 * request needs.
 */
package app.protocol.request

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.LoginInfo
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import network.PacketClient

object RequestSender {
    /**
     * The only request here that uses sendImmediate instead of send.
     */
    fun sendLogin(loginInfo: LoginInfo) {
        PacketClient.sendImmediate(Protocol.login(loginInfo))
    }

    /**
     * Echoes the given sequence number back through Protocol.pong; its value is not checked here.
     */
    fun sendPong(seq: Int) {
        PacketClient.send(Protocol.pong(seq))
    }

    fun sendStart(id: Int, option: Int) {
        PacketClient.send(Protocol.start(id, option))
    }

    fun sendLoad(id: Int, saveKey: String) {
        PacketClient.send(Protocol.load(id, saveKey))
    }

    fun sendStarted(id: Int) {
        PacketClient.send(Protocol.started(id))
    }

    fun sendMsgAck(id: Int, ackId: String) {
        PacketClient.send(Protocol.msgAck(id, ackId))
    }

    /**
     * Null role info or null lists are passed to Protocol.save as they are. sendBackup takes the
     * same four arguments but builds its packet with Protocol.backup.
     */
    fun sendSave(id: Int, roleInfo: RoleInfo?, playFriends: List<PlayFriend>?, playRooms: List<PlayRoom>?) {
        PacketClient.send(Protocol.save(id, roleInfo, playFriends, playRooms))
    }

    /**
     * Only the message's scenarioId and ackId are sent, whereas sendMsg passes the whole Message
     * to Protocol.msg.
     */
    fun sendOkMsg(message: Message) {
        PacketClient.send(Protocol.okMsg(message.scenarioId, message.ackId))
    }

    fun sendImReady(id: Int) {
        PacketClient.send(Protocol.imReady(id))
    }

    fun sendSelected(id: Int, ackId: String, index: Int) {
        PacketClient.send(Protocol.selected(id, ackId, index))
    }

    fun sendPassCall(id: Int) {
        PacketClient.send(Protocol.passCall(id))
    }

    fun sendOkCall(id: Int, count: Int) {
        PacketClient.send(Protocol.okCall(id, count))
    }

    fun sendPassCallback(id: Int) {
        PacketClient.send(Protocol.passCallback(id))
    }

    fun sendOkCallback(id: Int) {
        PacketClient.send(Protocol.okCallback(id))
    }

    fun sendOkEffect(id: Int, ackId: String) {
        PacketClient.send(Protocol.okEffect(id, ackId))
    }

    fun sendOkCode(id: Int, type: String) {
        PacketClient.send(Protocol.okCode(id, type))
    }

    fun sendMsg(message: Message) {
        PacketClient.send(Protocol.msg(message))
    }

    fun sendStop(id: Int) {
        PacketClient.send(Protocol.stop(id))
    }

    fun sendUpdatePlaySpeed(id: Int, speedOption: Int) {
        PacketClient.send(Protocol.updatePlaySpeed(id, speedOption))
    }

    fun requestScenario(id: Int) {
        PacketClient.send(Protocol.reqScenario(id))
    }

    fun requestPurchaseList() {
        PacketClient.send(Protocol.reqPurchaseList())
    }

    /**
     * Unpacks WaitInfo into its scenarioId and gold before building the wake-up request.
     */
    fun sendWakeUp(waitInfo: WaitInfo) {
        PacketClient.send(Protocol.wakeUp(waitInfo.scenarioId, waitInfo.gold))
    }

    fun sendActivateScenario(id: Int) {
        PacketClient.send(Protocol.activateScenario(id))
    }

    fun sendBackup(id: Int, roleInfo: RoleInfo?, playFriends: List<PlayFriend>?, playRooms: List<PlayRoom>?) {
        PacketClient.send(Protocol.backup(id, roleInfo, playFriends, playRooms))
    }

    /**
     * GameDataHandler calls this when Firebase returns a token that differs from the stored one.
     */
    fun sendPushToken(userId: String, token: String) {
        PacketClient.send(Protocol.savePushToken(userId, token))
    }

    fun requestUserTortetroSlot() {
        PacketClient.send(Protocol.reqUserTortetroSlot())
    }

    fun requestUserTicketList() {
        PacketClient.send(Protocol.reqUserTicketList())
    }

    /**
     * saleCount defaults to null, so callers that omit it send whatever Protocol.buyProducts
     * builds for a null count.
     */
    fun sendBuyProducts(productId: String, orderId: String, purchaseToken: String, changePlace: Boolean, saleCount: Int? = null) {
        PacketClient.send(Protocol.buyProducts(productId, orderId, purchaseToken, changePlace, saleCount))
    }

    fun sendBuyTicketProducts(productId: String, orderId: String, purchaseToken: String) {
        PacketClient.send(Protocol.buyTicketProducts(productId, orderId, purchaseToken))
    }

    fun sendCallUseGold(id: Int, gold: Int) {
        PacketClient.send(Protocol.callUseGold(id, gold))
    }

    fun sendCancelCall(id: Int) {
        PacketClient.send(Protocol.cancelCall(id))
    }

    /**
     * Uses sendDirect, unlike every other request here, each of which goes through send or
     * sendImmediate.
     */
    fun sendRestoreMembership(userId: String) {
        PacketClient.sendDirect(Protocol.restoreMembership(userId))
    }

    fun sendCompleteCall(id: Int) {
        PacketClient.send(Protocol.completeCall(id))
    }

    fun requestUpdateUserName(userName: String) {
        PacketClient.send(Protocol.reqUpdateUserName(userName))
    }

    fun sendLeaveMember() {
        PacketClient.send(Protocol.leaveMember())
    }

    /**
     * The timestamp comes from the caller and is not read from a clock here.
     */
    fun requestSalary(now: Long) {
        PacketClient.send(Protocol.reqSalary(now))
    }

    fun requestVerifyCouponCode(code: String) {
        PacketClient.send(Protocol.reqVerifyCouponCode(code))
    }

    fun requestGifticonList() {
        PacketClient.send(Protocol.reqGifticonList())
    }

    fun sendUseGifticon(id: Int) {
        PacketClient.send(Protocol.useGifticon(id))
    }

    fun requestGifticonListCount() {
        PacketClient.send(Protocol.reqGifticonListCount())
    }

    fun requestCodeCheck(id: Int, code: String) {
        PacketClient.send(Protocol.reqCodeCheck(id, code))
    }

    fun requestCodeUseGold(id: Int, gold: Int) {
        PacketClient.send(Protocol.reqCodeUseGold(id, gold))
    }

    fun requestGachaList() {
        PacketClient.send(Protocol.reqGachaList())
    }

    fun sendOpenGacha(gachaId: String) {
        PacketClient.send(Protocol.openGacha(gachaId))
    }

    fun requestPowerInfo() {
        PacketClient.send(Protocol.reqPowerInfo())
    }

    /**
     * The checksum is forwarded unchanged, and Protocol.reqSaveList builds the request.
     */
    fun requestSaveList(checkSum: Int) {
        PacketClient.send(Protocol.reqSaveList(checkSum))
    }

    fun sendExchangeBattery() {
        PacketClient.send(Protocol.exchangeBattery())
    }

}
