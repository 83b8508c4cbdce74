/*
 * Collects the app's general outbound requests in one stateless object: scenario play, saves,
 * search, shop and purchases, votes, gifticons, tickets, push, and account and auth. Each method
 * only picks a builder from another module, passes its arguments through and hands the result to
 * NetManager. No response is awaited, and nothing is retried or validated here. Because the
 * methods are independent, this object enforces no order between calls, such as login before
 * sendPending or start before stop.
 */
package outbound

import app.net.NetManager
import app.packet.CodePacketFactory
import app.packet.EffectPacketUtil
import app.packet.PlayPacketFactory
import app.packet.ScenarioPackets
import app.packet.SaveApi
import app.packet.PlaySpeedApi
import app.packet.UserApi
import app.velrobex.AiCharacterTalkPacketFactory
import app.priviza.PriviZaHistoryMessage
import auth2.AuthPackets
import app.request.CountryCodeRequest
import app.request.PushRequest
import app.response.parser.AdPowerApi
import app.response.parser.DeeplinkApi
import app.response.parser.GachaParser
import app.response.parser.GifticonApi
import app.response.parser.SalaryService
import app.response.parser.ShopApi
import app.response.parser.ShopCurrencyParser
import app.response.parser.TicketService
import app.scenario.parse.ScenarioPacketParser
import app.home.mapper.PaywallManager
import app.event.EventType
import app.vote.VoteParser
import playstate.BubbleMode
import app.keyword2.KeywordCategory
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import promotion.PromotionMapper
import remotevisibility.RemoteVisibilityRepository
import purchase.list.PurchaseListRequester
import messagetype.MessageType
import com.jalnelia.picka.data.protocol.model.WaitInfo
import tortetro.TorteTroParser

/**
 * Most requests go out through NetManager.sendPlay2. The exceptions are sendPromotionInfo,
 * sendRemoteVisibility and sendLoginMessage, which use sendCommand with a command name, and
 * sendCancelDelete, which uses sendPacket. Keep each method on its channel when editing.
 */
object RequestSender {

