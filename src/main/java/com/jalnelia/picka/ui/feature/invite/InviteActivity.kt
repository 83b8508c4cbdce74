/*
 * Hosts a two-tab pager for the invite feature and turns view-model results into a celebration
 * animation, toasts and notice dialogs. onCreate inflates the binding and builds the pager and
 * tabs, then subscribes to four LiveData streams of the view model. An optional redeem code from
 * the launch intent picks the starting tab and is handed to the redeem fragment. After a
 * successful redeem, that code is removed from the intent. The tab mediator is kept in a field so
 * onDestroy can detach it.
 */
package com.jalnelia.picka.ui.feature.invite

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import android.animation.AnimatorListenerAdapter
import app.binding.InviteBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.base.PickaActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dialog3.NoticeDialog
import app.invite.state.InviteEntryType
import app.navigation.NavigationFlags
import app.myinfo.StaticPagerAdapter
import app.signup.InviteAvailability
import app.signup.InviteError
import app.util.AppUtils

@AndroidEntryPoint
class InviteActivity : Hilt_InviteActivity() {

    /**
     * Inflated lazily with no parent, so the first access in onCreate creates it and
     * setContentView then attaches its root.
     */
    private val binding by lazy { InviteBinding.inflate(layoutInflater, null, false) }
    private val viewModel: InviteViewModel by viewModels()

    /**
     * Read once on first access and null when the activity was started without the extra; later
     * removing the extra from the intent does not reset this cached value.
     */
    private val redeemCode by lazy {
        intent.getStringExtra(EXTRA_REDEEM_CODE)
    }

