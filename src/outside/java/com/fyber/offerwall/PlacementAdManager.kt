/*
 * Tracks the banner ads shown for each placement and decides, for each load request, whether to
 * create a new banner, move an existing one to another spot, or refuse because the spot is taken.
 * A spot is keyed by the container's hashCode when a container is given, otherwise by the banner
 * position. containerPositions maps that key to the placement occupying it, and bannerViews holds
 * the banner for each placement id. loadBanner, swapViews, hideBanner and destroyBanner keep these
 * two maps in step and send analytics events for destroy, hide and unhide. A listener on the
 * lifecycle stream records each banner's show event once it reports being displayed, and swapViews
 * replays that event as an impression.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class PlacementAdManager(
    private val lifecycleEventStream: AdLifecycleEventStream,
    private val analyticsReporter: MediationEventReporter,
    private val executorService: ScheduledThreadPoolExecutor,
    private val mainThreadExecutor: MainThreadExecutor,
    private val screenUtils: ScreenUtils
) {
    /**
     * Maps each placement id to its banner. An entry stays while the banner is hidden. It is
     * removed only by destroyBanner, or replaced when a new banner is created for the same id.
     */
    private val bannerViews: ConcurrentHashMap<Int, BannerView> = ConcurrentHashMap()

    // container hash code (or banner position) -> placement id of the banner using it
    private val containerPositions: ConcurrentHashMap<Int, Int> = ConcurrentHashMap()
    /**
     * Maps each placement id to the show event that listenForDisplayed recorded once that banner
     * reported being displayed. swapViews reads it to build an impression event. Nothing here ever
     * removes entries.
     */
    private val showEvents: ConcurrentHashMap<Int, AdLifecycleEventStream.ShowLifecycleEvent> =
        ConcurrentHashMap()

    /**
     * Subscribing during construction means the listener is already in place when the constructor
     * returns, so callers need not call subscribeToLifecycleEvents themselves.
     */
    init {
        subscribeToLifecycleEvents()
    }

    fun subscribeToLifecycleEvents() {
        // The listener runs on executorService, not on the thread that sent the event.
        lifecycleEventStream.eventStream.addListener({ event ->
            // event type 1 carries a show lifecycle event
            if (event.eventType() == 1) {
                var candidate: AdLifecycleEventStream.ShowLifecycleEvent? =
                    (event as AdLifecycleEventStream.ShowLifecycleEvent)
                // Only banner events that are not yet shown pass this filter. Every other event
                // leaves candidate null and is ignored.
                candidate =
                    if (event.mediationRequest.adType == Constants.AdType.BANNER && !event.shown) event else null
                if (candidate != null) {
                    // The same event is passed as both arguments, so the event that gets stored is
                    // the one whose display is awaited.
                    listenForDisplayed(candidate, event)
                }
            }
        }, executorService)
    }

    /**
     * Synchronized, and the banner is taken out of bannerViews before anything else, so a second
     * call for the same id finds nothing and does nothing. If requestDestroy() returns false, the
     * banner is still dropped from the map, but no event is sent and its spot stays in
     * containerPositions.
     */
    @Synchronized
    fun destroyBanner(placementId: Int) {
        var bannerView: BannerView? = bannerViews.remove(placementId)
        bannerView = if (bannerView?.requestDestroy() == true) bannerView else null
        if (bannerView != null) {
            val request = bannerView.mediationRequest
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.BANNER_DESTROY)
            event.requestData = MediationEventReporter.requestDataOf(request)
            val networkModel: NetworkModel? = request.networkModel
            // Network and auction data are optional on the request. When absent, these event
            // fields are set to null.
            event.networkData = networkModel?.let { MediationEventReporter.networkDataOf(it) }
            val auctionData = request.auctionData
            event.auctionData = auctionData?.let { MediationEventReporter.auctionDataOf(it) }
            analyticsReporter.eventSender.send(event, false)
            // Frees the spot under the same key scheme used when it was registered: the
            // container's hashCode if a container was set, otherwise the position.
            if (bannerView.internalBannerOptions.container != null) {
                containerPositions.remove(bannerView.internalBannerOptions.container?.hashCode() ?: 0)
            } else {
                containerPositions.remove(bannerView.internalBannerOptions.position)
            }
            val view: BannerView = bannerView
            // The view itself is destroyed only after loadedFuture completes, and on the main
            // thread, so a banner that is still loading is torn down once it finishes.
            bannerView.loadedFuture.addListener({ destroyBannerView(view) }, mainThreadExecutor)
        }
    }

    /**
     * Picks one of three outcomes based on the existing banner for the placement and on whether
     * the requested spot is occupied. Example: placement 5 is visible at position P and loadBanner
     * is called again for 5 with the same options. The view is visible and not waiting to be
     * destroyed, so P is looked up and found mapped to 5. isReplacing becomes true, the options
     * match, and the call returns without any change.
     */
    fun loadBanner(activity: Activity, mediationRequest: MediationRequest) {
        val placementId = mediationRequest.placementId
        var isReplacing: Boolean
        var replacedViewPlacementId: Int? = null
        var bannerView: BannerView? = bannerViews[placementId]
        var internalBannerOptions: InternalBannerOptions? = mediationRequest.internalBannerOptions
        // A request without banner options gets default ones, which are stored back on the request
        // so they travel with it.
        if (internalBannerOptions == null) {
            internalBannerOptions = InternalBannerOptions()
            mediationRequest.internalBannerOptions = internalBannerOptions
        }
        // For a banner that is hidden or already waiting to be destroyed, the requested spot is
        // not checked at all, and isReplacing stays false.
        if (bannerView != null && (bannerView.waitingDestroy.get() || bannerView.visibility != View.VISIBLE)) {
            val pair = false to null
            isReplacing = pair.first
            replacedViewPlacementId = pair.second
        } else if (internalBannerOptions!!.container != null) {
            // The occupant recorded for the spot may be this same placement, in which case
            // isReplacing is also true.
            if (this.containerPositions.containsKey(internalBannerOptions.container?.hashCode() ?: 0)) {
                val pair = true to this.containerPositions[internalBannerOptions.container?.hashCode() ?: 0]!!
                isReplacing = pair.first
                replacedViewPlacementId = pair.second
            } else {
                val pair = false to null
                isReplacing = pair.first
                replacedViewPlacementId = pair.second
            }
        } else {
            if (this.containerPositions.containsKey(internalBannerOptions.position)) {
                val pair = true to containerPositions[internalBannerOptions.position]!!
                isReplacing = pair.first
                replacedViewPlacementId = pair.second
            } else {
                val pair = false to null
                isReplacing = pair.first
                replacedViewPlacementId = pair.second
            }
        }
        // A new banner is needed because none exists yet or the existing one is waiting to be
        // destroyed. The waiting case set isReplacing to false above, so the refusal below only
        // happens when no banner existed and the spot is already recorded as held.
        if (bannerView == null || bannerView.waitingDestroy.get()) {
            if (isReplacing) {
                // The refusal is reported as a failed show on the lifecycle stream with
                // RequestFailure.CANCELED rather than thrown.
                lifecycleEventStream.eventStream.sendEvent(
                    AdLifecycleEventStream.ShowLifecycleEvent(
                        placementId,
                        BannerDisplayResult(
                            DisplayResult.Error(
                                DisplayResult.ErrorType.INTERNAL_ERROR,
                                "There's already a banner (placement id - " + replacedViewPlacementId +
                                    ") at this location. Please destroy it first.",
                                RequestFailure.CANCELED
                            )
                        ), Constants.AdType.BANNER
                    )
                )
                return
            }
            Logger.debug("BannerController - Creating a new banner ad")
            bannerView = BannerView(
                activity,
                placementId,
                mediationRequest,
                this,
                executorService,
                mainThreadExecutor,
                AppServices.bannerServices()
            )
            // Both maps are updated before display is called, so a second loadBanner for the same
            // spot during display already sees the spot as occupied.
            bannerViews[placementId] = bannerView
            if (bannerView.internalBannerOptions.container != null) {
                containerPositions[bannerView.internalBannerOptions.container?.hashCode() ?: 0] =
                    placementId
            } else {
                containerPositions[bannerView.internalBannerOptions.position] = placementId
            }
            // Container choice: the given ViewGroup if there is one; otherwise a
            // PopupViewPopupContainer when the framework is reported as unity3d, else a
            // DirectPopupContainer. swapViews follows the same rule.
            bannerView.display(
                activity,
                if (bannerView.internalBannerOptions.container != null) ViewGroupBannerContainer(
                    bannerView.internalBannerOptions.container!!
                ) else if ("unity3d" == Framework.framework) {
                    PopupViewPopupContainer(
                        bannerView.internalBannerOptions,
                        screenUtils,
                        this
                    )
                } else {
                    DirectPopupContainer(
                        bannerView.internalBannerOptions
                    )
                }
            )
        } else if (bannerView.internalBannerOptions.equalsExceptPositionOrContainer(
                internalBannerOptions
            )
        ) {
            // Moving onto a spot held by any placement, this one included, is refused with only a
            // log line.
            if (isReplacing) {
                Logger.debug("BannerController - can't swap views now, banner (placement id - " + replacedViewPlacementId + ") is currently using it")
                return
            }
            // Swapping needs a finished load. Otherwise the request is dropped with a warning and
            // is not retried here.
            if (bannerView.loadedFuture.isDone) {
                swapViews(bannerView, placementId, internalBannerOptions, mediationRequest)
            } else {
                Logger.warn("BannerController - can't swap views now, banner (placement id - " + replacedViewPlacementId + ") is not yet loaded")
            }
        } else {
            // The options differ in more than position or container, so the old banner is
            // destroyed and a fresh one is built, registered and displayed as in the first branch.
            destroyBanner(placementId)
            Logger.debug("BannerController - Creating a new banner ad")
            bannerView = BannerView(
                activity,
                placementId,
                mediationRequest,
                this,
                executorService,
                mainThreadExecutor,
                AppServices.bannerServices()
            )
            bannerViews[placementId] = bannerView
            if (bannerView.internalBannerOptions.container != null) {
                containerPositions[bannerView.internalBannerOptions.container?.hashCode() ?: 0] =
                    placementId
            } else {
                containerPositions[bannerView.internalBannerOptions.position] = placementId
            }
            bannerView.display(
                activity,
                if (bannerView.internalBannerOptions.container != null) ViewGroupBannerContainer(
                    bannerView.internalBannerOptions.container!!
                ) else if ("unity3d" == Framework.framework) {
                    PopupViewPopupContainer(
                        bannerView.internalBannerOptions,
                        screenUtils,
                        this
                    )
                } else {
                    DirectPopupContainer(
                        bannerView.internalBannerOptions
                    )
                }
            )
        }
    }

    /**
     * Moves an already loaded banner into the container for the new options, brings it back into
     * view if it was hidden, and sends an impression event.
     */
    fun swapViews(
        bannerView: BannerView,
        placementId: Int,
        internalBannerOptions: InternalBannerOptions,
        mediationRequest: MediationRequest
    ) {
        Logger.debug("BannerController - swapping views")
        val previousOptions: InternalBannerOptions = bannerView.internalBannerOptions
        val container = (
                if (internalBannerOptions.container != null) ViewGroupBannerContainer(
                    internalBannerOptions.container!!
                ) else if ("unity3d" == Framework.framework) {
                    PopupViewPopupContainer(
                        internalBannerOptions,
                        screenUtils,
                        this
                    )
                } else {
                    DirectPopupContainer(
                        internalBannerOptions
                    )
                }
                )
        // Spot bookkeeping moves only when swapContainer returns true. The key from the options in
        // use before the swap is removed, then the banner is registered under the key of its
        // options as they stand after the swap. If swapContainer returns false, both maps stay as
        // they were.
        if (bannerView.swapContainer(internalBannerOptions, container)) {
            if (previousOptions.container != null) {
                containerPositions.remove(previousOptions.container?.hashCode() ?: 0)
            } else {
                containerPositions.remove(previousOptions.position)
            }
            bannerViews[placementId] = bannerView
            if (bannerView.internalBannerOptions.container != null) {
                containerPositions[bannerView.internalBannerOptions.container?.hashCode() ?: 0] =
                    placementId
            } else {
                containerPositions[bannerView.internalBannerOptions.position] = placementId
            }
        }
        // A hidden banner is reported as BANNER_UNHIDE and made visible on the main thread. A
        // visible banner skips both steps.
        if (bannerView.visibility != View.VISIBLE) {
            val request = bannerView.mediationRequest
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.BANNER_UNHIDE)
            val adType = request.adType
            val typedEvent = AnalyticsEventHelper.withAdType(
                adType,
                "mediationRequest.adType",
                request,
                analyticsReporter,
                event,
                adType
            )
            typedEvent.requestData = MediationEventReporter.requestDataOf(request)
            typedEvent.networkData = MediationEventReporter.networkDataOf(request.networkModel)
            typedEvent.auctionData = MediationEventReporter.auctionDataOf(request.auctionData)
            analyticsReporter.eventSender.send(typedEvent, false)
            mainThreadExecutor.submit({ showBanner(bannerView) }, true)
        }
        // An impression event is always sent. It carries the show event that listenForDisplayed
        // stored for this placement, or null if none was stored.
        val realDisplayEvent = lifecycleEventStream.eventStream
        val adEvent = showEvents[placementId]
        val adDisplay = AdLifecycleEventStream.AdImpressionEvent(
            mediationRequest.placementId,
            adEvent
        )
        realDisplayEvent.sendEvent(adDisplay)
    }

    /**
     * Stores adEvent under the placement id once the show event's displayed future completes with
     * true. A false or null result leaves showEvents unchanged. A show event without an adDisplay
     * or displayed listener registers nothing.
     */
    fun listenForDisplayed(
        showEvent: AdLifecycleEventStream.ShowLifecycleEvent,
        adEvent: AdLifecycleEventStream.ShowLifecycleEvent
    ) {
        val consumer: SettableFuture.Listener<Boolean> =
            SettableFuture.Listener { bool, throwable ->
                if (bool != null) {
                    if (bool) {
                        showEvents[showEvent.mediationRequest.placementId] = adEvent
                    }
                }
            }

        showEvent.adDisplay?.adDisplayedListener?.addListener(consumer, executorService)
    }

    /**
     * Hiding frees the spot so another banner can be loaded there, but the banner stays in
     * bannerViews, so a later loadBanner for the same id with the same options moves it back
     * through swapViews. An absent banner, or one already GONE, is skipped, so further calls after
     * the hide has taken effect send no more BANNER_HIDE events.
     */
    fun hideBanner(placementId: Int) {
        var bannerView: BannerView? = bannerViews[placementId]
        bannerView = if (bannerView?.visibility == View.GONE) null else bannerView
        if (bannerView != null) {
            if (bannerView.internalBannerOptions.container != null) {
                containerPositions.remove(bannerView.internalBannerOptions.container?.hashCode() ?: 0)
            } else {
                containerPositions.remove(bannerView.internalBannerOptions.position)
            }
            val request = bannerView.mediationRequest
            val event = analyticsReporter.eventFactory.createEvent(AnalyticsEventType.BANNER_HIDE)
            val adType = request.adType
            val typedEvent = AnalyticsEventHelper.withAdType(
                adType,
                "mediationRequest.adType",
                request,
                analyticsReporter,
                event,
                adType
            )
            typedEvent.requestData = MediationEventReporter.requestDataOf(request)
            typedEvent.networkData = MediationEventReporter.networkDataOf(request.networkModel)
            typedEvent.auctionData = MediationEventReporter.auctionDataOf(request.auctionData)
            analyticsReporter.eventSender.send(typedEvent, false)
            val view: BannerView = bannerView
            // Visibility becomes GONE only after loading completes, on the main thread. Until
            // then, the banner still counts as not hidden here.
            bannerView.loadedFuture.addListener({ onHidden(view) }, mainThreadExecutor)
        }
    }

    companion object {
        private fun destroyBannerView(bannerView: BannerView) {
            bannerView.destroy()
        }

        private fun showBanner(banner: BannerView) {
            banner.visibility = View.VISIBLE
        }

        /**
         * A popup-view container also gets an explicit hide call with the banner. Other containers
         * only get the visibility change.
         */
        private fun onHidden(bannerView: BannerView) {
            bannerView.visibility = View.GONE
            if (bannerView.popupContainer is PopupViewPopupContainer) {
                (bannerView.popupContainer as PopupViewPopupContainer).hide(bannerView)
            }
        }
    }
}
