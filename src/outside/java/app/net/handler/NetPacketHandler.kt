/*
 * Dispatches session packets by their sub string to scenario, play, save, asset, message and
 * benefit state. Each branch parses packet.value with Protocol and sends the result to AppState,
 * Account, DBControl, PlayControl or RequestSender. READY_TO_START and LOADED share the private
 * ready-info and bundle-benefit helpers. READY_TO_START also re-enters dispatch for each bundled
 * message. Chat, enter and leave packets reach PlayControl only through
 * DBControl.checkDuplicatedMsg.
 */
package app.net.handler

import android.util.Log
import androidx.activity.viewModels
import app.net.PacketClient
import app.play.PlayControl
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.session.PacketRouter
import app.stage.StageSaver
import app.ui.main.ScenarioViewModel
import bf.b_2
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.ReadyInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import vf.a_2

class NetPacketHandler : PacketHandlerBase() {
    enum class PacketType(val value: String) {
        READY_TO_START("ready_to_start"),
        LOADED("loaded"),
        FINALLY_START("finally_start"),
        OK_RESET("ok_reset"),
        DONE("done"),
        OPEN("open"),
        OK_BACKUP("ok_backup"),
        OK_ACTIVATE("ok_activate"),
        ERROR_STOP("error_stop"),
        REQ_SAVE("req_save"),
        OK_SAVE("ok_save"),
        SAVE_LIST("save_list"),
        CONTINUE("continue"),
        STORY("story"),
        GET_ASSET("get_asset"),
        MSG("msg"),
        ENTER("enter"),
        LEAVE("leave"),
        UPDATE_BUNDLE_BENEFIT("update_bundle_benefit"),
        UPDATE_USER_TICKET_LIST("update_user_ticket_list")
    }

    /**
     * The callback given to applyAutopass on ready packets. It passes the negation of
     * Account.isSawSideMenuToolTip, so the value is true while the tooltip is unseen.
     */
    object SideMenuToolTipUpdater : () -> Unit {
        override fun invoke() {
            AppState.sideMenuToolTip().b(!Account.isSawSideMenuToolTip)
        }
    }

