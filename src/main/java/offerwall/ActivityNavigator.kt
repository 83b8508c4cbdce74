package offerwall

import android.app.Activity
import android.content.Intent
import app.dialog3.ContentDialog
import app.net.NetManager
import app.ui.base.AccountDialogFactory
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.preference.DevelopersOptionsImpl

/**
 * App-level exits and restarts that every screen can ask for: PickaActivity implements it, and
 * the splash, login and main screens use it from their back presses, failed logins, lost
 * connection and in-app update.
 */
interface ActivityNavigator {
    /**
     * Asks before closing the app; confirming finishes every activity of the task.
     */
    fun showCloseDialog(activity: Activity) {
        val dialog = ContentDialog(activity)
        dialog.showTitle(activity.getString(R.string.play_dialog_contents_tutorial_fail_exit_app))
        dialog.setSecondaryButton(activity.getString(R.string.splash_dialog_login_fail_exit)) {
            dialog.dismiss()
            activity.finishAffinity()
        }
        dialog.setPrimaryButton(activity.getString(R.string.all_dialog_button_cancel)) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The connection is gone or the user data is missing: retry opens the socket again to the
     * configured server and logs in again with the stored account.
     */
    fun showRetryDialog(activity: Activity) {
        AccountDialogFactory(activity).createNetworkErrorDialog {
            val serverUrl = DevelopersOptionsImpl(activity, activity.getString(R.string.server_url)).serverUrl
            NetManager.connectAndRelogin(serverUrl)
        }.show()
    }

    /**
     * Starts the app again from its launcher screen in a fresh task.
     */
    fun restartApp(activity: Activity) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        activity.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
        activity.finishAffinity()
    }

    /**
     * The forced in-app update finished: the app starts again on the new version.
     */
    fun onAppUpdated(activity: Activity) {
        restartApp(activity)
    }
}
