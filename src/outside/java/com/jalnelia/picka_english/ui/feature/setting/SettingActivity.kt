/*
 * Shows a settings list whose rows come from the view model's settingItems LiveData, and sends
 * each row tap, by its type, to an analytics event plus an external link, an in-app web view, the
 * purchase list or a two-step leave flow. The binding is inflated lazily on first use in onCreate,
 * then given this activity as lifecycle owner and the view model before setupViews attaches the
 * list observer. Leaving takes two dialogs: a warning whose go button opens a confirm dialog, and
 * only that confirm's OK button calls the view model's logout. Most analytics calls read
 * PlayControl's scenarioId and stageId at tap time.
 */
package com.jalnelia.picka_english.ui.feature.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.sys.AnalyticsLogger
import app.currency.JsonAdapters
import app.binding2.SettingBindingBase
import ui.dialog.ActionDialog
import app.play.PlayControl
import setting.SettingAdapter
import setting.SettingViewModel
import id.AppUtils
import webview.WebViewType

class SettingActivity : AppBaseActivity() {
    /**
     * Inflated with no parent and without attaching, so its root becomes the whole content view
     * once onCreate first touches this property.
     */
    private val binding by lazy { SettingBindingBase.inflate(layoutInflater, null, false) }
    /**
     * Scoped to this activity, so the same view model instance is kept across configuration
     * changes.
     */
    private val settingViewModel by viewModels<SettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsLogger.logSettingEnter()

        // Without a lifecycle owner, layout expressions bound to LiveData in the view model would
        // not refresh.
        binding.lifecycleOwner = this

        binding.viewModel = settingViewModel

        // Runs after the binding has both its owner and view model, so the observer below sees a
        // fully wired layout.
        setupViews()
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { onBackPressed() }

        // Each emission builds a fresh adapter and replaces the list's adapter, so the list and
        // its click listener are rebuilt rather than updated in place.
        settingViewModel.settingItems.observe(this) { settingItems ->
            binding.settingList.adapter = SettingAdapter().apply {
                setItems(settingItems)
                setOnItemClickListener { item ->
                    when (item.type) {
                        // This branch only logs; the vibration flag is sent as 1 when
                        // Account.vibration reads true at tap time and 0 otherwise.
                        SettingType.VIBRATION -> {
                            AnalyticsLogger.logSettingClickVibration(
                                PlayControl.scenarioId, PlayControl.stageId, if (Account.vibration) 1 else 0
                            )
                        }

                        SettingType.NOTICE -> {
                            AnalyticsLogger.logSettingClickNotice()
                            // Notice and event open their ExternalLink URL with ACTION_VIEW, so
                            // another app that handles the link shows it, not this one.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ExternalLink.NOTICE.url())))
                        }

                        SettingType.EVENT -> {
                            AnalyticsLogger.logSettingClickEvent()
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ExternalLink.EVENT.url())))
                        }

                        SettingType.PURCHASE -> {
                            AnalyticsLogger.logSettingClickPurchase(
                                PlayControl.scenarioId, PlayControl.stageId
                            )
                            AppUtils.openPurchaseList(this@SettingActivity)
                        }

                        SettingType.COUPON_CODE -> {
                            // The coupon URL is fetched at tap time, and unlike the other rows
                            // this one logs no analytics event.
                            val url: String = JsonAdapters.getCouponVerifyUrl()
                            val title = getString(R.string.setting_title_coupon_code)
                            AppUtils.openWebView(
                                this@SettingActivity, url, title, WebViewType.COUPON_CODE_VERIFY
                            )
                        }

                        SettingType.FAQ -> {
                            AnalyticsLogger.logSettingClickFaq(
                                PlayControl.scenarioId, PlayControl.stageId
                            )
                            // The FAQ opens a fixed address inside the app's web view, tagged with
                            // the FAQ type.
                            AppUtils.openWebView(
                                this@SettingActivity,
                                "https://help.example/faq",
                                getString(R.string.setting_title_faq),
                                WebViewType.FAQ
                            )
                        }

                        SettingType.TERMS -> {
                            AnalyticsLogger.logSettingClickTerms()
                            // Terms and policy go through openUrl with a title rather than the
                            // typed web view used for FAQ and coupons.
                            AppUtils.openUrl(
                                this@SettingActivity,
                                "https://notice.example/english/terms.html",
                                getString(R.string.all_term_of_service)
                            )
                        }

                        SettingType.POLICY -> {
                            AnalyticsLogger.logSettingClickPolicy()
                            AppUtils.openUrl(
                                this@SettingActivity,
                                "https://notice.example/english/privacy_policy.html",
                                getString(R.string.all_privacy_policy)
                            )
                        }

                        // Tapping leave only starts the first, warning dialog; nothing is changed
                        // yet.
                        SettingType.LEAVE -> showLeavePopup()
                    }
                }
            }
        }
    }

    /**
     * Second step of leaving: OK logs, calls logout and closes; cancel logs and closes with no
     * other effect.
     */
    private fun showLeaveConfirmDialog() {
        ActionDialog(this@SettingActivity).apply {
            setImage(R.drawable.ic_dialog_speaker)
            showTitle(getString(R.string.setting_dialog_title_leave_member_confirm))
            setContents(getString(R.string.setting_dialog_contents_leave_member_confirm))
            setPrimaryButton(getString(R.string.all_dialog_button_ok)) {
                AnalyticsLogger.logSettingClickLeaveConfirmOk(
                    PlayControl.scenarioId, PlayControl.stageId
                )
                // Logout is requested before this dialog closes; what happens to the screen
                // afterwards is left to the view model.
                settingViewModel.logout()
                dismiss()
            }
            addButton(getString(R.string.all_dialog_button_leave_member_cancel)) {
                AnalyticsLogger.logSettingClickLeaveConfirmCancel(
                    scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId
                )
                dismiss()
            }
            show()
        }
    }

    private fun showLeavePopup() {
        // The leave tap is logged before the warning dialog is built, so it is recorded even if
        // the user then cancels.
        AnalyticsLogger.logSettingClickLeave(
            scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId
        )
        ActionDialog(this@SettingActivity).apply {
            setImage(R.drawable.ic_dialog_warning)
            showTitle(getString(R.string.setting_dialog_title_leave_member))
            setContents(getString(R.string.setting_dialog_contents_leave_member))
            setPrimaryButton(getString(R.string.all_dialog_button_leave_member)) {
                AnalyticsLogger.logSettingClickLeavePopupGo(
                    scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId
                )
                // The confirm dialog is a separate ActionDialog instance, so dismissing this
                // warning afterwards closes only the warning.
                showLeaveConfirmDialog()
                dismiss()
            }
            addButton(getString(R.string.all_dialog_button_cancel)) {
                AnalyticsLogger.logSettingClickLeavePopupCancel(
                    scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId
                )
                dismiss()
            }
            show()
        }
    }

}
