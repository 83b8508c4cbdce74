package app.packet.handler

import android.content.Context
import android.util.Log
import app.asset.UserAsset
import app.home.mapper.HomeResponseMapper
import app.net.NetManager
import app.packet.PlayPacketFactory
import app.packet.RoomPackets
import app.packet.SaveApi
import app.packet.ScenarioPackets
import app.packet.UserApi
import app.packet.UserAssetInfoMapper
import app.play.PlayControl
import app.play.ScenarioLoader
import app.rennovan.repository.RennoVanRepository
import app.response.parser.ShopCurrencyParser
import app.scenario.parse.ScenarioPacketParser
import app.scenario.parse.StageIdExtractor
import app.scenario.ready.ReadyInfo
import app.tortetro.PlayFriendDao2
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2
import app.tortetro.PlayUserRepository
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.preference.auth.Account
import earlyaccess.EarlyAccessBlockReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oneshot.OneShot
import outbound.RequestSender
import play.PlayScenario
import playstate.BubbleMode
import state.ChatStateHolder

/**
 * Handles cmd "scenario" replies by their sub: story details, tab sections, search and suggest
 * results, save lists, and the start chain of a scenario (backup, activate, ready, loaded,
 * finally start, done). A sub not listed in PacketType is ignored.
 *
 * Start chain as this handler drives it: ok_backup -> activate; ready_to_start -> im_ready;
 * loaded -> started; finally_start -> the socket enters PLAY.
 */
