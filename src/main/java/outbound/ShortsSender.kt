/*
 * Sends every shorts-feature request through NetManager.sendPlay2, choosing among three builders.
 * ShortsInteractionRequests handles likes, views, reports, blocks, and fetches of a single story
 * or a story list. ShortsStoryRequests handles creating and updating stories, dialogs and
 * scenarios. ShortsPacketBuilder handles creator info and creator-based lists. The object holds no
 * state, and each undo method sends its own packet; nothing here tracks whether the matching
 * action was sent first.
 */
package outbound

import app.net.NetManager
import app.shorts.model.ShortsStoryInfo
import shorts.ShortsInteractionRequests
import shorts.ShortsPacketBuilder
import shorts.ShortsStoryRequests
import report.ReportReason

object ShortsSender {

    fun sendBlockCreator(creatorId: String) {
        NetManager.sendPlay2(ShortsInteractionRequests.blockCreator(creatorId))
    }

    fun sendCancelDialog() {
        NetManager.sendPlay2(ShortsStoryRequests.cancelDialog())
    }

    fun sendCreateShortsStory(shortsStoryInfo: ShortsStoryInfo) {
        NetManager.sendPlay2(ShortsStoryRequests.createShortsStory(shortsStoryInfo))
    }

    fun sendShortsLike(id: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.likeStory(id))
    }

    /**
     * actorList is typed List<Any>, so no element type is checked here before it reaches
     * makeDialog.
     */
    fun sendMakeDialog(id: Int, actorList: List<Any>, relationships: String, prompt: String) {
        NetManager.sendPlay2(ShortsStoryRequests.makeDialog(id, actorList, relationships, prompt))
    }

    /**
     * Only reason.value is sent, not the ReportReason itself.
     */
    fun sendShortsReport(id: Int, reason: ReportReason) {
        NetManager.sendPlay2(ShortsInteractionRequests.reportStory(id, reason.value))
    }

    fun sendCreatorInfoRequest(creatorId: String) {
        NetManager.sendPlay2(ShortsPacketBuilder.creatorInfoRequest(creatorId))
    }

    /**
     * index and count are forwarded as given for paging, and sendLikeShortsStoryListRequest takes
     * the same shape.
     */
    fun sendCreatorShortsStoryListRequest(creatorId: String, index: Int, count: Int) {
        NetManager.sendPlay2(ShortsPacketBuilder.creatorShortsStoryListRequest(creatorId, index, count))
    }

    fun sendLikeShortsStoryListRequest(creatorId: String, index: Int, count: Int) {
        NetManager.sendPlay2(ShortsPacketBuilder.likeShortsStoryListRequest(creatorId, index, count))
    }

    fun sendShortsScenariosRequest() {
        NetManager.sendPlay2(ShortsStoryRequests.requestScenarios())
    }

    fun sendShortsStoryRequest(id: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.requestStory(id))
    }

    fun sendShortsStoryListRequest(id: Int, value: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.requestStoryList(id, value))
    }

    fun sendUndoBlockCreator(creatorId: String) {
        NetManager.sendPlay2(ShortsInteractionRequests.undoBlockCreator(creatorId))
    }

    fun sendUndoLike(id: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.undoLike(id))
    }

    fun sendUndoReport(id: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.undoReport(id))
    }

    /**
     * The nickname goes out as a creator-info update built by
     * ShortsPacketBuilder.updateCreatorInfoRequest.
     */
    fun sendNicknameChange(nickname: String) {
        NetManager.sendPlay2(ShortsPacketBuilder.updateCreatorInfoRequest(nickname))
    }

    /**
     * All four values go to updateShortsStory in order, and backgroundColor and description get no
     * format check here.
     */
    fun sendUpdateShortsStory(id: Int, backgroundColor: String, description: String, flag: Boolean) {
        NetManager.sendPlay2(ShortsStoryRequests.updateShortsStory(id, backgroundColor, description, flag))
    }

    fun sendViewStory(id: Int) {
        NetManager.sendPlay2(ShortsInteractionRequests.viewStory(id))
    }
}