    fun dispatch(packet: Packet) {
        // A sub string that matches no branch is ignored.
        val packetType = packet.sub

        if (packetType == PacketType.READY_TO_START.value) {
            val readyInfo = Protocol.getReadyInfo(packet.value)
            applyReadyInfo(readyInfo)
            applyBundleBenefit(readyInfo.bundleBenefitInfo)
            AppState.userTicketList().b(readyInfo.userTicketList)
            // restoreScenario runs before the bundled messages are replayed, so each one is
            // processed against the restored scenario. A null msgList replays nothing, and every
            // message goes back through this same dispatch.
            PlayControl.restoreScenario(readyInfo)
            readyInfo.msgList?.forEach { message -> this.dispatch(message) }
        } else if (packetType == PacketType.LOADED.value) {
            // Runs the same ready steps as READY_TO_START and adds gold from the same payload. It
            // ends with PlayControl.onReady and replays no bundled messages.
            val readyInfo = Protocol.getReadyInfo(packet.value)
            applyReadyInfo(readyInfo)
            applyBundleBenefit(readyInfo.bundleBenefitInfo)
            AppState.userTicketList().b(readyInfo.userTicketList)
            applyGold(Protocol.getGoldInfo(packet.value))
            PlayControl.onReady(readyInfo)
        } else if (packetType == PacketType.UPDATE_BUNDLE_BENEFIT.value) {
            val bundleBenefitInfo = Protocol.getBundleBenefitInfo(packet.value)
            Log.d("NetManager", "bundleBenefitInfo : $bundleBenefitInfo")
            applyBundleBenefit(bundleBenefitInfo)
        } else if (packetType == PacketType.FINALLY_START.value) {
            val scenarioId = Protocol.getScenarioId(packet.value)
            // A start for any scenario other than the current PlayControl.scenarioId is ignored.
            if (scenarioId == PlayControl.scenarioId) {
                PlayControl.endScenario()
                PacketClient.onScenarioStarted()
            }
        } else if (packetType == PacketType.OK_RESET.value) {
            AppState.resetDone().b(true)
        } else if (packetType == PacketType.DONE.value) {
            val userInfo = Protocol.getUserInfo(packet.value)
            // User info is optional here. When it is absent, the account, the database and the
            // tutorial log are left untouched, but the play-done handling below still runs.
            if (userInfo != null) {
                AppState.userInfo = userInfo
                Account.userName = userInfo.username
                Account.version = userInfo.version
                DBControl.updateUserName(userInfo.username)
                AnalyticsLogger.logTutorialCompleted(userInfo.username)
            }
            val playDone = Protocol.getPlayDone(packet.value)
            AppState.playDone = playDone

            // 엔딩 (ending) 완료 시에만 갱신
            if (playDone.reason == "ending") {
                AppState.productInfo.b(playDone)
            }

            PlayControl.onPlayDone(playDone)
        } else if (packetType == PacketType.OPEN.value) {
            val openScenario = Protocol.getOpenScenario(packet.value)
            AppState.openScenario = openScenario
            AppState.openedScenario().b(openScenario)
            // Wraps the single opened id in a list so it goes through the same de-duplicating
            // insert.
            addUniqueIds(listOf(openScenario.openScenarioId))
            PlayControl.onScenarioOpen()
        } else if (packetType == PacketType.OK_BACKUP.value) {
            // OK_BACKUP and ERROR_STOP both request activation with the stored
            // AppState.retryCount.
            RequestSender.sendActivateScenario(AppState.retryCount)
        } else if (packetType == PacketType.OK_ACTIVATE.value) {
            val scenarioId = Protocol.getScenarioId(packet.value)
            // The in-memory update is skipped when no userInfo is loaded, but the database is
            // updated regardless.
            AppState.userInfo?.activeScenarioId = scenarioId
            DBControl.updateActiveScenario(scenarioId)

            // Both lists are dropped on every activation, whichever scenario was active before.
            PlayControl.friendList = null
            PlayControl.roomList = null

            // Data loading in ViewModel
            val activity = PacketRouter.activity
            if (activity != null) {
                // viewModels() resolves the ScenarioViewModel scoped to that activity's
                // ViewModelStore. With no current activity, nothing is loaded.
                val viewModel: ScenarioViewModel by activity.viewModels()
                viewModel.loadScenario(scenarioId)
            }
        } else if (packetType == PacketType.ERROR_STOP.value) {
            RequestSender.sendActivateScenario(AppState.retryCount)
            PlayControl.setPlayState(0)
        } else if (packetType == PacketType.REQ_SAVE.value) {
            PlayControl.reportRoomState()
        } else if (packetType == PacketType.OK_SAVE.value) {
            val result = Protocol.getSaveResult(packet.value)
            PlayControl.onSaveResult(result)
        } else if (packetType == PacketType.SAVE_LIST.value) {
            // A null save list returns from dispatch without touching AppState.
            val saveList = Protocol.getSaveList(packet.value) ?: return
            AppState.saveList().b(saveList)
        } else if (packetType == PacketType.CONTINUE.value) {
            val scenarioId = Protocol.getScenarioId(packet.value)
            // stageId is assigned first because StageSaver and DBControl both read it back from
            // PlayControl.
            PlayControl.stageId = Protocol.getStageId(packet.value)
            StageSaver.saveStage(PlayControl.stageId)
            DBControl.updateStageId(scenarioId, PlayControl.stageId)
        } else if (packetType == PacketType.STORY.value) {
            val scenario = Protocol.getScenario(packet.value)
            AppState.story().b(scenario)
        } else if (packetType == PacketType.GET_ASSET.value) {
            val asset = Protocol.getUserAsset(packet.value)
            AppState.userAsset().b(asset)
            // Copies the map, stores the asset under its key and swaps the reference. Any earlier
            // asset with that key is replaced, and the previous map object stays unchanged.
            PlayControl.userAssets = PlayControl.userAssets.toMutableMap().apply {
                put(
                    asset.key,
                    asset
                )
            }
        } else if (packetType == PacketType.MSG.value) {
            val msg = Protocol.getMessage(packet.value)
            // The duplicate check is keyed on scenario id and timestamp. Only the second lambda
            // passed to d does work, by forwarding the message to PlayControl; the first lambda is
            // empty.
            DBControl.checkDuplicatedMsg(msg.scenarioId, msg.timestamp)
                .f(a_2.d())
                .c(b_2.c())
                .d(
                    {
                        // ignore because duplicated
                    },
                    {
                        PlayControl.onMessage(msg)
                    }
                )
        } else if (packetType == PacketType.ENTER.value) {
            val msg = Protocol.getInAndOut(packet.value)
            DBControl.checkDuplicatedMsg(msg.scenarioId, msg.timestamp)
                .f(a_2.d())
                .c(b_2.c())
                .d(
                    {
                        // ignore because duplicated
                    },
                    {
                        // Uses the same duplicate check as MSG. The true marks an enter, and LEAVE
                        // below passes false.
                        PlayControl.onEnterLeave(msg, true)
                    }
                )
        } else if (packetType == PacketType.LEAVE.value) {
            val msg = Protocol.getInAndOut(packet.value)
            DBControl.checkDuplicatedMsg(msg.scenarioId, msg.timestamp)
                .f(a_2.d())
                .c(b_2.c())
                .d(
                    {
                        // ignore because duplicated
                    },
                    {
                        PlayControl.onEnterLeave(msg, false)
                    }
                )
        } else if (packetType == PacketType.UPDATE_USER_TICKET_LIST.value) {
            AppState.userTicketList().b(Protocol.getUserTicketList(packet.value))
        }
    }

    /**
     * The shared ready step. It pushes the play speed, clears readyPending and applies autopass
     * with the tooltip callback.
     */
    private fun applyReadyInfo(info: ReadyInfo) {
        AppState.playSpeed().b(info.playSpeed)
        AppState.readyPending().b(false)
        applyAutopass(info.autopassInfo, SideMenuToolTipUpdater)
    }

    /**
     * A null info means no bundle benefit. The flag goes false, and AppState.lock is passed in
     * place of benefit data.
     */
    private fun applyBundleBenefit(info: BundleBenefitInfo?) {
        if (info == null) {
            AppState.hasBundleBenefit().b(false)
            AppState.bundleBenefit().b(AppState.lock)
        } else {
            AppState.hasBundleBenefit().b(true)
            AppState.bundleBenefit().b(info)
        }
    }

    /**
     * Appends ids not yet in AppState.selectedIds, in first-seen order, and drops repeats within
     * the list too: existing [3] with [3, 5, 5] gives [3, 5]. The lock is on this handler
     * instance, so it only serializes calls made through one NetPacketHandler.
     */
    @Synchronized
    private fun addUniqueIds(list: List<Int>) {
        for (id in list) {
            if (!AppState.selectedIds.contains(id)) {
                AppState.selectedIds.add(id)
            }
        }
    }
}