    /**
     * Stays null until setupTabs runs, which is why onDestroy uses a safe call.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private fun setupViews() {
        binding.btnBack.setOnClickListener { finish() }
        // Opening with a redeem code lands on the redeem tab instead of the dashboard
        val tabIndex = if (redeemCode == null) {
            InviteEntryType.DASHBOARD
        } else {
            InviteEntryType.REDEEM_CODE
        }

        // The enum's position is used as the pager index, so the fragment order in setupPager
        // (dashboard first, redeem second) must match these positions and the titles in setupTabs.
        setupPager(binding, tabIndex.position)
        setupTabs(binding)
        applyPaddingInsets(binding.pagerInvite)
        applyNavBarMargin(binding.lottieCelebration)
    }

    private fun setupPager(binding: InviteBinding, tabIndex: Int) {
        binding.pagerInvite.apply {
            adapter = StaticPagerAdapter(
                supportFragmentManager,
                lifecycle,
                listOf(
                    InviteDashboardFragment() to getString(R.string.invite_dashboard_tab_title),
                    InviteRedeemCodeFragment.newInstance(redeemCode) to getString(R.string.invite_redeem_code_tab_title),
                )
            )
            // Swiping is off, so the page changes only through tab selection or setCurrentItem.
            isUserInputEnabled = false
            // Passing false jumps straight to the start page without scrolling through the pages
            // before it.
            setCurrentItem(tabIndex, false)
        }
    }

    private fun setupTabs(binding: InviteBinding) {
        tabLayoutMediator = TabLayoutMediator(
            binding.tabInvite,
            binding.pagerInvite
        ) { tab: TabLayout.Tab, index: Int ->
            tab.setText(
                when (index) {
                    // Any index other than the two known positions gets an empty title.
                    InviteEntryType.DASHBOARD.position -> getString(R.string.invite_dashboard_tab_title)
                    InviteEntryType.REDEEM_CODE.position -> getString(R.string.invite_redeem_code_tab_title)
                    else -> ""
                }
            )
        }.also {
            // attach builds the tabs from the pager's adapter, so setupPager has to run before
            // setupTabs.
            it.attach()
        }
    }

    private fun playCelebration() {
        binding.lottieCelebration.run {
            // The view must be visible before playing for the frames to show; the end listener
            // later sets GONE so it takes no layout space.
            visibility = View.VISIBLE
            playAnimation()
            // Hide the animation again once it has finished playing
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
        }
    }

    private fun showNewUserFailPopup(reason: InviteAvailability) {
        // Only NotAvailableNewUser opens a dialog and every other reason is ignored; the finishing
        // and destroyed checks avoid showing a dialog on a window that is going away.
        if (reason == InviteAvailability.NotAvailableNewUser && !isFinishing && !isDestroyed) {
            NoticeDialog(this).apply {
                showTitle(getString(R.string.invite_dashboard_not_available_new_user_fail_popup_title))
                setText(getString(R.string.invite_dashboard_not_available_new_user_fail_popup_subtitle))
                setButtonTextColor(R.color.text_quaternary)
                setFirstButton(getString(R.string.invite_dashboard_not_available_new_user_fail_popup_button)) { dismiss() }
                show()
            }
        }
    }

    private fun showRedeemFailPopup(reason: InviteError) {
        // Title, subtitle and button each make the same choice: ExceedInviteLimit,
        // NotAvailableRegularUser, or shared fallback texts for any other error.
        val title = when (reason) {
            InviteError.ExceedInviteLimit -> getString(R.string.invite_redeem_code_exceed_invite_limit_fail_popup_title)
            InviteError.NotAvailableRegularUser -> getString(R.string.invite_redeem_code_not_available_regular_user_fail_popup_title)
            else -> getString(R.string.invite_redeem_code_fail_popup_title)
        }
        val subtitle = when (reason) {
            InviteError.ExceedInviteLimit -> getString(R.string.invite_redeem_code_exceed_invite_limit_fail_popup_subtitle)
            InviteError.NotAvailableRegularUser -> getString(R.string.invite_redeem_code_not_available_regular_user_fail_popup_subtitle)
            else -> getString(R.string.invite_redeem_code_fail_popup_subtitle)
        }
        val button = when (reason) {
            InviteError.ExceedInviteLimit -> getString(R.string.invite_redeem_code_exceed_invite_limit_fail_popup_button)
            InviteError.NotAvailableRegularUser -> getString(R.string.invite_redeem_code_not_available_regular_user_fail_popup_button)
            else -> getString(R.string.invite_redeem_code_fail_popup_button)
        }

        NoticeDialog(this).apply {
            showTitle(title)
            setText(subtitle)
            setButtonTextColor(R.color.text_quaternary)
            setFirstButton(button) { dismiss() }
            show()
        }
    }

    private fun showRedeemSuccessPopup() {
        NoticeDialog(this).apply {
            showTitle(context.getString(R.string.invite_redeem_code_success_popup_title))
            setText(context.getString(R.string.invite_redeem_code_success_popup_subtitle))
            setContents(context.getString(R.string.invite_redeem_code_success_popup_description))
            setButtonTextColor(R.color.coral200)
            setFirstButton(context.getString(R.string.invite_redeem_code_success_popup_button)) {
                dismiss()
                // The activity is qualified explicitly because inside apply the plain receiver is
                // the dialog.
                AppUtils.openGifticon(this@InviteActivity)
            }
            show()
        }
    }

    private fun observeViewModel() {
        // A true value plays the celebration and shows a toast, while false does nothing.
        viewModel.rankingData.observe(this) { shouldAnimate ->
            if (shouldAnimate) {
                playCelebration()
                AppUtils.showAppToast(getString(R.string.invite_dashboard_created_toast))
            }
        }
        viewModel.shareData.observe(this) { res ->
            if (res) {
                showRedeemSuccessPopup()
                // After a successful redeem the extra is dropped, so later reads of the intent no
                // longer find the code.
                intent.removeExtra(EXTRA_REDEEM_CODE)
            }
        }
        // Each emitted reason opens its own dialog.
        viewModel.rankingFlag.observe(this) { reason -> showRedeemFailPopup(reason) }
        viewModel.bannerData.observe(this) { reason -> showNewUserFailPopup(reason) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // Detaching before super stops the mediator from listening to the pager and tab layout
        // after the activity is torn down.
        tabLayoutMediator?.detach()
        super.onDestroy()
    }

    companion object : NavigationFlags {
        /**
         * The same key is read by redeemCode and removed after a successful redeem; it is private,
         * so callers supply the code through bundleFor.
         */
        private const val EXTRA_REDEEM_CODE = "redeem_code"

        // Launch extras carrying the redeem code to prefill
        override fun bundleFor(value: String): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_REDEEM_CODE, value)
            return bundle
        }
    }
}
