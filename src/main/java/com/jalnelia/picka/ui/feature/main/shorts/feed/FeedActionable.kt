/*
 * Gives a feed screen its reactions to the view model's report, block, like and share outcomes, as
 * default interface methods. bindViews observes each result and failure LiveData with the view
 * lifecycle owner and routes it to a private handler. That handler dismisses the current
 * feedSnackbar, builds a new SnackbarHelper, passes it to showSnackbar, then shows it through
 * feedSnackbar. Report and block snackbars carry an undo action that calls back into the view
 * model. The report snackbar also clears the view model's pending undo entry when dismissed. Share
 * requests become a tracking link whose short URL is passed to AppUtils.shareText.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.common.AirbridgeTrackingLink
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.R
import deeplink.DeepLinkParam
import deeplink.DeepLinkType
import app.shorts.model.ShortsStoryInfo
import reason.CreatorUndoBlockReason
import reason.CreatorBlockReason
import reason.StoryReportReason
import reason.StoryLikeReason
import reason.StoryUndoLikeReason
import reason.StoryUndoReportReason
import app.ui.snackbar.SnackbarHelper
import app.util.AppUtils

/**
 * The implementer supplies these members. feedSnackbar is read after every showSnackbar call, so
 * it must then refer to the helper just passed in for showCustomLayout to reach it.
 */
interface FeedActionable {
    val viewModel: BaseShortsFeedViewModel
    val shortsFeedAdapter: ShortsFeedAdapter
    val feedSnackbar: SnackbarHelper?

    fun showSnackbar(snackbarHelper: SnackbarHelper?)

    /**
     * The callback is removed before dismissing, so closing the old snackbar does not run its
     * dismiss action, such as clearing a pending undo entry. A null result only clears the old
     * snackbar.
     */
    private fun onReportShortsStoryResult(rootView: View, storyInfo: ShortsStoryInfo?) {
        Log.d(tag, "observeReportShortsStoryResult:\t$storyInfo")
        feedSnackbar?.removeDismissCallback()
        feedSnackbar?.dismissIfShown()
        val info = storyInfo ?: return

        val snackbarHelper = createReportSnackbar(view = rootView, storyId = info.id)
        showSnackbar(snackbarHelper)
        feedSnackbar?.showCustomLayout()
    }

    /**
     * A null result returns before touching the current snackbar. Otherwise the story's pending
     * undo entry is removed before the confirmation is shown.
     */
    private fun onUndoReportShortsStoryResult(rootView: View, storyInfo: ShortsStoryInfo?) {
        Log.d(tag, "observeUndoReportShortsStoryResult:\t$storyInfo")
        val info = storyInfo ?: return
        viewModel.removePendingUndo(info.id)

        feedSnackbar?.removeDismissCallback()
        feedSnackbar?.dismissIfShown()
        val snackbarHelper = createUndoReportSnackbar(view = rootView)
        showSnackbar(snackbarHelper)
        feedSnackbar?.showCustomLayout()
    }

    private fun onBlockShortsCreatorResult(rootView: View, creatorId: String?) {
        Log.d(tag, "observeBlockShortsCreatorResult:\t$creatorId")
        feedSnackbar?.removeDismissCallback()
        feedSnackbar?.dismissIfShown()
        val id = creatorId ?: return
        val snackbarHelper = createBlockSnackbar(view = rootView, creatorId = id)
        showSnackbar(snackbarHelper)
        feedSnackbar?.showCustomLayout()
    }

    /**
     * A negative id or an already-reported story is not shown as an error. Other failures drop
     * that story's pending undo entry and show the failure message.
     */
    private fun onReportFailureReason(rootView: View, payload: Pair<Int, StoryReportReason>) {
        val (storyId, reason) = payload
        Log.d(tag, "observeReportFailureReason:\t$reason")
        if (storyId < 0 || reason == StoryReportReason.ALREADY_REPORTED) return
        viewModel.removePendingUndo(storyId)

        // 공통 스낵바 영역에 에러 메시지 표출
        val message = rootView.context.getString(R.string.shorts_report_fail)
        showMessage(rootView, message)
    }

    /**
     * Same filter as report failures, but pendingUndos is left untouched.
     */
    private fun onUndoReportFailureReason(rootView: View, payload: Pair<Int, StoryUndoReportReason>) {
        val (storyId, reason) = payload
        if (storyId < 0 || reason == StoryUndoReportReason.NOT_REPORTED) return
        Log.d(tag, "observeUndoReportFailureReason:\t$reason")

        // 공통 스낵바 영역에 에러 메시지 표출
        val message = rootView.context.getString(R.string.shorts_report_undo_fail)
        showMessage(rootView, message)
    }

