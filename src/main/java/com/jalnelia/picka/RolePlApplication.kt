/*
 * Sets up the Android application process. On start it stores the application context in a static
 * field, then synchronously starts analytics, app links and the packet listener. It then launches
 * five SDK setups in parallel on an IO coroutine scope and runs the rest on the main thread. A
 * lifecycle callback ties the network connection to activity visibility: a pause marks the close
 * as manual, and a resume clears that flag and reconnects. Memory callbacks pass trim and
 * low-memory signals to Glide, and the packet subscription is held in a CompositeDisposable that
 * onTerminate disposes.
 */
package com.jalnelia.picka

import analytics.AnalyticsLogger
import analytics.AppLinksManager
import analytics.CoreSystem
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeOptionBuilder
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.igaworks.v2.core.AdBrixRm
import com.igaworks.v2.core.application.AbxActivityHelper
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.Utility
import com.navercorp.nid.NaverIdLoginSDK
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import com.tapjoy.TapjoyConnectFlag
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.net.NetManager
import notification.NotificationHelper
import app.packet2.PacketSequencer
import app.startup.AppInitializer
import app.util.LanguageManager

@HiltAndroidApp
class RolePlApplication : HiltInjectedApplication() {

    /**
     * The scope is never cancelled, so work launched here can run for the whole life of the
     * process. Dispatchers.IO keeps the SDK setup off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Holds the packet subscription until the application terminates
    private val disposer = CompositeDisposable()

    // Injected by the generated base class
    @Inject
    lateinit var coreSystem: CoreSystem

    companion object {
        /**
         * Assigned in onCreate before any other setup step; reading it earlier throws
         * UninitializedPropertyAccessException. initNaverLogin reads it.
         */
        lateinit var context: Context
    }

    /**
     * super.onCreate must come first so that coreSystem is injected before initCoreServices calls
     * listen on it.
     */
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        initCoreServices()
        startBackgroundInit()
        registerActivityLogging()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only these two exception types from Glide are caught and logged; any other exception
        // still propagates.
        try {
            Glide.get(this).trimMemory(level)
        } catch (e: NoSuchElementException) {
            Log.e("RolePlApplication", "onTrimMemory: $e")
        } catch (e: NullPointerException) {
            Log.e("RolePlApplication", "onTrimMemory: $e")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTerminate() {
        disposer.dispose()
        super.onTerminate()
    }

    private fun initCoreServices() {
        AnalyticsLogger.initAnalytics(applicationContext)
        AppInitializer.initialize(this)
        AppLinksManager.refreshAppLinks(getString(R.string.app_links_file_url), R.raw.app_links)

        // The sequence counter is seeded with the installed version code before the packet
        // subscription below begins listening.
        PacketSequencer.ackSeq = getVersionCode()
        // The returned disposable is kept so that onTerminate can release the subscription.
        disposer.add(coreSystem.listen())
    }

    private fun startBackgroundInit() {
        // SDKs that can start independently are initialised in parallel
        scope.launch {
            // Each async runs one SDK setup on an IO thread. launch returns at once, so onCreate
            // does not wait for these tasks.
            val tasks = listOf(
                async { initMobileAds() },
                async { initTapjoy() },
                async { subscribeFirebaseTopics() },
                async { initAdBrix() },
                async { initAppsFlyer() },
            )
            // Resumes only once all five tasks have finished.
            tasks.awaitAll()
        }

        // Airbridge and the notification channels are set up synchronously on the main thread,
        // alongside the parallel tasks rather than after them.
        initAirBridge()
        NotificationHelper.createNotificationChannels(this)

        // The Kakao and Naver SDKs are initialised only when the current language is KO; otherwise
        // neither is set up in this process.
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
            initKakaoSdk()
            initNaverLogin()
        }
    }

    private fun initAirBridge() {
        Airbridge.initializeSDK(
            this,
            AirbridgeOptionBuilder(
                getString(R.string.air_bridge_app_name),
                getString(R.string.air_bridge_token)
            ).build()
        )
    }

    private fun initKakaoSdk() {
        // Logs the app's key hash under a debug tag.
        Log.d("RolePIApplication", "keyHash: ${Utility.getKeyHash(this)}")
        // Initialises the Kakao SDK with the app key, leaving the other options at their defaults
        KakaoSdk.init(this, getString(R.string.kakao_sdk_app_key))
    }

    private fun initNaverLogin() {
        NaverIdLoginSDK.initialize(
            context,
            getString(R.string.naver_oauth_client_id),
            getString(R.string.naver_oauth_client_secret),
            getString(R.string.naver_oauth_client_name)
        )
    }

    private fun initTapjoy() {
        // Tapjoy debug output follows the same debug flag that LanguageManager reports.
        Tapjoy.setDebugEnabled(LanguageManager.isDebugMode())
        Tapjoy.connect(
            applicationContext,
            getString(R.string.tapjoy_id),
            TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS,
            object : TJConnectListener {
                // The connect result is only logged; a failure does not trigger a retry here.
                override fun onConnectFailure() {
                    Log.i("Tapjoy", "onConnectFailure")
                }

                override fun onConnectSuccess() {
                    Log.d("Tapjoy", "onConnectSuccess")
                }
            }
        )
    }

    private fun subscribeFirebaseTopics() {
        // Subscribes the device to two fixed topics; this runs on an IO thread inside the
        // coroutine.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        FirebaseMessaging.getInstance().subscribeToTopic("android")
    }

    private fun registerActivityLogging() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.d("checkActivity", "onActivityCreated: ${activity.javaClass.simpleName}")
            }

            override fun onActivityDestroyed(activity: Activity) {
                Log.d("checkActivity", "onActivityDestroyed: ${activity.javaClass.simpleName}")
            }

            override fun onActivityPaused(activity: Activity) {
                // Every activity pause sets the flag. When the app moves from one activity to the
                // next, the old one pauses before the new one resumes, so the flag goes true and
                // then back to false.
                NetManager.manualClose = true
            }

            override fun onActivityResumed(activity: Activity) {
                NetManager.manualClose = false
                // Reconnects on every activity resume. The server URL comes from
                // DevelopersOptionsImpl, which receives the server_url string resource.
                NetManager.connect(
                    DevelopersOptionsImpl(
                        applicationContext, getString(R.string.server_url)
                    ).serverUrl
                )
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Log.d(
                    "checkActivity",
                    "onActivitySaveInstanceState: ${activity.javaClass.simpleName}"
                )
            }

            override fun onActivityStarted(activity: Activity) {
                Log.d("checkActivity", "onActivityStarted: ${activity.javaClass.simpleName}")
            }

            override fun onActivityStopped(activity: Activity) {
                Log.d("checkActivity", "onActivityStopped: ${activity.javaClass.simpleName}")
            }
        })
    }

    // Long version code of the installed package, narrowed to Int
    private fun getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(
        packageManager.getPackageInfo(
            packageName, 0
        )
    ).toInt()

    private fun initAdBrix() {
        AbxActivityHelper.initializeSdk(
            this,
            getString(R.string.adbrix_app_key),
            getString(R.string.adbrix_secret_key)
        )
        // AdBrix's own lifecycle callbacks are registered from the coroutine, so they receive only
        // activity events that occur after this point.
        registerActivityLifecycleCallbacks(AbxActivityLifecycleCallbacks())
        // Sets the shortest event upload interval the SDK offers.
        AdBrixRm.setEventUploadTimeInterval(AdBrixRm.AdBrixEventUploadTimeInterval.MIN)
    }

    private fun initMobileAds() {
        MobileAds.initialize(this)
    }

    private fun initAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        // Passes no conversion listener, so this class receives no attribution callbacks.
        appsFlyer.init(getString(R.string.appsflyer_dev_key), null, this)
        // start is called only after init has configured the dev key.
        appsFlyer.start(this)
    }
}