    fun sendPong(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendPong(id))
    }

    /**
     * userId and token are passed in that order to PushRequest.registerPushToken.
     */
    fun sendPushToken(userId: String, token: String) {
        NetManager.sendPlay2(PushRequest.registerPushToken(userId, token))
    }

    /**
     * page is passed as the builder's offset and size as pageSize, and a null query is forwarded
     * as is. Because named arguments are used, any builder parameters not named here take their
     * default values, as in sendKeywordSearch.
     */
    fun sendSearchQuery(query: String?, page: Int, size: Int) {
        NetManager.sendPlay2(ScenarioPacketParser.buildSearchRequest(query, offset = page, pageSize = size))
    }

    fun sendPushReceived(hashKey: String) {
        NetManager.sendPlay2(PushRequest.sendPushReceived(hashKey))
    }

    fun sendInviteCode(inviteCode: String) {
        NetManager.sendPlay2(UserApi.registerInviteCode(inviteCode))
    }

    fun sendActorInfoRequest(id: Int) {
        NetManager.sendPlay2(AiCharacterTalkPacketFactory.requestActorInfo(id))
    }

    fun sendTalkInfoRequest() {
        NetManager.sendPlay2(AiCharacterTalkPacketFactory.requestTalkInfo())
    }

    /**
     * The packet comes from CodePacketFactory.codeUseGold, with id and value passed unchanged.
     */
    fun sendEventProgress(id: Int, value: Int) {
        NetManager.sendPlay2(CodePacketFactory.codeUseGold(id, value))
    }

    fun sendGachaListRequest() {
        NetManager.sendPlay2(GachaParser.buildGachaListRequest())
    }

    fun sendAdPowerInfoRequest() {
        NetManager.sendPlay2(AdPowerApi.requestAdPowerInfo())
    }

    /**
     * A fresh PromotionMapper is made on each call, so no mapper state carries over between
     * promotion requests sent from here.
     */
    fun sendPromotionInfo() {
        NetManager.sendCommand(EventType.PROMOTION.value, PromotionMapper().requestPromotionPage())
    }

    fun sendPurchaseListRequest() {
        NetManager.sendPlay2(PurchaseListRequester.requestPurchaseList())
    }

    fun sendRemoteVisibility() {
        // This follows the same pattern as sendPromotionInfo: a new repository is made on each
        // call, and its result is sent as a command under EventType.REMOTE_VISIBILITY.value.
        val repository = RemoteVisibilityRepository()
        NetManager.sendCommand(EventType.REMOTE_VISIBILITY.value, repository.requestRemoteVisibilityList())
    }

    /**
     * time and flag go unchanged to SalaryService.requestSalary, and time is not converted to
     * another unit here.
     */
    fun sendSalaryRequest(time: Long, flag: Boolean) {
        NetManager.sendPlay2(SalaryService.requestSalary(time, flag))
    }

    fun sendSaveListRequest(id: Int) {
        NetManager.sendPlay2(SaveApi.requestSaveList(id))
    }

    /**
     * The list is forwarded as given, and an empty list is not filtered out here.
     */
    fun sendSuggestInfoRequest(priorScenarioIdList: List<Int>) {
        NetManager.sendPlay2(ScenarioPacketParser.requestSuggestInfo(priorScenarioIdList))
    }

    fun sendScenarioRequest(id: Int) {
        NetManager.sendPlay2(ScenarioPacketParser.requestScenario(id))
    }

    fun sendTabSectionListRequest() {
        NetManager.sendPlay2(ScenarioPacketParser.requestTabSectionList())
    }

    fun sendTorteTroRequest() {
        NetManager.sendPlay2(TorteTroParser.requestTorteTro())
    }

    fun sendInviteInfoRequest() {
        NetManager.sendPlay2(UserApi.requestInviteInfo())
    }

    fun sendUserTicketListRequest() {
        NetManager.sendPlay2(TicketService.requestUserTicketList())
    }

    fun sendVoteInfoRequest(id: Int) {
        NetManager.sendPlay2(VoteParser.requestVoteInfo(id))
    }

    fun sendVoteItemsRequest(id: Int) {
        NetManager.sendPlay2(VoteParser.requestVoteItems(id))
    }

    /**
     * Reset, start, started, stop, ImReady and load all go through ScenarioPackets and are keyed
     * by the scenario id.
     */
    fun sendScenarioReset(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendReset(id))
    }

    /**
     * info and both lists may be null and reach sendSave as given. sendScenarioBackup passes the same
     * shape to sendBackup.
     */
    fun sendScenarioSave(id: Int, info: RoleInfo?, friendList: List<*>?, roomList: List<PlayRoom>?) {
        NetManager.sendPlay2(ScenarioPackets.sendSave(id, info, friendList, roomList))
    }

    fun sendCountryCode(countryCode: String) {
        NetManager.sendPlay2(CountryCodeRequest.saveCountryCode(countryCode))
    }

    fun sendActivateRequest(id: Int) {
        NetManager.sendPlay2(ScenarioPacketParser.requestActivate(id))
    }

    /**
     * Only keywordCategoryList is named, so query, offset and pageSize fall back to the builder's
     * defaults.
     */
    fun sendKeywordSearch(keywordCategoryList: List<KeywordCategory>) {
        NetManager.sendPlay2(ScenarioPacketParser.buildSearchRequest(keywordCategoryList = keywordCategoryList))
    }

    /**
     * internal limits callers to this module. The full history list and userName go to
     * AiCharacterTalkPacketFactory.sendUserSay.
     */
    internal fun sendChatHistory(id: Int, msgHistory: List<PriviZaHistoryMessage>, userName: String) {
        NetManager.sendPlay2(AiCharacterTalkPacketFactory.sendUserSay(id, msgHistory, userName))
    }

    /**
     * mode may be null and is forwarded as is to buildSelectPacket, together with ackId.
     */
    fun sendSelect(id: Int, ackId: String, value: Int, mode: BubbleMode.ThreadContentMode?) {
        NetManager.sendPlay2(PlayPacketFactory.buildSelectPacket(id, ackId, value, mode))
    }

    fun sendScenarioBackup(id: Int, info: RoleInfo?, friendList: List<*>?, roomList: List<PlayRoom>?) {
        NetManager.sendPlay2(ScenarioPackets.sendBackup(id, info, friendList, roomList))
    }

    /**
     * Sends id together with the prior scenario list through requestSkipTutorial; this is the same
     * list type that sendSuggestInfoRequest forwards.
     */
    fun sendSkipTutorial(id: Int, priorScenarioIdList: List<Int>) {
        NetManager.sendPlay2(ScenarioPacketParser.requestSkipTutorial(id, priorScenarioIdList))
    }

    /**
     * The packet is built by AiCharacterTalkPacketFactory.buyTalkTicket from id and flag, so that
     * builder sets what the server receives.
     */
    fun sendNotificationSetting(id: Int, flag: Boolean) {
        NetManager.sendPlay2(AiCharacterTalkPacketFactory.buyTalkTicket(id, flag))
    }

    fun sendScenarioStart(id: Int, value: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendStart(id, value))
    }

    /**
     * Takes no arguments, so the whole request comes from
     * ShopCurrencyParser.buildBuyBatteryRequest.
     */
    fun sendTicketRequest() {
        NetManager.sendPlay2(ShopCurrencyParser.buildBuyBatteryRequest())
    }

    fun sendScenarioStarted(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendStarted(id))
    }

    /**
     * extra defaults to null, so callers may omit it. All five values reach
     * ShopApi.requestBuyProduct in the same order.
     */
    fun sendPurchaseVerify(productId: String, orderId: String, purchaseToken: String, flag: Boolean, extra: Int? = null) {
        NetManager.sendPlay2(ShopApi.requestBuyProduct(productId, orderId, purchaseToken, flag, extra))
    }

    fun sendScenarioStop(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendStop(id))
    }

    fun sendTopicSubscribe(topic: String) {
        NetManager.sendPlay2(PushRequest.subscribeTopic(topic))
    }

    /**
     * Unlike sendPurchaseVerify, no flag or extra is sent; only the three purchase strings go to
     * TicketService.buyTicketProduct.
     */
    fun sendPurchaseConsume(productId: String, orderId: String, purchaseToken: String) {
        NetManager.sendPlay2(TicketService.buyTicketProduct(productId, orderId, purchaseToken))
    }

    /**
     * Sends the whole LoginInfo through sendPlay2, while sendLoginMessage sends it as the login
     * command.
     */
    fun sendUpdateAuth(loginInfo: LoginInfo) {
        NetManager.sendPlay2(AuthPackets.updateAuth(loginInfo))
    }

    /**
     * Takes a userId rather than a LoginInfo, unlike the other AuthPackets senders.
     */
    fun sendCancelDelete(userId: String) {
        NetManager.sendPacket(AuthPackets.cancelDelete(userId))
    }

    /**
     * id and value go unchanged to PlaySpeedApi.updatePlaySpeed.
     */
    fun sendPlaySpeed(id: Int, value: Int) {
        NetManager.sendPlay2(PlaySpeedApi.updatePlaySpeed(id, value))
    }

    /**
     * voteItemIdList lets several items go into one vote packet, and it is forwarded without
     * removing duplicates.
     */
    fun sendVote(id: Int, voteItemIdList: List<Int>) {
        NetManager.sendPlay2(VoteParser.chooseVote(id, voteItemIdList))
    }

    fun sendUpdateUsername(userName: String) {
        NetManager.sendPlay2(UserApi.updateUsername(userName))
    }

    fun sendCreateInviteCode() {
        NetManager.sendPlay2(UserApi.createInviteCode())
    }

    /**
     * Gifticon use, list and count requests all go through GifticonApi, and only the use request
     * takes an id.
     */
    fun sendUseGifticon(id: Int) {
        NetManager.sendPlay2(GifticonApi.requestUseGifticon(id))
    }

    fun sendDeeplinkRewardRequest(eventId: String) {
        NetManager.sendPlay2(DeeplinkApi.requestReward(eventId))
    }

    /**
     * The packet comes from PaywallManager.sendPaywallUseGold, with id and value unchanged.
     */
    fun sendLikeStatus(id: Int, value: Int) {
        NetManager.sendPlay2(PaywallManager.sendPaywallUseGold(id, value))
    }

    fun sendDeleteAccount() {
        NetManager.sendPlay2(AuthPackets.deleteAccount())
    }

    fun sendWaitingStatus(waitInfo: WaitInfo) {
        // Only scenarioId and gold from waitInfo reach the wake-up packet; other fields of
        // waitInfo are not sent.
        NetManager.sendPlay2(PlayPacketFactory.buildWakeUpPacket(waitInfo.scenarioId, waitInfo.gold))
    }

    /**
     * Builds the packet with ScenarioPackets.sendEarlyAccess(id), so only the id is sent.
     */
    fun sendRoleCount(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendEarlyAccess(id))
    }

    fun sendEarlyAccessNotification(id: Int, flag: Boolean) {
        NetManager.sendPlay2(ScenarioPackets.sendEarlyAccessNotification(id, flag))
    }

    fun sendGifticonListRequest() {
        NetManager.sendPlay2(GifticonApi.requestGifticonList())
    }

    fun sendGifticonCountRequest() {
        NetManager.sendPlay2(GifticonApi.requestGifticonListCount())
    }

    fun sendImReady(id: Int) {
        NetManager.sendPlay2(ScenarioPackets.sendImReady(id))
    }

    /**
     * saveKey is forwarded unchanged to ScenarioPackets.sendLoad along with the scenario id.
     */
    fun sendLoadSave(id: Int, saveKey: String) {
        NetManager.sendPlay2(ScenarioPackets.sendLoad(id, saveKey))
    }

    /**
     * The command name here is a string literal, while sendPromotionInfo and sendRemoteVisibility
     * take theirs from EventType.
     */
    fun sendLoginMessage(loginInfo: LoginInfo) {
        NetManager.sendCommand("login", AuthPackets.login(loginInfo))
    }

    fun sendInput(message: Message, mode: BubbleMode.ContentMode?) {
        NetManager.sendPlay2(PlayPacketFactory.buildInputPacket(message, mode))
    }

    /**
     * The argument order changes here: the builder takes messageType third, before type and who,
     * so keep that order when editing. messageType may be null.
     */
    fun sendAck(id: Int, ackId: String, type: String, who: String, messageType: MessageType?) {
        NetManager.sendPlay2(PlayPacketFactory.buildAckPacket(id, ackId, messageType, type, who))
    }

    fun sendOkCode(id: Int, type: String) {
        NetManager.sendPlay2(CodePacketFactory.okCode(id, type))
    }

    fun sendOkEffect(id: Int, ackId: String) {
        NetManager.sendPlay2(EffectPacketUtil.buildOkEffectPacket(id, ackId))
    }

    /**
     * Only message.scenarioId and message.ackId are sent with mode. Other Message fields do not
     * reach the packet, unlike sendInput, which passes the whole message.
     */
    fun sendSay(message: Message, mode: BubbleMode.ReplyContentMode?) {
        NetManager.sendPlay2(PlayPacketFactory.buildSayPacket(message.scenarioId, message.ackId, mode))
    }

    /**
     * Sends the commands still held from before login; a relogin leaves them queued in onOpen.
     */
    fun sendPending() {
        NetManager.sendPendingCommands()
    }

    /**
     * gachaId and flag go unchanged to GachaParser.buildOpenGachaRequest, while the list is
     * fetched separately by sendGachaListRequest.
     */
    fun sendGachaRoll(gachaId: String, flag: Boolean) {
        NetManager.sendPlay2(GachaParser.buildOpenGachaRequest(gachaId, flag))
    }
}
