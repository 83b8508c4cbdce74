/*
 * Connects the Tapjoy SDK as a mediated network for interstitial and rewarded ads, including
 * programmatic ones. onInit checks the application context and sdk_key, applies child and
 * advertising-ID privacy settings, then calls Tapjoy.connect. ConnectListener marks the adapter
 * started or failed, keeps Tapjoy bound to the foreground activity and caches the user token.
 * performNetworkFetch builds a PlacementAd around a SettableFuture, attaches an interstitial or
 * rewarded listener and requests content; that listener completes the future with the ad or a
 * FetchFailure. show() returns an AdDisplay at once and shows the placement on the UI executor,
 * and the listeners feed the display's event streams.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.abstr.AdapterException;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter;
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.fyber.fairbid.user.UserInfo;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.TJVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class TapjoyAdapter extends NetworkAdapter implements ProgrammaticNetworkAdapter {
    public final Sentinel helper = new Sentinel();
    /**
     * sdkKey is set in onInit and later sent in programmatic session info; userToken is filled
     * lazily, after connecting or on the first session-info request.
     */
    public String sdkKey;
    public String userToken;

    /**
     * Gives inner classes the adapter's UI-thread executor; uiExecutorFor below returns the same
     * field.
     */
    public static ExecutorService uiExecutorOf(TapjoyAdapter adapter) {
        return adapter.uiThreadExecutorService;
    }

    public static ExecutorService uiExecutorFor(TapjoyAdapter adapter) {
        return adapter.uiThreadExecutorService;
    }

    /**
     * One fetched Tapjoy placement, shared by the fetch, its listener and the display. The
     * listener completes future, placement is set only in onContentReady, and display exists only
     * after show(), so click, show and dismiss callbacks rely on show() having run first.
     */
    public final class PlacementAd implements CachedAd {
        public AdDisplay display;
        public final SettableFuture future;
        public TJPlacement placement;
        public final PMNAd pmnAd;

        public PlacementAd(SettableFuture future, PMNAd pmnAd, boolean rewarded) {
            super();
            this.future = future;
            this.pmnAd = pmnAd;
        }

        /**
         * Runs on the UI executor and reports NOT_READY instead of showing when the placement
         * never loaded or its content is not ready; otherwise Tapjoy shows it and the listener's
         * onContentShow reports SUCCESS.
         */
        private void showPlacement() {
            TJPlacement tjPlacement = placement;
            if (tjPlacement == null) {
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
                Logger.error("Tapjoy ad is null. Load the ad first.");
            } else if (!tjPlacement.isContentReady()) {
                display.displayEventStream.sendEvent(DisplayResult.NOT_READY);
                Logger.error("No content available for Tapjoy. Ad will not be displayed.");
            } else {
                placement.showContent();
            }
        }

        @Override
        public final boolean isAvailable() {
            return placement.isContentReady();
        }

        @Override
        public final AdDisplay show() {
            this.display = AdDisplay.newBuilder().build();
            ExecutorService executor = uiExecutorFor(TapjoyAdapter.this);
            executor.submit(() -> {
                showPlacement();
            });
            return this.display;
        }
    }

    /**
     * Interstitial listener: completes the fetch future on ready, failure or empty fill, and
     * forwards click, show and dismiss to the ad's current AdDisplay.
     */
    public final class InterstitialListener2 implements TJPlacementListener {
        public final PlacementAd ad;

        public InterstitialListener2(PlacementAd placementAd) {
            this.ad = placementAd;
        }

        @Override
        public final void onClick(TJPlacement placement) {
            this.ad.display.clickEventStream.sendEvent(Boolean.valueOf(true));
        }

        @Override
        public final void onContentDismiss(TJPlacement placement) {
            this.ad.display.closeListener.set(Boolean.valueOf(true));
        }

        @Override
        public final void onContentReady(TJPlacement placement) {
            this.ad.placement = placement;
            this.ad.future.set(new DisplayableFetchResult(this.ad));
        }

        @Override
        public final void onContentShow(TJPlacement placement) {
            this.ad.display.displayEventStream.sendEvent(DisplayResult.SUCCESS);
        }

        @Override
        public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        }

        @Override
        public final void onRequestFailure(TJPlacement placement, TJError error) {
            this.ad.future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.UNKNOWN, error.message)));
        }

        @Override
        public final void onRequestSuccess(TJPlacement placement) {
            if (!placement.isContentAvailable()) {
                this.ad.future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.NO_FILL, "No content available")));
            }
        }

        @Override
        public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        }

    }

    /**
     * Rewarded listener, which also acts as Tapjoy's video listener while its ad is on screen so
     * video completion can mark the reward. rewardGranted is per-showing state and is reset on
     * dismiss.
     */
    public final class RewardedListener2 implements TJPlacementListener, TJVideoListener {
        public final PlacementAd ad;
        public boolean rewardGranted = false;

        public RewardedListener2(PlacementAd placementAd) {
            this.ad = placementAd;
        }

        @Override
        public final void onContentDismiss(TJPlacement placement) {
            Tapjoy.setVideoListener(null);
            this.ad.display.rewardListener.set(Boolean.valueOf(this.rewardGranted));
            this.rewardGranted = false;
            this.ad.display.closeListener.set(Boolean.valueOf(true));
        }

        @Override
        public final void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
        }

        @Override
        public final void onRequestFailure(TJPlacement placement, TJError error) {
            this.ad.future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.UNKNOWN, error.message)));
            Logger.debug("TapjoyAdapter: onRequestFailure called. PMN = " + this.ad.pmnAd);
        }

        @Override
        public final void onVideoComplete() {
            this.rewardGranted = true;
        }

        @Override
        public final void onVideoError(int errorCode) {
            this.ad.future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.UNKNOWN, "Video error")));
        }

        @Override
        public final void onVideoStart() {
        }

        @Override
        public final void onClick(TJPlacement placement) {
            this.ad.display.clickEventStream.sendEvent(Boolean.valueOf(true));
        }

        @Override
        public final void onContentReady(TJPlacement placement) {
            this.ad.placement = placement;
            this.ad.future.set(new DisplayableFetchResult(this.ad));
            Logger.debug("TapjoyAdapter: onContentReady called. PMN = " + this.ad.pmnAd);
        }

        @Override
        public final void onContentShow(TJPlacement placement) {
            Tapjoy.setVideoListener(this);
            this.ad.display.displayEventStream.sendEvent(DisplayResult.SUCCESS);
        }

        @Override
        public final void onRequestSuccess(TJPlacement placement) {
            if (!placement.isContentAvailable()) {
                this.ad.future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.NO_FILL, "No content available")));
            }
        }

        @Override
        public final void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
        }
    }

    /**
     * Receives the result of Tapjoy.connect from onInit and moves the adapter into its started or
     * failed state.
     */
    public final class ConnectListener implements TJConnectListener {
        /**
         * Invoked for each activity change from the context reference; null activities are ignored
         * and the update runs on the UI executor.
         */
        private void postActivity(ContextReference contextReference, Activity activity) {
            if (activity != null) {
                ExecutorService uiExecutor = uiExecutorOf(TapjoyAdapter.this);
                uiExecutor.submit(() -> {
                    Tapjoy.setActivity(activity);
                });
            }
        }

        @Override
        public final void onConnectFailure() {
            setAdapterFailedToStart(new Exception("Tapjoy SDK connection failed."));
        }

        @Override
        public final void onConnectSuccess() {
            Activity foregroundActivity = getContextReference().getForegroundActivity();
            if (foregroundActivity != null) {
                Tapjoy.setActivity(foregroundActivity);
            }
            setAdapterStarted();
            // Keeps Tapjoy pointed at the current foreground activity
            ContextReference contextReference = getContextReference();
            ContextReference.ActivityListener activityListener =
                    (reference, activity) -> postActivity(reference, activity);
            contextReference.activityListeners.add(activityListener);
            // Errors from the token lookup are swallowed; getProgrammaticSessionInfo tries again
            // while userToken is still null.
            if (userToken == null) {
                try {
                    userToken = Tapjoy.getUserToken();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public final class Sentinel {}

    @Override
    public final String getMinimumSupportedVersion() {
        return "12.10.0";
    }

    @Override
    public final Network getNetwork() {
        return Network.TAPJOY;
    }

    @Override
    public final String getMarketingVersion() {
        this.helper.getClass();
        // Read from the linked SDK at runtime; the privacy setters include it in their log lines.
        return Tapjoy.getVersion();
    }

    @Override
    public final int getIconResource() {
        return R.drawable.fb_ic_network_tapjoy;
    }

    @Override
    public final int getInstanceNameResource() {
        return R.string.fb_ts_network_instance_placement_name;
    }

    @Override
    public final List getCredentialsInfo() {
        // One entry built from the sdk_key config value, the same key onInit requires.
        return Collections.singletonList("SDK key: " + getConfiguration().getValue("sdk_key"));
    }

    @Override
    public final List getPermissions() {
        return Arrays.asList("android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET");
    }

    @Override
    public final List getActivities() {
        return Arrays.asList("com.tapjoy.TJAdUnitActivity", "com.tapjoy.TJContentActivity");
    }

    @Override
    public final boolean areCredentialsAvailable() {
        // Only sdk_key is required here; placement names come per fetch as network instance ids.
        return !isConfigEmpty("sdk_key");
    }

    @Override
    public final EnumSet getAllAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.REWARDED, Constants.AdType.INTERSTITIAL);
    }

    @Override
    public final void muteAdsOnStart(boolean mute) {
    }

    @Override
    public final boolean isAdapterStartAsync() {
        return true;
    }

    @Override
    public final boolean isOnBoard() {
        this.helper.getClass();
        // The adapter counts as onboard only when the Tapjoy class is present on the classpath.
        return Utils.classExists("com.tapjoy.Tapjoy");
    }

    @Override
    public final void onInit() throws AdapterException {
        Context applicationContext = getContextReference().getApplicationContext();
        if (applicationContext == null) {
            throw new AdapterException(AdapterErrorType.UNKNOWN,
                    "There is no application context, something went wrong. Tapjoy will not be enabled for this session");
        }
        // Assigns the field while testing it; the value kept here is what
        // getProgrammaticSessionInfo sends.
        if (TextUtils.isEmpty(this.sdkKey = getConfiguration().getValue("sdk_key"))) {
            throw new AdapterException(AdapterErrorType.NOT_CONFIGURED, "No SDK Key for Tapjoy");
        }
        if (UserInfo.isChild()) {
            TJPrivacyPolicy privacyPolicy = Tapjoy.getPrivacyPolicy();
            Logger.debug("TapjoyAdapter - setting COPPA flag with the value of true");
            privacyPolicy.setBelowConsentAge(true);
        }
        if (isAdvertisingIdDisabled) {
            Tapjoy.optOutAdvertisingID(applicationContext, true);
        }
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        // Tapjoy logging follows the adapter's logger: the connect flag and debug mode are set
        // only when logging is enabled.
        if (Logger.isEnabled()) {
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
            this.helper.getClass();
            Tapjoy.setDebugEnabled(true);
        }
        Sentinel helper = this.helper;
        String sdkKey = this.sdkKey;
        ConnectListener connectListener = new ConnectListener();
        helper.getClass();
        // The outcome is reported to ConnectListener, not returned here.
        Tapjoy.connect(applicationContext, sdkKey, connectFlags, connectListener);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final SettableFuture performNetworkFetch(FetchOptions fetchOptions) {
        SettableFuture future = SettableFuture.create();
        boolean isRewarded = false;
        // Any ad type other than REWARDED gets the interstitial listener.
        if (fetchOptions.getAdType() == Constants.AdType.REWARDED) {
            isRewarded = true;
        }
        String networkInstanceId = fetchOptions.getNetworkInstanceId();
        PMNAd pmnAd = fetchOptions.getPmnAd();
        if (!Tapjoy.isConnected()) {
            future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.CONFIGURATION_ERROR, "Not connected to Tapjoy")));
            return future;
        } else if (TextUtils.isEmpty(networkInstanceId)) {
            future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.CONFIGURATION_ERROR, "No placement found.")));
            return future;
        } else {
            PlacementAd placementAd = new PlacementAd(future, pmnAd, isRewarded);
            TJPlacementListener placementListener = isRewarded ? new RewardedListener2(placementAd) : new InterstitialListener2(placementAd);
            // The network instance id is used as the Tapjoy placement name.
            TJPlacement placement = Tapjoy.getPlacement(networkInstanceId, placementListener);
            placement.setMediationName("heyzap");
            placement.setAdapterVersion("1.0");
            // Programmatic ads carry their auction data in the markup
            HashMap<String, String> auctionData = null;
            if (pmnAd != null) {
                String markup = pmnAd.getMarkup();
                JSONObject json = null;
                // Markup that is not valid JSON is ignored and the placement is requested without
                // auction data.
                try {
                    json = new JSONObject(markup);
                } catch (Throwable ignored) {
                }
                if (json != null) {
                    String id = json.optString("id");
                    String extData = json.optString("ext_data");
                    // Both fields must be non-empty; for example, markup
                    // {"id":"a1","ext_data":"x"} yields auction data with those two entries, while
                    // missing ext_data makes optString return "" and yields none.
                    if (!TextUtils.isEmpty(extData) && !TextUtils.isEmpty(id)) {
                        auctionData = new HashMap<>();
                        auctionData.put("id", id);
                        auctionData.put("ext_data", extData);
                    }
                }
            }
            if (auctionData != null) {
                placement.setAuctionData(auctionData);
            }
            // Content is requested only after auction data is attached; results reach the listener
            // chosen above.
            placement.requestContent();
            return placementAd.future;
        }
    }

    @Override
    public final FetchConstraintsWhileOnScreen programmaticFetchConstraintsWhileShowing() {
        return FetchConstraintsWhileOnScreen.NONE;
    }

    @Override
    public final void setCcpaString(String ccpaString) {
        Logger.debug(String.format(Locale.ENGLISH, "Tapjoy SDK v%s called with CCPA String = %s", getMarketingVersion(), ccpaString));
        this.helper.getClass();
        Tapjoy.getPrivacyPolicy().setUSPrivacy(ccpaString);
    }

    @Override
    public final void setGdprConsent(int gdprConsent) {
        Logger.debug(String.format(Locale.ENGLISH, "Tapjoy SDK v%s called with gdprConsent = %s", getMarketingVersion(), Integer.valueOf(gdprConsent)));
        this.helper.getClass();
        // A value of -1 leaves Tapjoy's consent untouched; any other value is sent as its decimal
        // string, so 1 becomes "1".
        if (gdprConsent != -1) {
            Tapjoy.getPrivacyPolicy().setUserConsent(Integer.toString(gdprConsent));
        }
    }

    @Override
    public final EnumSet getAllProgrammaticAdTypeCapabilities() {
        return EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED);
    }

    @Override
    public final boolean supportsProgrammatic(String instanceId, MediationRequest mediationRequest) {
        Constants.AdType adType = mediationRequest.getAdType();
        if (!getAllProgrammaticAdTypeCapabilities().contains(adType) || !placementsHandler.isInstanceProgrammatic(getCanonicalName(), instanceId)) {
            return false;
        }
        if (adType == Constants.AdType.BANNER && mediationRequest.getInternalBannerOptions().getBannerSize() == BannerSize.MREC) {
            return isMRECSupported();
        }
        return true;
    }

    @Override
    public final ProgrammaticSessionInfo getProgrammaticSessionInfo(NetworkModel networkModel, MediationRequest mediationRequest) {
        if (this.userToken == null) {
            try {
                this.userToken = Tapjoy.getUserToken();
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(networkModel.getInstanceId())) {
            return new ProgrammaticSessionInfo(networkModel.getName(), this.sdkKey, this.userToken);
        }
        return null;
    }
}
