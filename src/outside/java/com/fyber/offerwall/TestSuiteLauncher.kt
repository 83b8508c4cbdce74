/*
 * Decides whether to show a popup suggesting the Test Suite, and opens the Test Suite activity.
 * The popup appears only when the config enables it, there are mediation issues or no user
 * identifier, the stored was_displayed flag is unset, and the activity is active. Its buttons open
 * the Test Suite, dismiss forever through TestSuiteStore, or just close it. Any click also
 * unregisters eventReceiver from the event bus. Opening requires the activity to be declared in
 * the package and the SDK to be started.
 */
package com.fyber.offerwall

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import com.fyber.IdentifierProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import kotlin.properties.Delegates

internal class TestSuiteLauncher(private val appInfo: SdkVersionInfo) {

  var testSuiteOpenedListener: ((Boolean) -> Unit)? = null

  var eventReceiver: Handler.Callback? = null

  @Suppress("unused")
  private var testSuiteOpenedState: Boolean by Delegates.observable(false) { _, _, newState ->
    testSuiteOpenedListener?.invoke(newState)
  }

  fun showPopupIfNeeded(
    activity: Activity,
    mediationConfig: MediationConfig
  ) {
    // Without a mediation analysis there is nothing to count, so it warns and returns before any
    // popup logic.
    val mediationAnalysis = AppServices
      .getMediationManager()
      .mediationAnalysis
      ?: return Logger.warn("TestSuiteUtils - unable to show the popup dialog: mediation analysis is null")

    val mediationIssuesCount = MediationStatusViews
      .countMediationIssues(mediationAnalysis)

    // A null or empty identifier both count as missing.
    val isMissingUserIdentifier = IdentifierProvider.getIdentifier().isNullOrEmpty()

    val testSuiteStore = TestSuiteStore(activity.applicationContext, appInfo)

    val alertDialogListener = DialogInterface.OnClickListener { dialog, which ->
      when (which) {
        DialogInterface.BUTTON_POSITIVE -> {
          openTestSuite(activity, TestSuiteOpeningMethod.POPUP)
        }
        DialogInterface.BUTTON_NEUTRAL -> {
          // Sets the stored dismissal, so later calls can skip the popup.
          testSuiteStore.dismissForever()
        }
      }
      // Runs for every button, including the negative one, which has no branch of its own.
      dialog.dismiss()

      eventReceiver?.let {
        EventBus.unregisterReceiver(1, it)
      }
    }

    // All four conditions must hold. With the popup enabled, 0 issues and an identifier present,
    // nothing is shown.
    if (mediationConfig.isTestSuitePopupEnabled &&
      (mediationIssuesCount > 0 || isMissingUserIdentifier) &&
      !testSuiteStore.preferences.getBoolean("was_displayed", false) &&
      ActivityState.isActive(activity)) {

      // Built from up to two parts. A missing identifier adds the plugin text and a blank line,
      // and issues append the summary after it.
      var message = ""

      if (isMissingUserIdentifier) {
        message += activity
          .getString(R.string.fb_ts_plugin_issues_found) + "\n\n"
      }

      if (mediationIssuesCount > 0) {
        // Formats the issue count against the total network count, for example 2 issues out of 5
        // networks.
        message += activity.getString(R.string.fb_ts_popup_summary_mediation_issues_found,
          mediationIssuesCount, mediationAnalysis.networks.size)
      }

      val alertDialogBuilder = AlertDialog.Builder(activity)
        .setTitle(R.string.fb_ts_popup_title)
        .setMessage(message)
        .setPositiveButton(R.string.fb_ts_popup_button_test_suite, alertDialogListener)
        .setNeutralButton(R.string.fb_ts_popup_button_dismiss_forever, alertDialogListener)
        .setNegativeButton(R.string.fb_ts_popup_button_dismiss, alertDialogListener)

      // Showing is posted to the activity's UI thread, so callers need not be on it.
      activity.runOnUiThread {
        alertDialogBuilder.show()
      }
    }
  }

  companion object {
    @JvmStatic
    fun openTestSuite(activity: Activity, openingMethod: TestSuiteOpeningMethod) {
      val testActivityExistsInPackage = Utils.activityExistsInPackage(
        activity,
        TestSuiteActivity::class.java
      )

      // Logs the manifest requirement and stops without launching when the activity is not
      // declared.
      if (!testActivityExistsInPackage) {
        Logger.error("You need to add the test activity manifest to your AndroidManifest.xml: <activity android:name=\"com.fairBid.sdk.ads.MediationTestActivity\" />")
        return
      }

      // If the SDK is not started, it warns in the log and a long toast on the UI thread, and
      // nothing is launched.
      if (!IdentifierProvider.isStarted()) {
        val message = "You need to start the SDK before presenting the Test Suite"
        Logger.warn(message)
        activity.runOnUiThread {
          Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
      } else {
        val intent = Intent(activity, TestSuiteActivity::class.java)
          .putExtra("opening_method", openingMethod.value)
        activity.startActivity(intent)
      }
    }
  }
}