class ScenarioProcessor(
    private val appContext: Context,
    private val messageRepository: PlayMessageDao2,
    private val scenarioRepository: PlayScenarioDao2,
    userRepository: PlayUserRepository,
    private val friendRepository: PlayFriendDao2,
    private val roomRepository: PlayRoomDao2,
    private val rennoVanRepository: RennoVanRepository,
    private val scenarioLoader: ScenarioLoader,
    private val ioScope: CoroutineScope
) : BatteryCurrencyHandler(userRepository, ioScope) {

    enum class PacketType(val value: String) {
        STORY("story"),
        STORY_TAB_SECTION_LIST("story_tab_section_list"),
        SEARCH_SCENARIO_LIST("search_scenario_list"),
        SCENARIO_SUGGEST_INFO("scenario_suggest_info"),
        OK_BACKUP("ok_backup"),
        OK_ACTIVATE("ok_activate"),
        ERROR_STOP("error_stop"),
        READY_TO_START("ready_to_start"),
        LOADED("loaded"),
        FINALLY_START("finally_start"),
        DONE("done"),
        OPEN("open"),
        OK_EARLY_ACCESS("ok_early_access"),
        FAIL_EARLY_ACCESS("fail_early_access"),
        OK_EARLY_ACCESS_NOTIFICATION("ok_early_access_notification"),
        REQ_SAVE("req_save"),
        SAVE_LIST("save_list"),
        CONTINUE("continue"),
        MSG("msg"),
        ENTER("enter"),
        LEAVE("leave"),
        GET_ASSET("get_asset"),
    }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            PacketType.STORY.value -> processStory(packet)
            PacketType.STORY_TAB_SECTION_LIST.value -> processSectionList(packet)
            PacketType.SEARCH_SCENARIO_LIST.value -> processSearchResult(packet)
            PacketType.SCENARIO_SUGGEST_INFO.value -> processSuggestInfo(packet)
            PacketType.OK_BACKUP.value -> processOkBackup()
            PacketType.OK_ACTIVATE.value -> processOkActivate(packet)
            PacketType.ERROR_STOP.value -> processErrorStop()
            PacketType.READY_TO_START.value -> processReadyToStart(packet)
            PacketType.LOADED.value -> processLoaded(packet)
            PacketType.FINALLY_START.value -> processFinallyStart(packet)
            PacketType.DONE.value -> processDone(packet)
            PacketType.OPEN.value -> processOpen(packet)
            // a bought early access joins the bought stories' ids and takes its gold; a refusal is handed on by its reason
            PacketType.OK_EARLY_ACCESS.value -> {
                ChatStateHolder.selectedTags.onNext(ChatStateHolder.selectedTags.value.orEmpty() + ScenarioPacketParser.parseScenarioId(packet.value))
                applyCurrency(ShopCurrencyParser.parseGold(packet.value))
            }
            PacketType.FAIL_EARLY_ACCESS.value -> EarlyAccessBlockReason.entries.find { it.code == packet.value["reason"] }
                ?.let { ChatStateHolder.earlyAccessResult.onNext(OneShot(it)) }
            PacketType.OK_EARLY_ACCESS_NOTIFICATION.value -> ChatStateHolder.detailNotice.onNext(OneShot(packet.value["on"] == true))
            PacketType.REQ_SAVE.value -> processReqSave()
            PacketType.SAVE_LIST.value -> processSaveList(packet)
            PacketType.CONTINUE.value -> processContinue(packet)
            PacketType.MSG.value -> processMessage(packet)
            PacketType.ENTER.value -> processEnterLeave(packet, true)
            PacketType.LEAVE.value -> processEnterLeave(packet, false)
            PacketType.GET_ASSET.value -> processGetAsset(packet)
        }
    }

    private fun processStory(packet: Packet) {
        ChatStateHolder.scenarioDetail.onNext(ScenarioPacketParser.parseScenarioDetail(packet.value))
    }

    private fun processSectionList(packet: Packet) {
        ChatStateHolder.storyTabSections.onNext(HomeResponseMapper.parseSections(packet.value))
        // the keyword search's categories come with the sections
        (packet.value["keyword_category_list"] as? List<Map<String, Any?>>)?.let { list ->
            ChatStateHolder.keywordCategories.onNext(list.mapNotNull(ScenarioPacketParser::parseKeywordCategory))
        }
    }

    private fun processSearchResult(packet: Packet) {
        ChatStateHolder.searchScenarioList.onNext(ScenarioPacketParser.parseSearchResult(packet.value))
    }

    private fun processSuggestInfo(packet: Packet) {
        ChatStateHolder.scenarioSuggestInfo.onNext(ScenarioPacketParser.parseActorDialogue(packet.value))
    }

    /**
     * The backup of the current scenario is stored, so the scenario can now be activated.
     */
    private fun processOkBackup() {
        RequestSender.sendActivateRequest(PlayControl.scenarioId)
    }

    /**
     * The lists of the previously active scenario are dropped before the new one is loaded from
     * the database.
     */
    private fun processOkActivate(packet: Packet) {
        val scenarioId = ScenarioPacketParser.parseScenarioId(packet.value)
        ChatStateHolder.currentUser?.activeScenarioId = scenarioId
        PlayControl.friendList = null
        PlayControl.roomManager = null
        ioScope.launch { scenarioLoader.loadScenario(scenarioId) }
    }

    /**
     * The server stopped the scenario with an error: activation is asked for again and play goes
     * back to idle.
     */
    private fun processErrorStop() {
        RequestSender.sendActivateRequest(PlayControl.scenarioId)
        PlayControl.playState = BubbleMode.NoneMode
    }

    private fun applyReadyInfo(readyInfo: ReadyInfo) {
        PlayControl.sessionInfo = readyInfo.scenarioInfo
        PlayControl.assetMap = readyInfo.userAssetList.orEmpty().map { it as UserAsset }.associateBy { it.key }
        readyInfo.roleInfo?.let { PlayControl.roleInfo = it }
        ChatStateHolder.playSpeed.onNext(readyInfo.playSpeed)
        // the story's autopass the user holds opens the side menu; none locks it
        notifyItemPurchase(readyInfo.autopassInfo) { }
        // the story's vote, shown as a banner in the chat list and the play screen
        ChatStateHolder.storyVoteList.onNext(listOfNotNull(readyInfo.voteInfo))
    }

    /**
     * Messages sent with the ready info are replayed through this handler after the scenario
     * state is in place; then the client reports it is ready.
     */
    private fun processReadyToStart(packet: Packet) {
        val readyInfo = ScenarioPacketParser.parseReadyInfo(packet.value, DEFAULT_THEME)
        applyReadyInfo(readyInfo)
        saveScenario(readyInfo)
        readyInfo.msgList?.forEach { handle(it as Packet) }
        PlayControl.updateVisibility(true)
    }

    /**
     * The started scenario is stored as the active one, with its actors and rooms (rows already
     * stored are updated), and the actors and rooms are handed to PlayControl. Actors and rooms
     * are stored in their first state and show in the friend and room lists once the story
     * brings them in.
     */
    private fun saveScenario(readyInfo: ReadyInfo) {
        val info = readyInfo.scenarioInfo
        val role = info.roleInfo
        val progress = readyInfo.progressInfo
        val now = System.currentTimeMillis()
        scenarioRepository.insertScenario(
            PlayScenario(
                0, info.scenarioType, info.scenarioId, info.scenarioTitle, info.scenarioSubTitle,
                info.scenarioImage, info.stageId, info.stageType, info.stageImage, info.stageTitle,
                info.stageSubTitle, role.type, role.key, role.actor, role.name, role.message,
                role.image, role.background, progress.status, progress.totalSaveNum,
                progress.openSaveNum, progress.userSaveNum, 0, now, true
            )
        )
        val friends = info.actorList.values.map {
            PlayFriend(
                0, info.scenarioId, it.who, it.name, it.message, it.image, it.background, it.image2,
                it.type, PlayFriend.firstState, it.gold, it.order, it.description, "android",
                "", "", "", "", "", now
            )
        }
        val rooms = info.roomList.values.map {
            PlayRoom(
                0, info.scenarioId, it.id, it.type, it.actorList.joinToString(), it.actorNum,
                it.title, it.titleLock, it.image, it.image1, it.image2, it.image3, it.image4,
                it.background, PlayRoom.getDefaultType(), "", 0, now, "android", "", "", "",
                it.theme, it.group
            )
        }
        friends.forEach { friendRepository.insertFriend(it) }
        rooms.forEach { roomRepository.insertRoom(it) }
        if (friends.isNotEmpty()) PlayControl.loadFriends(friends)
        if (rooms.isNotEmpty()) PlayControl.loadRooms(rooms)
    }

    private fun processLoaded(packet: Packet) {
        val readyInfo = ScenarioPacketParser.parseReadyInfo(packet.value, DEFAULT_THEME)
        applyReadyInfo(readyInfo)
        applyCurrency(ShopCurrencyParser.parseGold(packet.value))
        PlayControl.finishSession()
    }

    /**
     * A finally_start for a scenario other than the active one is ignored.
     */
    private fun processFinallyStart(packet: Packet) {
        val scenarioId = ScenarioPacketParser.parseScenarioId(packet.value)
        if (scenarioId == PlayControl.scenarioId) {
            NetManager.markPlay()
        }
    }

    private fun processDone(packet: Packet) {
        // user_info is optional; without it only the play result is applied.
        UserApi.parseUserInfo(packet.value)?.let { userInfo ->
            ChatStateHolder.currentUser = userInfo
            Account.userName = userInfo.username
            Account.version = userInfo.version
        }
        val playDone = ScenarioPackets.parsePlayDone(packet.value)
        // Kept for the play screen's ending dialogs; only an ending is handed on as an event.
        ChatStateHolder.playDone = playDone
        if (playDone.reason == "ending") {
            ChatStateHolder.playDoneSignal.onNext(playDone)
        }
        PlayControl.finishPlay(playDone)
    }

    /**
     * The opened scenario joins the set of open scenario ids once, however often it is sent.
     */
    private fun processOpen(packet: Packet) {
        val openScenario = ScenarioPacketParser.parseOpenScenario(packet.value)
        // Kept for the play screen's scenario-open dialog and handed on as an event.
        ChatStateHolder.openScenario = openScenario
        ChatStateHolder.openScenarioSignal.onNext(openScenario)
        val openIds = ChatStateHolder.openScenarioIds.value ?: emptySet()
        ChatStateHolder.openScenarioIds.onNext(openIds + openScenario.openScenarioId)
        PlayControl.openChat()
    }

    /**
     * The server asks for the current state of the scenario to be saved.
     */
    private fun processReqSave() {
        RequestSender.sendScenarioSave(
            PlayControl.scenarioId,
            PlayControl.roleInfo,
            PlayControl.friendList?.playFriends,
            PlayControl.roomManager?.getRooms()
        )
    }

    /**
     * A reply without a save list leaves the published list as it was.
     */
    private fun processSaveList(packet: Packet) {
        val saveList = SaveApi.parseSaveItems(packet.value) ?: return
        ChatStateHolder.saveDataList.onNext(saveList)
    }

    private fun processContinue(packet: Packet) {
        PlayControl.stageId = StageIdExtractor.extract(packet.value)
        Log.d(TAG, "continue: ${ScenarioPacketParser.parseScenarioId(packet.value)} ${PlayControl.stageId}")
    }

    private fun processMessage(packet: Packet) {
        PlayControl.handleMessage(PlayPacketFactory.parseMessage(packet.value))
    }

    private fun processEnterLeave(packet: Packet, enter: Boolean) {
        PlayControl.handleEnterLeave(RoomPackets.parseInAndOut(packet.value), enter)
    }

    /**
     * The user collected an asset of the story: it joins the archive's assets, replacing one with
     * the same key, and is handed on as an event.
     */
    private fun processGetAsset(packet: Packet) {
        val asset = UserAssetInfoMapper.parseUserAssetInfo(packet.value)
        PlayControl.assetMap = PlayControl.assetMap + (asset.key to asset)
        ChatStateHolder.collectedAsset.onNext(asset)
    }

    companion object {
        private const val TAG = "ScenarioProcessor"

        /** Theme given to rooms whose data names none. */
        private const val DEFAULT_THEME = "default"
    }
}
