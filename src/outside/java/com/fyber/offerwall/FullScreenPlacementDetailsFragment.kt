/*
 * Drives a test screen for one interstitial or rewarded placement. The request button loads the
 * placement through the mediation layer, the show button shows it, and each tap also dispatches an
 * analytics event. onImpressionData, showLoadingState and showIdleState switch the spinner and the
 * two buttons between a loaded, a loading and an idle layout. The view fields are assigned in
 * onViewCreated and must exist before any of those methods run. registerListeners hands this
 * fragment to listeners for both ad types, and unregisterListeners clears them again.
 */
package com.fyber.offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R

class FullScreenPlacementDetailsFragment : AuctionFragment() {

    /**
     * These three are assigned in onViewCreated; because they are lateinit, reading any of them
     * earlier throws.
     */
    lateinit var requestPlacementButton: View
    lateinit var showPlacementButton: View
    lateinit var progressSpinnerPlacementRequest: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPlacementButton = view.findViewById(R.id.request_button)
        showPlacementButton = view.findViewById(R.id.show_button)
        progressSpinnerPlacementRequest = view.findViewById(R.id.instance_status)
        // The spinner is shown and the request button disabled before loading, so further taps do
        // nothing until resetButtons or showIdleState enables it again.
        requestPlacementButton.setOnClickListener {
            val currentEntry = currentEntry()
            val placementId = currentEntry.placementId

            progressSpinnerPlacementRequest.visibility = View.VISIBLE
            requestPlacementButton.isEnabled = false
            requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

            // Only interstitial and rewarded entries are handled; any other ad type throws a
            // RuntimeException from inside the click handler.
            when (currentEntry.adType) {
                Constants.AdType.INTERSTITIAL,
                Constants.AdType.REWARDED -> {
                    // The request is marked as a test-suite request and given the held placement's
                    // ad unit id before it is passed to load.
                    val request = MediationRequest(currentEntry.adType, placementId)
                    request.setTestSuiteRequest()
                    request.adUnitId = placementHolder().adUnitId

                    AppServices.instance.mediation().load(request)

                    val analyticsReporter = AppServices.analyticsModule.analyticsReporter()
                    val event = analyticsReporter.eventFactory.createEvent(
                        AnalyticsEventType.TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN
                    )
                    // The payload carries only the ad type and the placement id, and
                    // isAutoRequesting is false because this request came from a button tap.
                    val eventPayload = EventPayload(null, null, currentEntry.adType.toAdType(), placementId, null, null)
                    eventPayload.isAutoRequesting = false
                    event.payload = eventPayload
                    AnalyticsDispatch.dispatch(analyticsReporter.eventSender, event, "event", event, false)
                }
                else -> throw RuntimeException(
                    "Trying to request Placement for unsupported ad type ${currentEntry.adType} in a FullScreenPlacementDetails view"
                )
            }
        }
        // Passes null as the third show argument and leaves the button states as they are, then
        // sends the same payload shape under the show event type.
        showPlacementButton.setOnClickListener {
            val currentEntry = currentEntry()
            val placementId = currentEntry.placementId
            when (currentEntry.adType) {
                Constants.AdType.INTERSTITIAL,
                Constants.AdType.REWARDED -> {
                    AppServices.instance.mediation().show(currentEntry.adType, placementId, null)

                    val analyticsReporter = AppServices.analyticsModule.analyticsReporter()
                    val event = analyticsReporter.eventFactory.createEvent(
                        AnalyticsEventType.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN
                    )
                    val eventPayload = EventPayload(null, null, currentEntry.adType.toAdType(), placementId, null, null)
                    eventPayload.isAutoRequesting = false
                    event.payload = eventPayload
                    AnalyticsDispatch.dispatch(analyticsReporter.eventSender, event, "event", event, false)
                }
                else -> throw RuntimeException(
                    "Trying to show unsupported ad type ${currentEntry.adType} in a FullScreenPlacementDetails view"
                )
            }
        }

        // Runs last because it reads the lateinit views assigned above; the starting layout has
        // show disabled and request enabled.
        resetButtons()
    }

    /**
     * The reset must come first so that the new auction starts from a cleared state.
     */
    override fun refresh() {
        resetAuctionState()
        startAuction()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fb_fragment_full_screen_placement_details,
            container,
            false
        )
    }

    /**
     * Sets listeners that hold this fragment into the shared interstitial and rewarded slots, so
     * placement events of both types reach it until unregisterListeners clears them.
     */
    override fun registerListeners() {
        val services = AppServices.instance
        services.placementListeners().interstitialListener.set(
            InterstitialPlacementListener(this@FullScreenPlacementDetailsFragment)
        )
        services.placementListeners().rewardedListener.set(
            RewardedPlacementListener(this@FullScreenPlacementDetailsFragment)
        )
    }

    /**
     * Setting both slots back to null stops the shared services from holding this fragment.
     */
    override fun unregisterListeners() {
        val services = AppServices.instance
        services.placementListeners().rewardedListener.set(null)
        services.placementListeners().interstitialListener.set(null)
    }

    /**
     * Idle layout, applied after the base reset: spinner hidden, show disabled, request enabled.
     */
    override fun resetButtons() {
        super.resetButtons()
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
        requestPlacementButton.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.fb_ts_button_background_default)
        }
    }

    /**
     * Posts the summary update, then flips the buttons: show becomes enabled and request disabled,
     * so the loaded ad must be shown before another request.
     */
    fun onImpressionData(impressionData: ImpressionData) {
        post(AuctionSummaryUpdater(this@FullScreenPlacementDetailsFragment, impressionData))
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.fb_ts_button_background_default)
        }
        requestPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
    }

    /**
     * Loading layout: the request status view is shown, the no-fill container is hidden, the
     * spinner is visible and both buttons are disabled.
     */
    fun showLoadingState() {
        placementRequestStatus.root.visibility = View.VISIBLE
        auctionNoFillContainer.visibility = View.GONE
        progressSpinnerPlacementRequest.visibility = View.VISIBLE
        showPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
        requestPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
    }

    /**
     * Posts the no-fill action, then returns the spinner and the buttons to the same state that
     * resetButtons sets.
     */
    fun showIdleState() {
        post(AuctionNoFillAction(this@FullScreenPlacementDetailsFragment))

        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        }
        requestPlacementButton.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.fb_ts_button_background_default)
        }
    }

    /**
     * Looks up impression data by the entry's placement field, not placementId, calling
     * currentEntry() again for each use; any other ad type throws.
     */
    fun getImpressionData(): ImpressionData {
        return when (currentEntry().adType) {
            Constants.AdType.REWARDED -> Rewarded.getImpressionData(currentEntry().placement)
            Constants.AdType.INTERSTITIAL -> Interstitial.getImpressionData(currentEntry().placement)
            else -> throw RuntimeException(
                "Trying to retrieve impression data from unsupported ad type ${currentEntry().adType} in a FullScreenPlacementDetails view"
            )
        }
    }

    companion object {
        const val UNSET_STATE = 0
    }
}
