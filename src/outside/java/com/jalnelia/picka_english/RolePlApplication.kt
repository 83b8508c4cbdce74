/*
 * Starts app-wide services when the process is created, pauses and resumes a packet client as
 * activities come and go, and passes memory pressure on to a component memory manager. onCreate
 * stores the application context in the companion object, sets the protocol version code, starts
 * the packet router, and then connects and initializes the ad, messaging and analytics SDKs. The
 * context field is lateinit, so reading it before onCreate has run throws
 * UninitializedPropertyAccessException.
 */
package com.jalnelia.picka_english

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.chibatching.kotpref.Kotpref
import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.igaworks.v2.core.AdBrixRm
import com.igaworks.v2.core.application.AbxActivityHelper
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import com.tapjoy.TapjoyConnectFlag
import app.session.PacketRouter
import memory.ComponentMemoryManager
import startupconfig.ContextInitializer
import startup.InitializerHelper
import base.BaseApplication
import compat.PackageInfoUtils
import packet.PacketClient
import java.util.NoSuchElementException

class RolePlApplication : BaseApplication() {
    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * This is looked up from the package manager on every read and is not cached.
     */
    private val versionCode: Int
        get() = PackageInfoUtils.getVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()

    override fun onCreate() {
        super.onCreate()
        // This is assigned first so that later steps, and any other code, can read
        // RolePlApplication.context.
        context = applicationContext
        AnalyticsLogger.initAnalytics(applicationContext)
        Kotpref.init(this)
        // The version code is handed to Protocol before the packet router is started.
        Protocol.setVersionCode(versionCode)
        PacketRouter.start()
        registerActivityCallbacks()
        Tapjoy.setDebugEnabled(false)
        // The connect result goes to ConnectCallback, whose handlers are empty, so a failed
        // connect is neither retried nor reported.
        Tapjoy.connect(
            applicationContext,
            getString(R.string.tapjoy_id),
            TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS,
            ConnectCallback()
        )
        FirebaseMessaging.f().w("all")
        FirebaseMessaging.f().w("android")
        MobileAds.initialize(this)
        InitializerHelper.initialize(ContextInitializer(this))
        io.branch.referral.b_2.J(this)
        AbxActivityHelper.initializeSdk(
            this,
            getString(R.string.adbrix_app_key),
            getString(R.string.adbrix_secret_key)
        )
        // This second set of lifecycle callbacks is registered alongside ActivityTracker, and both
        // receive every activity event.
        registerActivityLifecycleCallbacks(AbxActivityLifecycleCallbacks())
        AdBrixRm.setEventUploadTimeInterval(AdBrixRm.AdBrixEventUploadTimeInterval.MIN)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Low memory clears the manager's memory completely instead of trimming it by level.
        ComponentMemoryManager.getInstance(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only NoSuchElementException and NullPointerException from trimming are swallowed; any
        // other exception still propagates.
        try {
            ComponentMemoryManager.getInstance(this).trimMemory(level)
        } catch (e: NoSuchElementException) {
            // ignored
        } catch (e: NullPointerException) {
            // ignored
        }
    }

    /**
     * Only resume and pause do anything. Each resume clears the paused flag and reconnects, and
     * each pause sets the flag. When one activity replaces another, the old one pauses before the
     * new one resumes, so the client ends up unpaused.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            PacketClient.setPaused(false)
            PacketClient.reconnect()
        }

        override fun onActivityPaused(activity: Activity) {
            PacketClient.setPaused(true)
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    class ConnectCallback : TJConnectListener {
        override fun onConnectSuccess() {}

        override fun onConnectFailure() {}
    }

    companion object {
        lateinit var context: Context
    }
}