    /**
     * An empty creator id or an already-blocked creator is ignored.
     */
    private fun onBlockFailureReason(rootView: View, payload: Pair<String, CreatorBlockReason>) {
        val (creatorId, reason) = payload
        if (creatorId.isEmpty() || reason == CreatorBlockReason.ALREADY_BLOCKED) return
        Log.d(tag, "observeBlockFailureReason:\t$reason")
        // 공통 스낵바 영역에 에러 메시지 표출
        val message = rootView.context.getString(R.string.shorts_block_fail)
        showMessage(rootView, message)
    }

    private fun onUndoBlockFailureReason(rootView: View, payload: Pair<String, CreatorUndoBlockReason>) {
        val (creatorId, reason) = payload
        if (creatorId.isEmpty() || reason == CreatorUndoBlockReason.NOT_BLOCKED) return
        Log.d(tag, "observeUndoBlockFailureReason:\t$reason")
        // 공통 스낵바 영역에 에러 메시지 표출
        val message = rootView.context.getString(R.string.shorts_block_undo_fail)
        showMessage(rootView, message)
    }

    /**
     * A message is shown only if the story is still in the adapter's list. For example, a failure
     * for id 9 when no item has id 9 gives index -1, so nothing is shown.
     */
    private fun onLikeFailureReason(rootView: View, payload: Pair<Int, StoryLikeReason>) {
        val (storyId, reason) = payload
        if (storyId < 0 || reason == StoryLikeReason.ALREADY_LIKED) return
        Log.d(tag, "observeLikeFailureReason:\t$reason")
        val position = shortsFeedAdapter.currentList.indexOfFirst { it.id == storyId }
        if (position >= 0) {
            // 공통 스낵바 영역에 에러 메시지 표출
            val message = rootView.context.getString(R.string.shorts_report_undo_fail)
            showMessage(rootView, message)
        }
    }

    /**
     * Same filter as like failures, with NOT_LIKED as the silent reason.
     */
    private fun onUndoLikeFailureReason(rootView: View, payload: Pair<Int, StoryUndoLikeReason>) {
        val (storyId, reason) = payload
        if (storyId < 0 || reason == StoryUndoLikeReason.NOT_LIKED) return
        Log.d(tag, "observeUndoLikeFailureReason:\t$reason")
        val position = shortsFeedAdapter.currentList.indexOfFirst { it.id == storyId }
        if (position >= 0) {
            // 공통 스낵바 영역에 에러 메시지 표출
            val message = rootView.context.getString(R.string.shorts_report_undo_fail)
            showMessage(rootView, message)
        }
    }

    /**
     * The undo action removes the dismiss callback first, so the pending entry survives until the
     * undo-report result removes it. A plain dismissal instead runs the callback and clears the
     * entry for storyId.
     */
    private fun createReportSnackbar(view: View, storyId: Int): SnackbarHelper =
        SnackbarHelper(
            view = view,
        ).apply {
            setTitle(view.context.getString(R.string.shorts_report_complete))
            setActionButton(view.context.getString(R.string.shorts_undo)) {
                removeDismissCallback()
                dismissIfShown()
                viewModel.undoReportStory(storyId)
            }
            addDismissCallback {
                viewModel.removePendingByStoryId(storyId)
            }
        }

    private fun createUndoReportSnackbar(view: View): SnackbarHelper =
        SnackbarHelper(
            view = view,
        ).apply {
            setTitle(view.context.getString(R.string.shorts_report_undo))
        }

    /**
     * Its undo action dismisses without removing any callback; none is added here.
     */
    private fun createBlockSnackbar(view: View, creatorId: String): SnackbarHelper =
        SnackbarHelper(
            view = view,
        ).apply {
            setTitle(view.context.getString(R.string.shorts_block_complete))
            setActionButton(view.context.getString(R.string.shorts_undo)) {
                dismissIfShown()
                viewModel.undoBlockCreator(creatorId)
            }
        }

    private fun createUndoBlockSnackbar(view: View): SnackbarHelper =
        SnackbarHelper(
            view = view,
        ).apply {
            setTitle(view.context.getString(R.string.shorts_block_undo))
        }

    /**
     * Follows the same dismiss-then-show order as the result handlers, with a title-only snackbar.
     */
    private fun showMessage(rootView: View, message: String) {
        feedSnackbar?.removeDismissCallback()
        feedSnackbar?.dismissIfShown()
        val helper = SnackbarHelper(view = rootView)
        helper.setTitle(message)
        showSnackbar(helper)
        feedSnackbar?.showCustomLayout()
    }

    /**
     * Logs the error, records it in Crashlytics and shows a toast; nothing is retried.
     */
    private fun onTrackingLinkError(view: View, error: Throwable) {
        Log.e("Utils", "Error creating tracking link for shorts: $error")
        FirebaseCrashlytics.getInstance().recordException(error)
        AppUtils.showAppToast(
            contents = view.context.getString(R.string.all_toast_unavailable_story_share)
        )
    }

