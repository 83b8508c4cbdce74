/*
 * Shows a profile screen in one of two modes chosen by the "isUser" extra: a read-only view filled
 * from intent extras, or an editable view of the current user backed by UserProfileViewModel. In
 * editable mode the name opens a rename dialog, and each image opens a choice dialog that either
 * resets it to the default through the view model or launches the system photo picker. The picker
 * result is routed by pendingTarget, which launchImagePicker sets before launching and which is
 * saved and restored across recreation. Shown images are reloaded on each view model emission, but
 * the picture itself is read from the stored Account paths.
 */
package com.jalnelia.picka.ui.feature.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import analytics.AnalyticsLogger
import app.binding.ActivityProfileBinding
import app.dialog3.ChoiceDialog
import app.image.ImageLoader
import app.tarot.viewmodel.UserProfileViewModel
import app.theme2.setAppearanceLightStatusBars
import app.user.PlayUser
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * Which image the next picker result replaces; it must be set before launching the picker, and
     * it survives recreation through the saved instance state.
     */
    private var pendingTarget: Int = TARGET_PROFILE

    /**
     * Inflated without a parent on first access, which happens in onCreate through setContentView.
     */
    private val binding: ActivityProfileBinding by lazy {
        ActivityProfileBinding.inflate(layoutInflater, null, false)
    }
    private val viewModel: UserProfileViewModel by viewModels()
    /**
     * Falls back to 0 when the extra is missing, and is attached to every analytics event this
     * screen sends.
     */
    private val scenarioId: Int by lazy { intent.getIntExtra("scenario_id", 0) }
    /**
     * Registered during construction, as the Activity Result API requires; a null uri means the
     * picker closed without a choice, so nothing is uploaded, logged or toasted.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Both branches show the same toast and differ only in the storage key and the
                // analytics label.
                if (pendingTarget == TARGET_PROFILE) {
                    viewModel.uploadImage(this, uri, PlayUser.profileKey)
                    AnalyticsLogger.logUserProfileEditPopupButton(
                        "ok",
                        "user_image",
                        scenarioId
                    )
                    AppUtils.showAppToast(R.string.main_dialog_contents_change_image)
                } else if (pendingTarget == TARGET_BACKGROUND) {
                    viewModel.uploadImage(this, uri, PlayUser.backgroundKey)
                    AnalyticsLogger.logUserProfileEditPopupButton(
                        "ok",
                        "user_background",
                        scenarioId
                    )
                    AppUtils.showAppToast(R.string.main_dialog_contents_change_image)
                }
            }
        }

    override fun applyEdgeToEdgeInsets() {
        // Intentionally empty.
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under KEY_PENDING_TARGET so that onCreate can read it back after recreation.
        outState.putInt(KEY_PENDING_TARGET, pendingTarget)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring here lets a picker result delivered to the recreated activity reach the right
        // image; on a fresh start pendingTarget keeps TARGET_PROFILE.
        if (savedInstanceState != null) {
            pendingTarget = savedInstanceState.getInt(KEY_PENDING_TARGET, TARGET_PROFILE)
        }
        setContentView(binding.root)
        window.setAppearanceLightStatusBars(binding.root, false)

        // A missing extra reads as false, so the read-only mode is the default.
        val isUserBind = intent.getBooleanExtra("isUser", false)
        setupViews(isUserBind)

        // Only the editable mode observes the view model and logs the screen entry; the read-only
        // mode logs only image taps.
        if (isUserBind) {
            observeViewModel()
            val from = intent.getStringExtra("from")
            AnalyticsLogger.logUserProfileEnter(from ?: "", scenarioId)
        }
    }

    private fun setupViews(isUserBind: Boolean) {
        val root = binding
        // The edit buttons are made visible and wired only in this branch, and the name text
        // becomes a second way to open the rename dialog.
        if (isUserBind) {
            root.textName.setOnClickListener { showUserNameProfileDialog() }
            root.btnEditName.visibility = View.VISIBLE
            root.btnEditName.setOnClickListener { showUserNameProfileDialog() }
            root.btnEditImageProfile.visibility = View.VISIBLE
            root.btnEditImageProfile.setOnClickListener { changeProfileImage() }
            root.btnEditImageBackground.visibility = View.VISIBLE
            root.btnEditImageBackground.setOnClickListener { changeBackgroundImage() }
        } else {
            val userName = intent.getStringExtra("name")
            val userImage = intent.getStringExtra("image")
            val userMessage = intent.getStringExtra("message")
            val userBackground = intent.getStringExtra("background")

            root.textName.text = userName
            ImageLoader.loadImage(this, userImage, root.imageProfile)
            // Turns literal backslash-n sequences into real line breaks, so "hi\\nthere" shows on
            // two lines; a missing message shows empty text.
            root.textStatusMessage.text = userMessage?.replace("\\n", "\n") ?: ""

            // A missing background extra leaves the view untouched, while an empty one hides it
            // through showBackground.
            userBackground?.let { showBackground(it) }

            root.imageProfile.setOnClickListener {
                // The possibly null image URL is passed together with the default drawable to the
                // full-size viewer.
                AppUtils.showImage(this, userImage, R.drawable.profile_default)
                AnalyticsLogger.logClickProfileImage("profile")
            }
            root.imageBackgroundProfile.setOnClickListener {
                AppUtils.showImage(this, userBackground, R.drawable.profile_background_default)
                AnalyticsLogger.logClickProfileImage("background")
            }
        }
        // Wired in both modes.
        root.btnBack.setOnClickListener { finish() }
    }

    private fun observeViewModel() {
        val root = binding
        viewModel.getUserName().observe(this) { root.textName.text = it }
        viewModel.getImageProfile().observe(this) { image ->
            // The shown picture comes from the stored account value, not from the observed one.
            val savedImage = Account.userImagePath
            // An empty stored path shows the bundled default drawable; any other path is parsed as
            // a URI and loaded as a file image.
            if (savedImage.isEmpty()) {
                ImageLoader.loadResource(this, R.drawable.profile_default, root.imageProfile)
            } else {
                ImageLoader.loadFileImage(this, Uri.parse(savedImage), root.imageProfile)
            }
            // The listener is replaced on every emission, so the full-size viewer gets the latest
            // emitted value, which can differ from the stored path drawn above.
            root.imageProfile.setOnClickListener {
                AppUtils.showImage(this, image, R.drawable.profile_default)
                AnalyticsLogger.logUserProfileClickImage(
                    "user_image",
                    scenarioId
                )
            }
        }
        // Same flow as the profile image, using the background path and the background default
        // drawable.
        viewModel.getImageBackground().observe(this) { image ->
            val savedImage = Account.userBackgroundPath
            if (savedImage.isEmpty()) {
                ImageLoader.loadResource(
                    this,
                    R.drawable.profile_background_default,
                    root.imageBackgroundProfile
                )
            } else {
                ImageLoader.loadFileImage(this, Uri.parse(savedImage), root.imageBackgroundProfile)
            }
            root.imageBackgroundProfile.setOnClickListener {
                AppUtils.showImage(this, image, R.drawable.profile_background_default)
                AnalyticsLogger.logUserProfileClickImage(
                    "user_background",
                    scenarioId
                )
            }
        }
    }

    private fun showBackground(background: String) {
        val root = binding
        // An empty value hides the view with INVISIBLE, which keeps its layout space, instead of
        // loading nothing.
        if (background.isNotEmpty()) {
            ImageLoader.loadImage(
                this,
                background,
                root.imageBackgroundProfile
            )
            root.imageBackgroundProfile.visibility = View.VISIBLE
        } else {
            root.imageBackgroundProfile.visibility = View.INVISIBLE
        }
    }

    // Editing actions for the user's own profile
    private fun showUserNameProfileDialog() {
        val dialog = UserNameDialog(this)
        // A new dialog is built on each tap and prefilled with the current LiveData name, or an
        // empty string if none has arrived yet.
        dialog.createDialog(viewModel.getUserName().value ?: "", scenarioId).show()
        AnalyticsLogger.logUserProfileClickEdit("name", scenarioId)
    }

    private fun changeProfileImage() {
        showImageChooser(TARGET_PROFILE)
        AnalyticsLogger.logUserProfileClickEdit("user_image", scenarioId)
    }

    private fun changeBackgroundImage() {
        showImageChooser(TARGET_BACKGROUND)
        AnalyticsLogger.logUserProfileClickEdit(
            "user_background",
            scenarioId
        )
    }

    /**
     * Each of the three buttons dismisses the dialog: the third opens the picker, the second
     * resets to the default, and the first cancels; target only picks the storage key and the
     * analytics label.
     */
    private fun showImageChooser(target: Int) {
        val dialog = ChoiceDialog(this)
        dialog.setThirdButton(getString(R.string.main_dialog_button_choose_picture)) {
            // Dismissed before the picker is launched, so the dialog is already closed when the
            // picker comes back.
            dialog.dismiss()
            launchImagePicker(target)
        }
        dialog.setSecondButton(getString(R.string.main_dialog_button_choose_default_image)) {
            if (target == TARGET_PROFILE) {
                viewModel.resetImage(PlayUser.profileKey)
                AnalyticsLogger.logUserProfileEditPopupButton(
                    "default",
                    "user_image",
                    scenarioId
                )
            } else if (target == TARGET_BACKGROUND) {
                viewModel.resetImage(PlayUser.backgroundKey)
                AnalyticsLogger.logUserProfileEditPopupButton(
                    "default",
                    "user_background",
                    scenarioId
                )
            }
            // Shown after either reset branch, without waiting for any result from the view model.
            AppUtils.showAppToast(R.string.main_dialog_contents_change_image)
            dialog.dismiss()
        }
        dialog.setFirstButton(getString(R.string.all_dialog_button_close2)) {
            if (target == TARGET_PROFILE) {
                AnalyticsLogger.logUserProfileEditPopupButton(
                    "cancel",
                    "user_image",
                    scenarioId
                )
            } else if (target == TARGET_BACKGROUND) {
                AnalyticsLogger.logUserProfileEditPopupButton(
                    "cancel",
                    "user_background",
                    scenarioId
                )
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun launchImagePicker(target: Int) {
        // The picker callback receives only the uri, so this field is the sole record of which
        // image it belongs to.
        pendingTarget = target
        // ImageOnly limits the picker to images; videos are not offered.
        imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    companion object {
        private const val TARGET_PROFILE = 0
        private const val TARGET_BACKGROUND = 1
        private const val KEY_PENDING_TARGET = "pending_target"
    }
}
