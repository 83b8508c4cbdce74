/*
 * Prepares app launch: creation starts analytics and clears banner prefs on a background
 * coroutine, and handleIncomingIntent turns the launch intent into deep-link events. That method
 * registers listeners on the Firebase dynamic link task and subscribes to AppsFlyer deep-link
 * results, both of which arrive later. It then parses the intent synchronously up to three ways:
 * by its last path segment, by a path query parameter when the language is KO, and by a
 * notification action. Every route ends in parseDeepLink or handleDeepLinkIntent with the shared
 * deepLinkHandler callback, and handleDeepLinkType acts only on RETARGET.
 */
package com.jalnelia.picka.ui.feature.splash

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import analytics.DeepLinkHandler
import app.util.AppUtils
import app.util.LanguageManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationHelper
import prefs.BannerPrefs
import deeplink.DeepLinkParam
import deeplink.DeepLinkType

class SplashViewModel(application: Application) : AndroidViewModel(application),
    DeepLinkHandler {

    init {
        // Runs on Dispatchers.Default, so analytics setup and clearing banner prefs stay off the
        // main thread and may finish after the splash work starts.
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsLogger.initAnalytics(getApplication())
            BannerPrefs.clearAll()
        }
    }

    /**
     * This is the single callback given to every parser here. It routes into the companion's
     * handleDeepLinkType with this view model, so the toast can reach the Application.
     */
    private val deepLinkHandler: (DeepLinkType) -> Unit = { deepLinkType ->
        handleDeepLinkType(this, deepLinkType)
    }

    private fun handleDynamicLinkOnSuccessListener(pendingDynamicLinkData: PendingDynamicLinkData) {
        // Passes the dynamic link data together with the same shared callback that the intent
        // parsers use.
        handleDeepLinkIntent(pendingDynamicLinkData, deepLinkHandler)
    }

    private fun handleNotificationIntent(intent: Intent?) {
        // Only the "FB_NOTIFICATION_NAVIGATION" action is handled; a null intent or any other
        // action does nothing. Missing extras become empty target and value strings.
        when (intent?.action) {
            "FB_NOTIFICATION_NAVIGATION" -> {
                val extras = intent?.extras
                parseDeepLink(
                    deeplinkType = DeepLinkType.NAVIGATION,
                    target = extras?.getString(DeepLinkParam.TARGET.value).orEmpty(),
                    value = extras?.getString(DeepLinkParam.VALUE.value).orEmpty(),
                    onResult = deepLinkHandler
                )
            }
        }
    }

    /**
     * Matches the "path" query parameter, not the URI path. A missing or non-numeric scenario id
     * becomes 0 and a shorts id becomes -1, while event id, target and value fall back to "".
     * Example: path equal to the RETARGET value with scenario id "abc" gives scenarioId 0. An
     * unknown path does nothing.
     */
    private fun handleViewIntent(intent: Intent?) {
        val data: Uri? = intent?.data
        val action: String? = intent?.action

        if (action == Intent.ACTION_VIEW && data != null) {
            val path: String? = data.getQueryParameter(DeepLinkParam.PATH.value)
            when (path) {
                DeepLinkType.RETARGET.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.RETARGET,
                        scenarioId = data.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                            ?.toIntOrNull() ?: 0,
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.REWARD.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.REWARD,
                        eventId = data.getQueryParameter(DeepLinkParam.EVENT_ID.value).orEmpty(),
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.STORY_SHARE.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.STORY_SHARE,
                        scenarioId = data.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                            ?.toIntOrNull() ?: 0,
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.SHORTS.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.SHORTS,
                        shortsId = data.getQueryParameter(DeepLinkParam.SHORTS_ID.value)
                            ?.toIntOrNull() ?: -1,
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.NAVIGATION.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.NAVIGATION,
                        target = data.getQueryParameter(DeepLinkParam.TARGET.value).orEmpty(),
                        value = data.getQueryParameter(DeepLinkParam.VALUE.value).orEmpty(),
                        onResult = deepLinkHandler
                    )
                }
            }
        }
    }

    fun storePendingValue(hashKey: String?) {
        val notificationHelper = NotificationHelper
        // A null key is ignored, leaving any key already stored in NotificationHelper in place.
        if (hashKey == null) return
        notificationHelper.setPendingHashKey(hashKey)
    }

    companion object {

        private fun handleDeepLinkType(viewModel: SplashViewModel, deepLinkType: DeepLinkType) {
            when (deepLinkType) {
                DeepLinkType.RETARGET -> {
                    // The toast is shown only when a user name is stored, and the string is
                    // formatted with that name.
                    if (Account.userName.isNotEmpty()) {
                        AppUtils.showAppToast(
                            viewModel.getApplication<Application>().getString(
                                R.string.splash_toast_retarget,
                                Account.userName
                            )
                        )
                    }
                }

                else -> {}
            }
        }

        private fun logDynamicLinkCanceled() {
            Log.v(TAG, "Dynamic Link onCanceled")
        }

        private fun logDynamicLinkFailure(it: Exception) {
            Log.v(TAG, "Dynamic Link onFailure ${it.message}")
        }

        private fun logDynamicLinkComplete(it: Task<*>) {
            Log.v(TAG, "Dynamic Link onComplete ${it.isSuccessful}")
        }

        private fun onDeepLinkResult(viewModel: SplashViewModel, deepLinkResult: DeepLinkResult) {
            // FOUND goes on to handleDeepLinkResult and NOT_FOUND is only logged. Any other status
            // is treated as an error and logged with the result's error.
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    viewModel.handleDeepLinkResult(deepLinkResult)
                }
                DeepLinkResult.Status.NOT_FOUND -> {
                    Log.v(TAG, "checkAppsFlyerDeepLink: NOT_FOUND")
                }
                else -> {
                    val deepLinkError = deepLinkResult.error
                    viewModel.logDeepLinkError(deepLinkError)
                }
            }
        }

        /**
         * Shared by the dynamic link logs and the NOT_FOUND log; logDeepLinkError writes under its
         * own tag instead.
         */
        private const val TAG = "LauncherViewMel"
    }

    private fun handleDeepLinkResult(result: DeepLinkResult) {
        // Any missing piece (deep link, deep link value or click event) ends handling silently.
        val deepLink = result.deepLink ?: return
        val deepLinkValue = deepLink.deepLinkValue ?: return
        val value = deepLink.clickEvent?.optString("deep_link_sub1") ?: return

        // The one "deep_link_sub1" value feeds every type: it is parsed as a number for RETARGET
        // and STORY_SHARE, with non-numeric becoming 0, and used raw as the REWARD event id.
        // SHORTS, NAVIGATION and unknown values are ignored here.
        when (deepLinkValue) {
            DeepLinkType.RETARGET.value -> {
                parseDeepLink(
                    deeplinkType = DeepLinkType.RETARGET,
                    scenarioId = value.toIntOrNull() ?: 0,
                    onResult = deepLinkHandler
                )
            }
            DeepLinkType.REWARD.value -> {
                parseDeepLink(
                    deeplinkType = DeepLinkType.REWARD,
                    eventId = value,
                    onResult = deepLinkHandler
                )
            }
            DeepLinkType.STORY_SHARE.value -> {
                parseDeepLink(
                    deeplinkType = DeepLinkType.STORY_SHARE,
                    scenarioId = value.toIntOrNull() ?: 0,
                    onResult = deepLinkHandler
                )
            }
        }
    }

    private fun logDeepLinkError(error: DeepLinkResult.Error) {
        Log.e("PickaAuthActivity", "checkAppsFlyer error: $error")
    }

    fun handleIncomingIntent(intent: Intent?) {
        // The !! makes a null intent throw before any listener or parser runs.
        val dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent!!)
        dynamicLinkTask.addOnSuccessListener(::handleDynamicLinkOnSuccessListener)
            .addOnCanceledListener { logDynamicLinkCanceled() }
            .addOnFailureListener { logDynamicLinkFailure(it) }
            .addOnCompleteListener { logDynamicLinkComplete(it) }

        // Subscribes on every call, before the synchronous parsing below.
        subscribeDeepLinks()

        // The three parsers below run independently. For a KO user, a VIEW URI whose last segment
        // and path parameter both equal the REWARD value triggers two parseDeepLink calls.
        handlePathSegmentLink(intent)
        // The query-parameter form is read only when the current language is KO.
        if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
            handleViewIntent(intent)
        }
        handleNotificationIntent(intent)
    }

    private fun subscribeDeepLinks() {
        // The AppsFlyer callback goes through the companion's onDeepLinkResult with this view
        // model.
        AppsFlyerLib.getInstance().subscribeForDeepLink {
            onDeepLinkResult(this, it)
        }
    }

    private fun handlePathSegmentLink(intent: Intent?) {
        val data: Uri? = intent?.data
        val action: String? = intent?.action

        // Example: a VIEW URI whose last segment equals DeepLinkType.SHORTS.value and has no shorts
        // id parameter yields shortsId -1.
        if (action == Intent.ACTION_VIEW && data != null) {
            // Uses lastPathSegment, so only the final segment must match a type value; query
            // parameters get the same defaults as in handleViewIntent.
            val path = data.lastPathSegment
            when (path) {
                DeepLinkType.RETARGET.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.RETARGET,
                        scenarioId = data.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                            ?.toIntOrNull() ?: 0,

                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.REWARD.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.REWARD,
                        eventId = data.getQueryParameter(DeepLinkParam.EVENT_ID.value).orEmpty(),
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.STORY_SHARE.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.STORY_SHARE,
                        scenarioId = data.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                            ?.toIntOrNull() ?: 0,
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.SHORTS.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.SHORTS,
                        shortsId = data.getQueryParameter(DeepLinkParam.SHORTS_ID.value)
                            ?.toIntOrNull() ?: -1,
                        onResult = deepLinkHandler
                    )
                }
                DeepLinkType.NAVIGATION.value -> {
                    parseDeepLink(
                        deeplinkType = DeepLinkType.NAVIGATION,
                        target = data.getQueryParameter(DeepLinkParam.TARGET.value).orEmpty(),
                        value = data.getQueryParameter(DeepLinkParam.VALUE.value).orEmpty(),
                        onResult = deepLinkHandler
                    )
                }
            }
        }
    }
}
