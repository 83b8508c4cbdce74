/*
 * Builds the "more" menu screen by inflating a view binding, wiring the profile, login and copy-id
 * buttons, and observing several view models whose live data drive a loading indicator, a Compose
 * highlight-feature area and a recycler menu list. Observers are bound in onViewCreated and the
 * recycler is attached once the fragment is started. onResume re-binds buttons, sign-in text and
 * the profile image each time the screen returns, and marks the login tooltip complete. Clicks on
 * menu rows and highlight cards go through when-branches to navigation helpers, web views, custom
 * tabs or activities.
 */
package app.menu

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.picka.component.common.custom.RecyclerItemDecoration
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import com.jalnelia.picka.component.more.HighlightFeatureListType
import com.jalnelia.picka.component.more.HighlightFeatureSingleType
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.login.LoginActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity
import com.jalnelia.picka.ui.feature.splash.SignedInUserViewModel
import com.jalnelia.picka.R
import main.MainViewModel
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.util.LanguageManager
import app.util.LanguageManager.Language
import app.binding.FragmentMoreBinding
import outbound.RequestSender
import app.highlight.AiFeatureType
import app.highlight.MoreHighlightFeature
import app.navigation.Navigator
import app.image.ImageLoader
import app.play.PlayControl
import app.event.Screen
import app.tarot.viewmodel.UserProfileViewModel
import app.menu.MoreMenuViewModel
import app.menu.TutorialViewModel
import promo.FreeProductType
import action.ActionRouter.ActionType
import shop.ShopMenu
import app.login.LoginVendor
import category.NoticeType

/**
 * The binding is assigned in onCreateView and read by every bind and update method, so those
 * methods only work while the view exists.
 */
class MoreFragment : HiltBaseFragment<FragmentMoreBinding>() {
    /**
     * Only this view model is activity-scoped and shared with the host activity; the other four
     * belong to this fragment and are recreated with it.
     */
    private val moreViewModel: MainViewModel by activityViewModels()
    private val profileViewModel: SignedInUserViewModel by viewModels()
    private val userInfoViewModel: UserProfileViewModel by viewModels()
    private val highlightViewModel: MoreMenuViewModel by viewModels()
    private val loginTooltipViewModel: TutorialViewModel by viewModels()

    /**
     * Created on first access, which is either initRecyclerView or the first moreSmallItems
     * emission; every row click calls back into onMoreMenuClicked.
     */
    private val menuAdapter: MenuAdapter by lazy { MenuAdapter(::onMoreMenuClicked) }

    private var toast: Toast? = null

    /**
     * Kept as one value so both the list and single-card highlight layouts receive the same
     * listener.
     */
    private val highlightClickListener = { highlightFeature: MoreHighlightFeature ->
        onHighlightFeatureClick(highlightFeature = highlightFeature)
    }

    private fun initRecyclerView() {
        with(binding) {
            recyclerMoreMenu.adapter = menuAdapter
            recyclerMoreMenu.addItemDecoration(RecyclerItemDecoration(4,10,12,false))
        }
    }

    fun startInitCoroutine() {
        // The block waits until the fragment is at least STARTED, so the adapter and decoration
        // are attached after onStart rather than directly in onViewCreated.
        lifecycleScope.launchWhenStarted {
            initRecyclerView()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The tutorial is reset on every configuration change, which lets the observer in
        // observeLoginTooltip show the tooltip again while the guest login layout is visible.
        loginTooltipViewModel.resetTutorial()

        super.onConfigurationChanged(newConfig)
    }

    //region Override methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container; the fragment manager adds
        // the returned root itself.
        binding = FragmentMoreBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        toast?.cancel()
        toast = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // These calls run on every resume, so the sign-in text, profile image and guest layout
        // pick up changes made in the login or profile screens. completeTutorial runs after
        // bindLoginLayout, so any tooltip update it triggers reads the layout visibility that was
        // just set.
        bindButtons()
        RequestSender.sendGifticonCountRequest()
        bindLoginLayout()

        loginTooltipViewModel.completeTutorial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered first; the recycler adapter is attached later, once the
        // fragment is started.
        viewModelInit()
        startInitCoroutine()
    }
    //endregion

