/*
 * Turns the outcome of a waterfall run for a show request into a display on the winning network,
 * or into a failure result. An exception becomes a request-error display result for the placement.
 * A non-null request first removes the placement from the cache. On a fill, the callback resolves
 * the auction's expiration timer, calls show on the winning adapter and registers the returned
 * display in several places. When the display later reports success, the impression is written to
 * the past_impressions table. A request with no fill that was not cancelled reports a no-fill
 * failure. All shared state is reached through the static accessors of MediationManager.
 */
package com.fyber.offerwall

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo
import java.util.Date

/**
 * The future goes to FutureCallback; startTimeMillis and showOptions are only used to build the
 * PlacementShow.
 */
class ShowWaterfallCallback(
    future: SettableFuture<PlacementAdUnitRequest>,
    private val mediationManager: MediationManager,
    private val adType: Constants.AdType,
    private val placementId: Int,
    private val startTimeMillis: Long,
    private val showOptions: ShowOptions
) : FutureCallback<PlacementAdUnitRequest?>(future) {

    /**
     * When there is no exception and the request is null, nothing happens.
     */
    override fun onWaterfallResult(placementRequest: PlacementAdUnitRequest?, e: Exception?) {
        if (e != null) {
            Logger.error("MediationManager - Mediation Failed", e)
            // A null exception message becomes "Unknown", and the failure is marked
            // RequestFailure.UNKNOWN.
            mediationManager.sendDisplayResult(placementId, DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, e.message ?: "Unknown", RequestFailure.UNKNOWN)), adType)
        } else if (placementRequest != null) {
            val placementShow = PlacementShow(placementRequest, startTimeMillis, showOptions)
            // The placement leaves the cache for every non-null request, filled or not, before any
            // network is asked to show.
            MediationManager.getPlacementsHandler(mediationManager).removeCachedPlacement(placementId, adType)
            val mediationRequest = placementRequest.mediationRequest
            Logger.info("MediationManager - got waterfall result")
            // SHOW_ATTEMPT is sent for every ad type except banners, before the fill is checked.
            if (adType != Constants.AdType.BANNER) {
                val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
                val event = analyticsReporter.withPlacement(
                    analyticsReporter.eventFactory.create(AnalyticsEventType.SHOW_ATTEMPT),
                    adType,
                    placementId
                )
                event.requestData = AnalyticsReporter.toRequestData(placementShow.placementRequest.mediationRequest)
                analyticsReporter.eventSender.send(event, false)
            }
            if (placementRequest.hasSuccessfulResult()) {
                Logger.info("MediationManager - waterfall has a fill")
                val networkResult = placementRequest.networkResult
                // A fill without a started adapter throws an IllegalStateException out of this
                // callback instead of sending a display failure.
                if (networkResult?.networkAdapter == null) {
                    throw IllegalStateException("MediationManager - attempting to show an ad on a network that was not started successfully")
                }
                // The auction is being used now, so its expiration timer is resolved
                val expirationTimer = MediationManager.getExpirationTimerRegistry(mediationManager).timers[placementRequest.getFetchResult()]
                // The timer is found by its fetch result; when none is registered, there is
                // nothing to resolve.
                expirationTimer?.future?.set(null)
                Logger.info(String.format("Winner - Network: %s", networkResult.networkAdapter.marketingName))
                Logger.info("MediationManager - calling network show on adapter: ${networkResult.networkAdapter}")
                // Refreshes skip SHOW_AD_INSTANCE_ATTEMPT; other shows report it with the
                // placement request and auction data.
                if (!mediationRequest.isRefresh) {
                    val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
                    val event = analyticsReporter.withPlacement(
                        analyticsReporter.eventFactory.create(AnalyticsEventType.SHOW_AD_INSTANCE_ATTEMPT),
                        placementShow.adType,
                        placementShow.placementId
                    )
                    AnalyticsReporter.addPlacementRequestData(event, placementShow.placementRequest)
                    event.auctionData = AnalyticsReporter.toAuctionData(placementShow.placementRequest.getFetchResult())
                    analyticsReporter.eventSender.send(event, false)
                }
                networkResult.networkModel.let {
                    // The winning model and the auction are recorded on the request before the
                    // adapter's show is called.
                    mediationRequest.networkModel = it
                    mediationRequest.auctionData = placementRequest.getFetchResult()
                    // show returns the AdDisplay at once; the outcome of the display arrives later
                    // through its listeners.
                    val display = networkResult.networkAdapter.show(it.adType, it.instanceId, placementShow)
                    // The display is registered in this order: tracked by ad type, added to the
                    // request, sent as a ShowLifecycleEvent, then passed to notifyDisplayed along
                    // with the placements handler.
                    mediationManager.trackDisplay(display, adType)
                    mediationRequest.addDisplay(display)
                    MediationManager.getEventHub(mediationManager).lifecycleEventStream.sendEvent(ShowLifecycleEvent(placementShow, display))
                    mediationManager.notifyDisplayed(MediationManager.getPlacementsHandler(mediationManager), mediationRequest, display, adType, placementId)
                    // The listener runs on the manager's callback executor; any outcome other than
                    // true, including false, null or an error, sets the close listener to false.
                    display.adDisplayedListener.addListener(
                        { result: Boolean?, error: Throwable? ->
                            val currentTimeMillis = System.currentTimeMillis()
                            when {
                                result == true -> {
                                    // The display time is taken when this callback runs, not when
                                    // show was started.
                                    placementShow.displayTimestamp = currentTimeMillis
                                    val impressionDatabaseHelper = MediationManager.getImpressionDatabaseHelper(mediationManager)
                                    val adUnitId = it.adUnitId
                                    val networkId = it.networkId
                                    // Store the impression in the past impressions table; -1 when the insert failed
                                    val insertedRowId = synchronized(impressionDatabaseHelper) {
                                        // The helper stays locked for the whole open, insert and
                                        // close, so that writes from different callbacks do not
                                        // overlap on one database handle.
                                        var database: SQLiteDatabase? = null
                                        try {
                                            database = impressionDatabaseHelper.sqliteHelper.writableDatabase
                                            val values = ContentValues()
                                            values.put("placement_id", placementId)
                                            values.put("ad_unit_id", adUnitId)
                                            values.put("network_id", networkId)
                                            // The timestamp is stored in whole seconds; for
                                            // example, 5,250 ms becomes 5.
                                            values.put("timestamp", Date().time / 1000L)
                                            // SQLiteDatabase.insert returns the new row id, or -1
                                            // on failure, the same value the catch blocks give.
                                            database.insert("past_impressions", null, values)
                                        } catch (exception: SQLiteException) {
                                            Logger.error("SQLiteException when inserting in the database", exception)
                                            -1L
                                        } catch (exception: RuntimeException) {
                                            Logger.error("RuntimeException when inserting in the database", exception)
                                            -1L
                                        } finally {
                                            // The database is closed even when the insert threw;
                                            // when opening it failed, it is still null and close
                                            // is skipped.
                                            database?.close()
                                        }
                                    }
                                    // Only a positive row id counts, so -1 from a failed insert or
                                    // from either catch marks the store as not updated.
                                    mediationRequest.setImpressionStoreUpdated(insertedRowId > 0L)
                                    // BANNER_REFRESH_SUCCESS goes only to displayed banner
                                    // refreshes, the one case that skipped both attempt events
                                    // above.
                                    if (mediationRequest.isRefresh && adType == Constants.AdType.BANNER) {
                                        val analyticsReporter = MediationManager.getAnalyticsReporter(mediationManager)
                                        val fetchResult = placementRequest.getFetchResult()
                                        val event = analyticsReporter.withPlacement(
                                            analyticsReporter.eventFactory.create(AnalyticsEventType.BANNER_REFRESH_SUCCESS),
                                            mediationRequest.adType,
                                            mediationRequest.placementId
                                        )
                                        event.requestData = AnalyticsReporter.toRequestData(mediationRequest)
                                        event.networkData = AnalyticsReporter.toNetworkData(networkResult.networkModel)
                                        event.auctionData = AnalyticsReporter.toAuctionData(fetchResult)
                                        event.customParams["refresh_interval"] = mediationRequest.bannerRefreshInterval
                                        val pricingValue = networkResult.pricingValue
                                        // A pricing value of exactly 0.0 is sent as a null ecpm; a
                                        // value such as 1.25 is sent unchanged.
                                        event.customParams["ecpm"] = if (pricingValue != 0.0) pricingValue else null
                                        event.customParams["user_id"] = UserInfo.getUserId()
                                        analyticsReporter.eventSender.send(event, false)
                                    }
                                }
                                else -> display.closeListener.set(false)
                            }
                        }, MediationManager.getCallbackExecutor(mediationManager)
                    )
                }
            } else if (!mediationRequest.isCancelled) {
                // A cancelled request with no fill reports nothing; any other request receives a
                // NO_FILL display failure.
                val result = DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, "No fill for this request", RequestFailure.NO_FILL))
                mediationRequest.sendDisplayFailed(result)
                // The lifecycle event is skipped only for a banner refresh; any other no-fill is
                // sent as a failed ShowLifecycleEvent.
                if (!mediationRequest.isRefresh || adType != Constants.AdType.BANNER) {
                    MediationManager.getEventHub(mediationManager).lifecycleEventStream.sendEvent(ShowLifecycleEvent(placementId, result, adType))
                }
            }
        }
    }
}
