/*
 * Assembles the Intent that starts an OAuth login, either through an installed app or through the
 * NidOAuthCustomTabActivity screen. Callers chain setLoginType, and optionally setAuthType, before
 * calling createLoginIntent. That method checks the session values read from AppSession when the
 * builder was constructed, then dispatches on the login type. Every failed precondition yields
 * null rather than an exception.
 */
package naverlogin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.flags.IntentFlagsProvider
import com.navercorp.nid.oauth.activity.NidOAuthCustomTabActivity
import text.NaverAppChecker

class LoginIntentBuilder(private val context: Context) {

    private var authType: String? = null
    private var loginType: LoginType? = null
    /**
     * Read once at construction, so later reassignments in AppSession do not reach this builder.
     */
    private val clientId = AppSession.clientId
    private val callbackUrl = AppSession.callbackUrl
    private val appName = AppSession.appName
    private val state = AppSession.state

    fun createLoginIntent(): Intent? {
        if (loginType == null) return null
        if (clientId.isNullOrEmpty()) return null
        // appName is required only for NAVER_APP.
        if (loginType == LoginType.NAVER_APP && appName.isNullOrEmpty()) return null
        if (callbackUrl.isNullOrEmpty()) return null
        if (state.isNullOrEmpty()) return null

        return createIntentForType()
    }

    private fun createIntentForType(): Intent? {
        return when (loginType) {
            LoginType.NAVER_APP -> buildNaverAppIntent()
            LoginType.CUSTOM_TABS -> buildAppIntent()
            else -> null
        }
    }

    /**
     * Returns null when the global ALWAYS_FINISH_ACTIVITIES setting is 1 (an unset value counts as
     * 0) or when NaverAppChecker reports the app as installed.
     */
    private fun buildAppIntent(): Intent? {
        val globalSetting = Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.ALWAYS_FINISH_ACTIVITIES,
            0
        )
        if (globalSetting == 1) return null
        if (NaverAppChecker.isInstalled(context)) return null

        return Intent(context, NidOAuthCustomTabActivity::class.java).apply {
            putExtra("ClientId", clientId)
            putExtra("ClientCallbackUrl", callbackUrl)
            putExtra("state", state)
            putExtra("oauth_sdk_version", "5.10.0")
            authType?.let { putExtra("auth_type", it) }
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    /**
     * Returns null whenever canHandleAction reports false for this package and action.
     */
    private fun buildNaverAppIntent(): Intent? {
        if (!NaverAppChecker.canHandleAction(
                context,
                "com.nhn.android.search",
                "com.nhn.android.search.action.OAUTH2_LOGIN"
            )
        ) return null

        return Intent().apply {
            putExtra("ClientId", clientId)
            putExtra("ClientCallbackUrl", callbackUrl)
            putExtra("app_name", appName)
            putExtra("state", state)
            putExtra("oauth_sdk_version", "5.10.0")

            // With no auth type set, the version check is skipped entirely.
            authType?.let {
                // Below this app version, open the app's store page instead
                if (NaverAppChecker.versionCode(context) < 11160000L) {
                    // This returns from buildNaverAppIntent itself, so the store intent carries
                    // none of the extras already added and no package or action.
                    return Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.nhn.android.search")
                    )
                } else {
                    putExtra("auth_type", it)
                }
            }

            val intentFlags = IntentFlagsProvider.flags()
            // A result of -1 means no extra flags are added.
            if (intentFlags != -1) {
                addFlags(intentFlags)
            }

            setPackage("com.nhn.android.search")
            setAction("com.nhn.android.search.action.OAUTH2_LOGIN")
        }
    }

    /**
     * Passing null clears any auth type set earlier.
     */
    fun setAuthType(authType: String?): LoginIntentBuilder {
        this.authType = authType
        return this
    }

    fun setLoginType(loginType: LoginType): LoginIntentBuilder {
        this.loginType = loginType
        return this
    }
}