    private fun bindLoginLayout() {
        binding.layoutLogin.setOnClickListener(::openLogin)
        // Only a guest account sees the login layout; every other vendor hides it.
        binding.layoutLogin.visibility =
            if (profileViewModel.userInfo().vendor == LoginVendor.GUEST) View.VISIBLE else View.GONE
    }

    private fun openLogin(view: View) {
        val intent = Intent(context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("can_use_guest_login", false)
        }
        startActivity(intent)
    }

    private fun bindButtons() {
        binding.buttonProfile.setOnClickListener(::onProfileClick)
        binding.buttonDuplicateId.setOnClickListener(::onDuplicateIdClick)
        updateSignInText()

        bindProfileImage()
    }

    private fun onProfileClick(view: View) {
        openProfile()
    }

    private fun onDuplicateIdClick(view: View) {
        copyDuplicateId()
    }

    private fun copyDuplicateId() {
        // Returns silently when the fragment is detached. The safe cast also returns when the id
        // value is not a String.
        val context = context ?: return

        // Nothing is copied while the account id holds no value yet.
        val id = userInfoViewModel.getAccountId().value as? String ?: return
        AppUtils.copyToClipboard(
            context = context,
            value = id,
            toastMessage = getString(R.string.more_duplicate_id),
        )
    }

    //region Handle UI
    private fun onMoreMenuClicked(menu: MoreMenuItem) {
        // Unknown does nothing. Shop and Freeshop both open the shop from this screen and differ
        // only in the shop menu passed.
        when (menu) {
            MoreMenuItem.Shop -> Navigator.openShop(requireContext(), from = Screen.MORE.value, shopMenu = ShopMenu.BATTERY)
            MoreMenuItem.Freeshop -> Navigator.openShop(requireContext(), from = Screen.MORE.value, shopMenu = ShopMenu.FREESHOP)
            MoreMenuItem.Notice -> openNotice()
            MoreMenuItem.Event -> openEvent()
            MoreMenuItem.Faq -> {
                // The FAQ click is logged with the current scenario and stage ids read from
                // PlayControl before the web view opens.
                AnalyticsLogger.logSettingClickFaq(
                    PlayControl.scenarioId, PlayControl.stageId
                )
                AppUtils.openWebView(requireContext(), url = AppLinksManager.getFaqLink(), title = getString(R.string.more_title_faq), NoticeType.FAQ)
            }
            MoreMenuItem.Cs -> AppUtils.sendCsEmail(requireContext())
            MoreMenuItem.Invite -> Navigator.openRoute(requireContext(), ActionType.INVITE_INFO)
            MoreMenuItem.Unknown -> Unit
        }
    }

