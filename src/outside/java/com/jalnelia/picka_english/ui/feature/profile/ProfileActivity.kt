/*
 * Shows a profile screen in one of two modes, chosen by the "isUser" intent extra. In own-user
 * mode it wires the edit controls and observes UserInfoViewModel. In the other mode it fills the
 * name, image, status message and background straight from intent extras. An image edit flows from
 * showImageChoiceDialog to requestPickFor, which stores pickTarget, then through the permission
 * check to launchImagePicker; pickImageLauncher reads pickTarget to decide which image slot the
 * view model updates. Name edits go through InputDialog and validateName, then RequestSender.
 */
package com.jalnelia.picka_english.ui.feature.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayUser
import com.jalnelia.picka_english.sys.AnalyticsLogger
import app.binding2.ProfileActivityBinding
import ui.dialog.ActionDialog
import ui.dialog.InputDialog
import ui.dialog.ThreeButtonDialog
import extension.setTopMargin
import app.currency.ImageLoader
import app.protocol.request.RequestSender
import id.AppUtils
import app.ui.main.UserInfoViewModel

class ProfileActivity : AppBaseActivity() {
    /**
     * Lazily inflated and first touched by setContentView in onCreate, so every later binding
     * access refers to the same views on screen.
     */
    private val binding by lazy { ProfileActivityBinding.inflate(layoutInflater, null, false) }
    private val viewModel: UserInfoViewModel by viewModels()
    /**
     * Defaults to 0 when the extra is missing; it is attached to every analytics event on this
     * screen.
     */
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", 0) }
    /**
     * Holds which image the next picker result applies to. requestPickFor sets it before the
     * permission request or picker launch, because the result callback has no other input telling
     * profile and background apart.
     */
    private var pickTarget = TARGET_PROFILE
    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. On grant it goes straight to the picker, using the
     * pickTarget already stored; on denial it offers a dialog leading to system settings.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            launchImagePicker()
        } else {
            val dialog = ActionDialog(this)
            dialog.setImage(R.drawable.ic_dialog_warning)
            dialog.setContents(AppUtils.getStringById(R.string.main_dialog_contents_permission_grant_fail))
            dialog.setPrimaryButton(getString(R.string.main_dialog_button_setting)) {
                // Builds a "package:" URI for this app so the settings screen opens on this app's
                // details page, where the permission can be granted by hand.
                val packageUri = Uri.fromParts("package", packageName, null)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
                startActivity(intent)
                dialog.dismiss()
            }
            dialog.addButton(getString(R.string.all_dialog_button_close)) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            val data = res.data?.takeIf { res.resultCode == RESULT_OK } ?: return@registerForActivityResult
            // Maps pickTarget to an image slot: TARGET_PROFILE goes to PlayUser.IMAGE_PROFILE and
            // TARGET_BACKGROUND to IMAGE_BACKGROUND, each with the picked content URI.
            when {
                pickTarget == TARGET_PROFILE && res.resultCode == RESULT_OK -> {
                    viewModel.updateImageFromUri(data.data!!, PlayUser.IMAGE_PROFILE)
                    AnalyticsLogger.logUserProfileEditPopupClick(
                        button = "ok",
                        component = "user_image",
                        scenarioId = scenarioId
                    )
                }

                pickTarget == TARGET_BACKGROUND && res.resultCode == RESULT_OK -> {
                    viewModel.updateImageFromUri(data.data!!, PlayUser.IMAGE_BACKGROUND)
                    AnalyticsLogger.logUserProfileEditPopupClick(
                        button = "ok",
                        component = "user_background",
                        scenarioId = scenarioId
                    )
                }
            }
            // Reached after any successful result with data, whichever branch ran.
            AppUtils.showToast(R.string.main_dialog_contents_change_image)
        }

    companion object {
        /**
         * Integer codes for the two editable images, shared by pickTarget, showImageChoiceDialog
         * and requestPickFor.
         */
        const val TARGET_PROFILE = 0
        const val TARGET_BACKGROUND = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // False when the extra is absent, so such a launch falls into the read-only mode that
        // reads everything from extras.
        val isUser = intent.getBooleanExtra("isUser", false)
        bindProfileData(isUser)
        if (isUser) {
            // Only own-user mode observes the view model; in the other mode the views hold only
            // the intent values.
            observeViewModel()
            val from = intent.getStringExtra("from")
            AnalyticsLogger.logUserProfileEnter(from = from.orEmpty(), scenarioId = scenarioId)
        }
        // Runs after setContentView because it adjusts margins on binding views.
        applyWindowFlags()
    }

    /**
     * Called on every focus change, for example when a dialog closes, so the window flags and
     * margins are set again each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        applyWindowFlags()
    }

    private fun applyWindowFlags() {
        // FLAG_LAYOUT_NO_LIMITS lets content draw under the status bar. The margin calls below
        // push the back button and the edit-background button down by the status bar height so
        // they are not covered.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        binding.btnBack.setTopMargin(AppUtils.getStatusBarHeight(this))
        binding.btnEditImageBackground.setTopMargin(AppUtils.getStatusBarHeight(this))
    }

    // Checks the name length: 3 to 16 characters are accepted.
    private fun validateName(text: String): String {
        val length = text.length
        // Returns a code string that the when in showNameEditDialog matches. For example, "ab"
        // (length 2) gives "short", "abc" gives "ok", and a 17-character name gives "long".
        return if (length < 3) "short" else if (length > 16) "long" else "ok"
    }

    private fun bindProfileData(isUser: Boolean) {
        if (isUser) {
            // The name text and the edit button trigger the same dialog and log the same event.
            binding.textName.setOnClickListener {
                showNameEditDialog()
                AnalyticsLogger.logUserProfileClickEdit(component = "name", scenarioId = scenarioId)
            }
            binding.btnEditName.visibility = View.VISIBLE
            binding.btnEditName.setOnClickListener {
                showNameEditDialog()
                AnalyticsLogger.logUserProfileClickEdit(component = "name", scenarioId = scenarioId)
            }
            binding.btnEditImageProfile.visibility = View.VISIBLE
            binding.btnEditImageProfile.setOnClickListener {
                showImageChoiceDialog(TARGET_PROFILE)
                AnalyticsLogger.logUserProfileClickEdit(component = "user_image", scenarioId = scenarioId)
            }
            binding.btnEditImageBackground.visibility = View.VISIBLE
            binding.btnEditImageBackground.setOnClickListener {
                showImageChoiceDialog(TARGET_BACKGROUND)
                AnalyticsLogger.logUserProfileClickEdit(component = "user_background", scenarioId = scenarioId)
            }
        } else {
            // Any missing extra is null here.
            val name = intent.getStringExtra("name")
            val image = intent.getStringExtra("image")
            val message = intent.getStringExtra("message")
            val background = intent.getStringExtra("background")
            // Set values.
            binding.textName.text = name
            ImageLoader.loadWithDefaultColor(this, image, binding.imageProfile)
            // Turns literal backslash-n sequences into real line breaks; a null message shows as
            // empty text.
            binding.textStatusMessage.text = message?.replace("\\n", "\n") ?: ""
            // A null background leaves the view as laid out, while an empty string hides it in
            // showBackgroundImage.
            if (background != null) {
                showBackgroundImage(background)
            }
            // Set listeners.
            binding.imageProfile.setOnClickListener {
                AppUtils.showSingleImage(this, image)
                AnalyticsLogger.logClickProfileImage(from = "profile")
            }
            binding.imageBackgroundProfile.setOnClickListener {
                AppUtils.showSingleImage(this, background)
                AnalyticsLogger.logClickProfileImage(from = "background")
            }
        }
        // Set in both modes.
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    private fun observeViewModel() {
        // Each emission rebinds the view. The image binders also replace the click listener, so a
        // tap always opens the most recent path.
        viewModel.userName.observe(this) { showName(it) }
        viewModel.profileImage.observe(this) { bindProfileImage(it) }
        viewModel.backgroundImage.observe(this) { bindBackgroundImage(it) }
    }

    private fun showName(name: String) {
        binding.textName.text = name
    }

    private fun bindProfileImage(path: String) {
        // The loader receives only the view, not path; path is used only by the tap listener
        // below.
        ImageLoader.loadUserProfileImage(this, binding.imageProfile)
        binding.imageProfile.setOnClickListener {
            AppUtils.showSingleImage(this, path)
            AnalyticsLogger.logUserProfileClickImage(
                component = "user_image",
                scenarioId = scenarioId
            )
        }
    }

    private fun bindBackgroundImage(path: String) {
        ImageLoader.loadBackgroundImage(this, binding.imageBackgroundProfile)
        binding.imageBackgroundProfile.setOnClickListener {
            AppUtils.showSingleImage(this, path)
            AnalyticsLogger.logUserProfileClickImage(
                component = "user_background",
                scenarioId = scenarioId
            )
        }
    }

    private fun showBackgroundImage(path: String) {
        // INVISIBLE hides the image but keeps its layout space.
        if (path.isEmpty()) {
            binding.imageBackgroundProfile.visibility = View.INVISIBLE
            return
        }
        ImageLoader.loadWithDefaultColor(this, path, binding.imageBackgroundProfile)
        binding.imageBackgroundProfile.visibility = View.VISIBLE
    }

    private fun showNameEditDialog() {
        val dialog = InputDialog(this)
        dialog.setImage(R.drawable.ic_dialog_speaker)
        dialog.setContents(getString(R.string.main_dialog_contents_edit_name))
        // if change is clicked.
        dialog.setPrimaryButton(getString(R.string.all_dialog_button_change)) {
            // Whitespace is removed before validation, so the length counts the stripped text, and
            // that same text is sent. For example, " a b " becomes "ab" and is rejected as short.
            val text = AppUtils.removeWhitespace(dialog.binding.editInput.text.toString())
            val result = validateName(text)
            when (result) {
                "ok" -> {
                    AnalyticsLogger.logUserProfileEditPopupClick(
                        button = "ok",
                        component = "name",
                        scenarioId = scenarioId
                    )
                    // The dialog closes only on "ok"; for "short" or "long" it stays open showing
                    // the error, so the user can retry.
                    dialog.dismiss()
                    // The on-screen name is not set here; in own-user mode the text changes only
                    // through the userName observer.
                    RequestSender.requestUpdateUserName(text)
                }

                "short" -> {
                    // The warning icon and error text stay visible until a valid entry dismisses
                    // the dialog.
                    dialog.setImage(R.drawable.ic_dialog_warning)
                    dialog.binding.textError.apply {
                        this.text = getString(R.string.main_dialog_contents_edit_fail_short)
                        visibility = View.VISIBLE
                    }
                }

                "long" -> {
                    dialog.setImage(R.drawable.ic_dialog_warning)
                    dialog.binding.textError.apply {
                        this.text = getString(R.string.main_dialog_contents_edit_fail_long)
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        // if cancel is clicked.
        dialog.addButton(getString(R.string.all_dialog_button_cancel)) {
            AnalyticsLogger.logUserProfileEditPopupClick(
                button = "cancel",
                component = "name",
                scenarioId = scenarioId
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showImageChoiceDialog(target: Int) {
        // Each button lambda captures target, so one dialog class serves both images.
        val dialog = ThreeButtonDialog(this)
        // pick image from external storage.
        dialog.setPrimaryButton(getString(R.string.main_dialog_button_choose_picture)) {
            // Dismissed first so the dialog does not stay behind the permission prompt or the
            // picker.
            dialog.dismiss()
            requestPickFor(target)
        }
        // reset profile or background.
        dialog.setSecondButton(getString(R.string.main_dialog_button_choose_default_image)) {
            // Resets to the default by passing the slot constant to updateProfileImage; no
            // permission or picker is involved.
            when (target) {
                TARGET_PROFILE -> {
                    viewModel.updateProfileImage(PlayUser.IMAGE_PROFILE)
                    AnalyticsLogger.logUserProfileEditPopupClick(
                        button = "default",
                        component = "user_image",
                        scenarioId = scenarioId
                    )
                }

                TARGET_BACKGROUND -> {
                    viewModel.updateProfileImage(PlayUser.IMAGE_BACKGROUND)
                    AnalyticsLogger.logUserProfileEditPopupClick(
                        button = "default",
                        component = "user_background",
                        scenarioId = scenarioId
                    )
                }
            }
            // Shown for either target, as in the picker result path.
            AppUtils.showToast(R.string.main_dialog_contents_change_image)
            dialog.dismiss()
        }
        // Cancel.
        dialog.setFirstButton(getString(R.string.all_dialog_button_cancel)) {
            // Cancel only logs and closes; pickTarget is left unchanged.
            when (target) {
                TARGET_PROFILE -> AnalyticsLogger.logUserProfileEditPopupClick(
                    button = "cancel",
                    component = "user_image",
                    scenarioId = scenarioId
                )

                TARGET_BACKGROUND -> AnalyticsLogger.logUserProfileEditPopupClick(
                    button = "cancel",
                    component = "user_background",
                    scenarioId = scenarioId
                )
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun requestPickFor(target: Int) {
        // Must be set before either branch, since both paths end in pickImageLauncher's callback,
        // which reads it.
        pickTarget = target
        // If READ_EXTERNAL_STORAGE is already granted, the picker opens directly. Otherwise
        // permissionLauncher asks for it, and its callback opens the picker on grant.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            launchImagePicker()
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun launchImagePicker() {
        // Builds an ACTION_PICK intent for images; pickImageLauncher receives the result.
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.type = "vnd.android.cursor.dir/image"
        photoPickerIntent.action = Intent.ACTION_PICK
        pickImageLauncher.launch(photoPickerIntent)
    }

}