    /**
     * The image comes from the scenario in the current stories list with the same scenarioId. With
     * no stories value or no match, it is an empty string.
     */
    private fun shareShortsStory(rootView: View, shortsStoryInfo: ShortsStoryInfo) {
        val story = viewModel.stories.value
            ?.firstOrNull { it.scenarioId == shortsStoryInfo.scenarioId }
        val imageUrl = story?.imageUrl.orEmpty()

        val campaign = DeepLinkType.SHORTS.value
        // Built as the prefix string, then a path from the deep link type and a query carrying the
        // story id. For id 42 the query ends in =42.
        val deeplink =
            rootView.context.getString(R.string.dynamic_link_domain_url_prefix) + "/${DeepLinkType.SHORTS.value}?${DeepLinkParam.SHORTS_ID.value}=${shortsStoryInfo.id}"
        val option = mapOf(
            "campaign" to DeepLinkType.SHORTS.value,
            "content" to shortsStoryInfo.id,
            "sub_id" to "app",
            "deeplink_url" to deeplink,
            "fallback_ios" to "store",
            "fallback_android" to "store",
            "fallback_android_store_listing" to "com.jalnelia.picka_english",
            "fallback_desktop" to rootView.context.getString(R.string.dynamic_link_pc_download_url),
            "ogtag_title" to rootView.context.getString(R.string.shorts_feed_share_title),
            "ogtag_description" to shortsStoryInfo.description,
            "ogtag_image_url" to imageUrl,
            "is_reengagement" to false,
            "deeplink_stopover" to true,
            "is_reengagement" to "off",
        )

        // The success callback shares the link; the failure callback reports the error.
        Airbridge.createTrackingLink(
            campaign, option,
            { trackingLink ->
                shareTrackingLink(rootView, trackingLink)
            },
            { error ->
                onTrackingLinkError(rootView, error)
            }
        )
    }

    /**
     * The shared text is the share title, the platform line separator, then the short URL.
     */
    private fun shareTrackingLink(rootView: View, link: AirbridgeTrackingLink) {
        val url = link.shortURL
        val text = rootView.context.getString(R.string.shorts_feed_share_title) + System.getProperty("line.separator") + "$url"
        AppUtils.shareText(
            context = rootView.context ?: return,
            body = text
        )
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when that view is destroyed.
     * Call this once per created view, since each call adds another set of observers.
     */
    fun bindViews(viewLifecycleOwner: LifecycleOwner, rootView: View) {
        viewModel.reportResult.observe(viewLifecycleOwner) { onReportShortsStoryResult(rootView, it) }
        viewModel.undoReportResult.observe(viewLifecycleOwner) { onUndoReportShortsStoryResult(rootView, it) }
        viewModel.blockResult.observe(viewLifecycleOwner) { onBlockShortsCreatorResult(rootView, it) }
        viewModel.undoBlockResult.observe(viewLifecycleOwner) {
            onUndoBlockShortsCreatorResult(
                rootView,
                it
            )
        }
        viewModel.reportFailure.observe(viewLifecycleOwner) { onReportFailureReason(rootView, it) }
        viewModel.undoReportFailure.observe(viewLifecycleOwner) {
            onUndoReportFailureReason(
                rootView,
                it
            )
        }
        viewModel.blockFailure.observe(viewLifecycleOwner) { onBlockFailureReason(rootView, it) }
        viewModel.undoBlockFailure.observe(viewLifecycleOwner) {
            onUndoBlockFailureReason(
                rootView,
                it
            )
        }
        viewModel.likeFailure.observe(viewLifecycleOwner) { onLikeFailureReason(rootView, it) }
        viewModel.undoLikeFailure.observe(viewLifecycleOwner) {
            onUndoLikeFailureReason(
                rootView,
                it
            )
        }
        // Observed only so that the stories value stays available when sharing
        viewModel.stories.observe(viewLifecycleOwner) { }
        // Each share request value starts a new tracking link request.
        viewModel.shareRequest.observe(viewLifecycleOwner) { shareShortsStory(rootView, it) }
    }

    /**
     * Unlike the other result handlers, a null creatorId still shows the undo-block snackbar; the
     * id is only logged.
     */
    private fun onUndoBlockShortsCreatorResult(rootView: View, creatorId: String?) {
        Log.d(tag, "observeUndoBlockShortsCreatorResult:\t$creatorId")
        feedSnackbar?.removeDismissCallback()
        feedSnackbar?.dismissIfShown()
        val snackbarHelper = createUndoBlockSnackbar(view = rootView)
        showSnackbar(snackbarHelper)
        feedSnackbar?.showCustomLayout()
    }

    /**
     * Log tag used by every handler here.
     */
    private val tag: String
        get() = "FeedActionable"
}