    private fun openNotice() {
        AnalyticsLogger.logSettingClickNotice()
        val noticeUrl = Uri.parse(AppLinksManager.getNoticeLink())
        // Launching the tab can throw, for example when nothing can handle the URL. The failure is
        // recorded in Crashlytics along with the URL instead of crashing the screen. If the
        // context is already null, nothing opens.
        try {
            val tabIntent = CustomTabsIntent.Builder().build()
            context?.let {
                tabIntent.launchUrl(it, noticeUrl)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Notice URL: $noticeUrl")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun openEvent() {
        AnalyticsLogger.logSettingClickEvent()
        val eventUrl = Uri.parse(AppLinksManager.getEventLink())
        try {
            val tabIntent = CustomTabsIntent.Builder().build()
            context?.let {
                tabIntent.launchUrl(it, eventUrl)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Event URL: $eventUrl")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun onHighlightFeatureClick(highlightFeature: MoreHighlightFeature) {
        // Only three feature types are handled; any other type throws IllegalArgumentException out
        // of the click. updateHighlightFeatures only builds these three types.
        when (highlightFeature.type) {
            AiFeatureType.AI_COMPANION -> {
                Navigator.openRoute(requireContext(), ActionType.AI_COMPANION)
            }
            AiFeatureType.TAROT -> {
                AppUtils.openTarotMarket(requireContext())
            }
            AiFeatureType.SHORTS -> {
                AppUtils.openShortsFeed(requireContext())
            }
            else -> throw IllegalArgumentException("Unknown HighlightFeatureType: ${highlightFeature.type}")
        }
    }

    private fun updateSignInText() {
        val userInfo = profileViewModel.userInfo()
        val email = userInfo.email
            .takeIf { it.isNotEmpty() }
            ?.let { " ($it)" }.orEmpty()

        // As an expression without an else branch, this when covers every vendor, so a new vendor
        // value needs its own branch here. The guest string takes no email argument.
        binding.textSignInVendor.text = when (userInfo.vendor) {
            LoginVendor.GUEST -> getString(R.string.more_profile_sign_in_vendor_guest_prefix)
            LoginVendor.GOOGLE -> getString(R.string.more_profile_sign_in_vendor_google_prefix, email)
            LoginVendor.FACEBOOK -> getString(R.string.more_profile_sign_in_vendor_facebook_prefix, email)
            LoginVendor.KAKAO -> getString(R.string.more_profile_sign_in_vendor_kakao_prefix, email)
            LoginVendor.NAVER -> getString(R.string.more_profile_sign_in_vendor_naver_prefix, email)
            LoginVendor.LINE -> getString(R.string.more_profile_sign_in_vendor_line_prefix, email)
        }
    }

    private fun bindProfileImage() {
        // An empty stored path falls back to the bundled default drawable; otherwise the path is
        // parsed as a Uri and loaded as a file image.
        if (Account.userImagePath.isEmpty()) {
            ImageLoader.loadResourceImage(requireContext(), R.drawable.profile_default, binding.imageUserProfile)
        } else {
            ImageLoader.loadFileImage(
                requireContext(),
                Uri.parse(Account.userImagePath),
                binding.imageUserProfile
            )
        }

        // The image, the edit button and the profile button in bindButtons all lead to
        // openProfile.
        binding.imageUserProfile.setOnClickListener(::onProfileImageClick)

        binding.buttonProfileEdit.setOnClickListener(::onProfileEditClick)
    }

    private fun onProfileImageClick(view: View) {
        openProfile()
    }

    private fun onProfileEditClick(view: View) {
        openProfile()
    }

    private fun openProfile() {
        // The current scenario id, the screen value and isUser=true travel as extras to the
        // profile activity.
        val intent = Intent(context, ProfileActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("scenario_id", PlayControl.scenarioId)
            putExtra("isUser", true)
            putExtra("from", Screen.MORE.value)
        }
        startActivity(intent)
    }
    //endregion

    //region Observe
    private fun observeLoginTooltip() {
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed; the
        // next view registers a new one in viewModelInit.
        loginTooltipViewModel.tutorialStatus.observe(viewLifecycleOwner) { completed ->
            updateLoginTooltipVisibility(completed)
        }
    }

    private fun updateLoginTooltipVisibility(loginTooltipCompleted: Boolean) {
        // The tooltip shows only for a visible guest layout and an incomplete tutorial. For
        // example, a guest with completed=false sees it, while a signed-in user never does.
        // Visibility is re-evaluated only when the status emits.
        binding.layoutLoginTooltip.visibility =
            if (binding.layoutLogin.visibility == View.VISIBLE && !loginTooltipCompleted) View.VISIBLE else View.GONE
    }

    private fun observeUserInfo() {
        userInfoViewModel.getUserName().observe(viewLifecycleOwner) { name ->
            updateUserName(name)
        }
        // The same live data is read directly in copyDuplicateId.
        userInfoViewModel.getAccountId().observe(viewLifecycleOwner) { id ->
            updateUserId(id)
        }
    }

    private fun updateUserName(name: String) { binding.textUserName.text = name }

    private fun updateUserId(id: String) { binding.textUserId.text = id }

    fun viewModelInit() {
        // Accessing the delegate creates the view model before observing starts
        profileViewModel

        observeUserInfo()
        observeLoginTooltip()

        moreViewModel.let {
            // While launching is true, the loading indicator is shown and the menu content is
            // hidden.
            it.getLaunching().observe(viewLifecycleOwner, ::updateLoadingState)
        }

        highlightViewModel.let {
            it.moreBigItems.observe(viewLifecycleOwner, ::updateHighlightFeatures)
            it.moreSmallItems.observe(viewLifecycleOwner, ::submitMenuList)
        }
    }
    //endregion

    //region Update
    private fun updateLoadingState(isLoading: Boolean) {
        // Each emission replaces the composed content with a new indicator for the current state.
        binding.composeLoadingIndicator.setContent { LoadingIndicatorContent(isLoading) }
        binding.layoutMoreContent.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    @Composable
    private fun LoadingIndicatorContent(isLoading: Boolean) {
        ContentLoadingIndicator(
            isLoading = isLoading,
        )
    }

    private fun updateHighlightFeatures(features: List<Pair<Boolean, FreeProductType>>) {
        // The Boolean of each pair becomes isNew, and product types other than the three handled
        // here are dropped. For example, [(true, Tarot), (false, an unhandled type)] yields one
        // Tarot feature with isNew=true.
        val highlightFeatures = features.mapNotNull { (isFreeTime, type) ->
            when (type) {
                FreeProductType.AiCharacterTalk -> {
                    MoreHighlightFeature(
                        title = getString(R.string.more_highlight_feature_item_ai_companion_title),
                        description = getString(R.string.more_highlight_feature_item_ai_companion_subtitle),
                        type = AiFeatureType.AI_COMPANION,
                        isNew = isFreeTime
                    )
                }
                FreeProductType.Tarot -> {
                    MoreHighlightFeature(
                        title = getString(R.string.more_highlight_feature_item_tarot_title),
                        description = getString(R.string.more_highlight_feature_item_tarot_subtitle),
                        type = AiFeatureType.TAROT,
                        isNew = isFreeTime
                    )
                }
                FreeProductType.Shorts -> {
                    MoreHighlightFeature(
                        title = getString(R.string.more_highlight_feature_item_shorts_title),
                        description = getString(R.string.more_highlight_feature_item_shorts_subtitle),
                        type = AiFeatureType.SHORTS,
                        isNew = isFreeTime
                    )
                }
                else -> null
            }
        }
        binding.composeHighlightFeature.setContent { HighlightFeatureContent(highlightFeatures) }
    }

    @Composable
    private fun HighlightFeatureContent(highlightFeatures: List<MoreHighlightFeature>) {
        when {
            // The list layout is used only for more than one feature and a Korean or English
            // language setting. Otherwise only the first feature is drawn as a single card, so
            // three features in another language show one card and an empty list draws nothing.
            highlightFeatures.size > 1 && (LanguageManager.currentLanguage() == Language.KO || LanguageManager.currentLanguage() == Language.EN) -> {
                HighlightFeatureListType(featureList = highlightFeatures, onHighlightFeatureClicked = highlightClickListener)
            }
            else -> {
                highlightFeatures.firstOrNull()?.let { item ->
                    HighlightFeatureSingleType(highlightFeature = item, onClick = highlightClickListener)
                }
            }
        }
    }

    /**
     * Runs on every moreSmallItems emission, and the pairs go to the adapter unchanged, with no
     * filtering here.
     */
    private fun submitMenuList(items: List<Pair<Boolean, MoreMenuItem>>) {
        menuAdapter.submitList(items)
    }
    //endregion
}
