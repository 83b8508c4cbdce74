/*
 * Drives one banner placement screen with show and destroy controls. Show builds a banner
 * MediationRequest, gives it to the shared banner controller and sends an analytics event. In MREC
 * mode the banner renders into an overlay container, which becomes visible after a successful
 * first display. Destroy tears the banner down, reports it and resets the UI. All view fields are
 * bound in onViewCreated, so any method that touches them must run after it.
 */
package com.fyber.offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R

class BannerPlacementDetailsFragment : AuctionViewHolder() {

    lateinit var progressSpinnerPlacementShow: View
    lateinit var showPlacementButton: View
    lateinit var destroyPlacementButton: View
    lateinit var mrecOverlay: View
    lateinit var destroyMrecBannerButton: Button
    lateinit var bannerSpacePlaceHolderView: View
    lateinit var mrecPlaceholder: ViewGroup
    /**
     * Read once when the fragment is constructed, so the app services singleton must already exist
     * by then.
     */
    val adManager = AppServices.instance.bannerController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater
            .inflate(R.layout.fb_fragment_banner_placement_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showPlacementButton = view.findViewById(R.id.show_button)
        destroyPlacementButton = view.findViewById(R.id.destroy_button)
        progressSpinnerPlacementShow = view.findViewById(R.id.instance_status)
        mrecOverlay = view.findViewById(R.id.fb_mrec_overlay)
        destroyMrecBannerButton = view.findViewById(R.id.fb_mrec_banner_destroy_button)
        mrecPlaceholder = view.findViewById(R.id.fb_mrec_placeholder)
        bannerSpacePlaceHolderView = view.findViewById(R.id.fb_banner_placeholder)

        showPlacementButton.setOnClickListener { onShowClicked(it) }
        destroyPlacementButton.setOnClickListener { onDestroyClicked(it) }
        destroyMrecBannerButton.setOnClickListener { onMrecDestroyClicked(it) }

        // Starts in the idle state: show is enabled, destroy is disabled and the spinner and
        // overlays are hidden.
        resetUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Destroys the banner by ad id when the view goes away, so a shown banner does not outlive
        // its screen.
        Banner.destroy(placementData.adId)
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed only while the MREC overlay is showing; it then closes the
        // overlay and destroys the banner instead of leaving the screen.
        if (mrecOverlay.visibility == View.VISIBLE) {
            mrecOverlay.visibility = View.GONE
            destroyPlacement()
            return true
        }
        return false
    }

    override fun onLoadData() {
        prepareView()
        observeState()

        // A load is started only when the lookup finds no entry for the placement name argument.
        if (PlacementLookup.find(arguments.getString("PLACEMENT_NAME")) == null) {
            loadPlacement()
        }
    }

    private fun onShowClicked(view: View) {
        // Resets first, so a previous overlay, spinner or enabled destroy button does not carry
        // over into the new attempt.
        resetUi()
        showPlacement(arguments.getBoolean("IS_MREC"))
    }

    private fun onDestroyClicked(view: View) {
        destroyPlacement()
    }

    private fun onMrecDestroyClicked(view: View) {
        mrecOverlay.visibility = View.GONE
        destroyPlacement()
    }

    fun showPlacement(isMrec: Boolean) {
        progressSpinnerPlacementShow.visibility = View.VISIBLE

        // Show stays disabled while loading, until onShown or resetUi enables it again.
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

        val instanceId = placementData.instanceId
        val adType = placementData.adType

        when (adType) {
            Constants.AdType.BANNER -> {
                val request = MediationRequest(Constants.AdType.BANNER, instanceId)
                request.setExecutorService(AppServices.instance.executorService())
                val options = BannerOptions()
                // Picks MREC size when the flag is set and SMART size otherwise, with adaptive
                // sizing on in both cases.
                request.setInternalBannerOptions(
                    options
                        .withSize(
                            if (isMrec) BannerSize.MREC else BannerSize.SMART
                        )
                        .setAdaptive(true)
                        .internalOptions
                )
                request.setTestSuiteRequest()
                request.setAdUnitId(adUnit.id)
                // Only for MREC is the banner pointed at the overlay's placeholder container, with
                // a listener that reacts to its first display.
                if (isMrec) {
                    request.addFirstDisplayEventListener { result, error ->
                        onMrecDisplayResult(result, error)
                    }
                    request.internalBannerOptions?.setContainer(mrecPlaceholder)
                }
                // The activity is passed as the host for the banner load.
                adManager.loadBanner(activity, request)

                val analytics = AppServices.tracking.analyticsReporter()
                val event = analytics.eventFactory.create(AnalyticsEventType.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN)
                // Only the ad type code and the instance id are filled in, and auto requesting is
                // marked off.
                val placementInfo = EventPlacementInfo(null, null, AdTypeCodes.toCode(adType), instanceId, null, null)
                placementInfo.autoRequesting = false
                event.placementInfo = placementInfo
                analytics.eventSender.send(event, false)
            }
            else -> {
                // Any ad type other than banner throws, so this screen must only be opened for
                // banner placements.
                throw RuntimeException(
                    "Unsupported ad type $adType" +
                            " trying to be displayed in incompatible Fragment"
                )
            }
        }
    }

    private fun onMrecDisplayResult(result: DisplayResult?, error: Throwable?) {
        // Only a successful result shows the overlay. A failure, a null result or an error leaves
        // it hidden without further handling.
        if (result?.isSuccess == true) {
            mrecOverlay.visibility = View.VISIBLE
        }
    }

    fun destroyPlacement() {
        val adType = placementData.adType

        when (adType) {
            Constants.AdType.BANNER -> {
                // The banner is destroyed by instance id, then the destroy event is reported and
                // the controls return to idle.
                adManager.destroyBanner(placementData.instanceId)

                val analytics = AppServices.tracking.analyticsReporter()
                val event = analytics.eventFactory.create(AnalyticsEventType.TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN)
                val placementInfo = EventPlacementInfo(
                    null, null, AdTypeCodes.toCode(adType), placementData.instanceId, null, null
                )
                placementInfo.autoRequesting = false
                event.placementInfo = placementInfo
                analytics.eventSender.send(event, false)

                resetUi()
            }
            else -> {
                throw RuntimeException(
                    "Unsupported ad type $adType" +
                            " trying to destroyed in incompatible Fragment"
                )
            }
        }
    }

    fun onShown() {
        // Posts an AuctionNoFillAction for this holder onto the UI thread before the controls are
        // updated.
        AuctionViewHolder.runOnUiThread(AuctionNoFillAction(this))

        // Leaves the spinner, placeholder and show button as resetUi does and enables destroy, but
        // does not hide the MREC overlay.
        progressSpinnerPlacementShow.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE

        destroyPlacementButton.isEnabled = true
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)

        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    override fun onSetup() {}

    override fun onAttach() {
        // Registers a status listener for this screen in a single shared slot, so a later
        // registration replaces this one until clearStatusListener empties it.
        AppServices.instance.placementManager.placementStatusListener.set(BannerPlacementStatusListener(this))
    }

    override fun clearStatusListener() {
        AppServices.instance.placementManager.placementStatusListener.set(null)
    }

    override fun resetUi() {
        super.resetUi()

        progressSpinnerPlacementShow.visibility = View.GONE
        mrecOverlay.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE

        destroyPlacementButton.isEnabled = false
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
