/*
 * Shows the detail of one offer and lets the user act on it. onCreate reads the item, app key and
 * bridge price from the saved bundle or the intent and applies the saved night mode. Once init has
 * checked the item and key, it binds views, creates two view models and subscribes to their data.
 * Every resume reloads the detail, and each arrival runs bindDetail, which fills banner, icon,
 * type badge, texts and the confirm button. Confirm taps choose download or launch from the button
 * state; the action view model's results open a URL, start the installed app or end the screen
 * returning the app key. Both view models' loading flags drive one shared dialog.
 */
package com.eltetec.offerwall.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.Constants;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferDetail;
import com.eltetec.offerwall.core.OfferDetailViewModel;
import com.eltetec.offerwall.core.OfferEvent;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.OfferwallTypes;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.core.RequestQueueProvider;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.contact.EltetecContactLandscapeActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

public abstract class EltetecBaseDetailActivity extends AppCompatActivity {
    /**
     * Offer from the intent or saved bundle; the bridge button changes it in place before passing
     * it on.
     */
    protected UserInfo2 item;
    /**
     * Null until the first detail arrives; bindDetail and the confirm click both do nothing while
     * it is null.
     */
    protected OfferDetail detail;
    /**
     * Required: init closes the screen when it is null or empty, and finishWithResult hands it
     * back to the caller.
     */
    private String appKey;
    /**
     * Zero when the extra is absent; any positive value shows the bridge button, becomes the
     * reward filter mode when that button is tapped, and makes destruction call
     * applyDefaultNightMode.
     */
    private int bridgePrice;

    private AppCompatImageButton backButton;
    private RelativeLayout typeContainer;

    private AppCompatTextView headerTitle;
    private AppCompatTextView typeText;
    private AppCompatTextView titleText;
    private AppCompatTextView contentText;

    private NetworkImageView bannerImage;
    private NetworkImageView iconImage;

    private AppCompatTextView rewardText;
    private CardView confirmCard;
    private AppCompatTextView confirmText;
    private AppCompatTextView explanationText;

    /**
     * Set at the end of init and changeable through setReady; bindDetail colours the reward text
     * only while it is true.
     */
    private boolean initialized;
    private FrameLayout contactButton;
    private RelativeLayout bannerLayout;
    private AppCompatTextView bannerTitle;
    private AppCompatTextView bannerContent;

    private Dialog dialog;
    private OfferwallViewModel actionViewModel;
    private OfferDetailViewModel detailViewModel;
    private ImageLoader imageLoader;
    /**
     * Display width in pixels, taken once in init and used to size the banner.
     */
    private int screenWidth;
    private RelativeLayout footerContainer;

    /**
     * Zero means no colour, and applyBannerColor then leaves the footer background alone.
     */
    protected abstract int getHeaderColor();

    private FrameLayout bridgeMoreButton;


    /**
     * Besides binding views, this creates the loading dialog, image loader and both view models,
     * so it must run before observeViewModels; onInitContent comes last so subclasses find all of
     * these ready.
     */
    private void findViews () {
        backButton = findViewById(R.id.eltetec_back);
        typeContainer = findViewById(R.id.eltetec_type_container);
        headerTitle = findViewById(R.id.eltetec_header_title);
        typeText = findViewById(R.id.eltetec_type);
        titleText = findViewById(R.id.eltetec_title);
        contentText = findViewById(R.id.eltetec_content);
        bannerImage = findViewById(R.id.eltetec_banner);
        iconImage = findViewById(R.id.eltetec_image_icon);
        rewardText = findViewById(R.id.eltetec_reward);
        confirmCard = findViewById(R.id.eltetec_confirm);
        confirmText = findViewById(R.id.eltetec_confirm_text);
        explanationText = findViewById(R.id.eltetec_explanation);
        contactButton = findViewById(R.id.eltetec_contact);
        bannerLayout = findViewById(R.id.eltetec_layout_banner);
        bannerTitle = findViewById(R.id.eltetec_banner_title);
        bannerContent = findViewById(R.id.eltetec_banner_content);
        bridgeMoreButton = findViewById(R.id.eltetec_bridge_more);
        footerContainer = findViewById(R.id.eltetec_footer_container);
        dialog = DialogFactory.createLoadingDialog(this);
        imageLoader = RequestQueueProvider.getRequestQueue(this);
        actionViewModel = new OfferwallViewModel(this);
        detailViewModel = new OfferDetailViewModel(this);
        applyHeaderGravity();
        applyBannerColor();
        onInitContent();
    }

    private void init() {
        // Without an item or app key the screen closes at once, before any view model exists and
        // without setting a result.
        if (item == null || TextUtils.isEmpty(appKey)) {
            finish();
            return;
        }
        // Read before the views are bound because bindDetail computes the banner height from it.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        findViews();
        setClickListeners();
        observeViewModels();
        headerTitle.setText(R.string.eltetec_offerwall_detail_title);
        initialized = true;
    }

    private void applyHeaderGravity() {
        if (OfferUtils.isTopOffer(item)) {
            headerTitle.setGravity(Gravity.START);
        }
    }

    /**
     * The caller receives RESULT_OK with the app key under the same extra name used to open this
     * screen.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", appKey);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Detail errors go to onActionResult, which always finishes; action errors go to
     * onCompletionResult, which may keep the screen open.
     */
    private void observeViewModels() {
        detailViewModel.getDetail().observe(this, this::onDetailLoaded);
        detailViewModel.getError().observe(this, this::onActionResult);
        detailViewModel.getLoading().observe(this, this::updateDialog);
        actionViewModel.getCustomUrl().observe(this, this::onOpenResult);
        actionViewModel.getCompResult().observe(this, this::onInstallResult);
        actionViewModel.getErrors().observe(this, this::onCompletionResult);
        actionViewModel.getLoading().observe(this, this::updateDialogVisibility);
    }

    /**
     * Both hand the item and app key to the action view model (the second opens with a session);
     * outcomes come back through the observers set in observeViewModels.
     */
    private void startDownload() {
        OfferUtils.delegateOpen(actionViewModel, this, item, appKey);
    }
    private void startLaunch() {
        OfferUtils.delegateOpenWithSession(actionViewModel, this, item, appKey);
    }

    private void refreshStatus() {
        // detailViewModel is null when init ended early, yet onResume still runs, hence the check.
        if (detailViewModel != null) {
            detailViewModel.loadDetail(this, item, appKey);
        }
    }

    private void applyBannerColor(){
        if (getHeaderColor() != 0) {
            if (footerContainer != null) {
                footerContainer.setBackgroundColor(getHeaderColor());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle wins over the intent; a missing bridge price reads as 0 either way.
        if (savedInstanceState != null) {
            item = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
            appKey = savedInstanceState.getString("ELTETEC_OFFERWALL_APP_KEY");
            bridgePrice = savedInstanceState.getInt("ELTETEC_OFFERWALL_BRIDGE_PRICE");
        } else if (getIntent() != null) {
            item = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.TAG);
            appKey = getIntent().getStringExtra("ELTETEC_OFFERWALL_APP_KEY");
            bridgePrice = getIntent().getIntExtra("ELTETEC_OFFERWALL_BRIDGE_PRICE", 0);
        }

        // Runs before the content view is set and even when init later closes the screen.
        initTracking();

        setContentView(getContentLayoutResId());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
    }

    /**
     * Only a screen opened with a positive bridge price calls applyDefaultNightMode here;
     * subclasses that override this need to call super to keep that.
     */
    protected void releaseResources() {
        if (item != null) {
            if (bridgePrice > 0) {
                OfferUtils.applyDefaultNightMode(item);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (item != null) {
            outState.putSerializable(UserInfo2.TAG, item);
        }
        // App key and bridge price are saved even when the item is null.
        outState.putString("ELTETEC_OFFERWALL_APP_KEY", appKey);
        outState.putInt("ELTETEC_OFFERWALL_BRIDGE_PRICE", bridgePrice);
    }

    /**
     * CPE offers use the premium detail layout, others the default one.
     */
    protected int getLayoutResId() {
        if (OfferUtils.isCpeOffer(item)) {
            return R.layout.eltetec_detail_activity_bar_premium;
        } else {
            return R.layout.eltetec_detail_activity_default;
        }
    }

    protected abstract int getContentLayoutResId();

    /**
     * Called at the end of findViews, once views, dialog, loader and view models exist.
     */
    protected abstract void onInitContent();

    /**
     * Does nothing until a detail has arrived. A view-options colour overrides the detail colour
     * unless it is 0 or Constants.DEFAULT_COLOR.
     */
    protected void bindDetail() {
        if (detail != null) {
            // The colour override and bridge button apply only to items with offer info; the
            // override is written into detail, so every later getButtonColor read, including the
            // bridge stroke, reward text and confirm button, returns it.
            if (OfferUtils.hasOfferInfo(item)) {
                int colorFromViewOptions = OfferUtils.getColorFlag(item.getViewOptions());
                if (colorFromViewOptions != 0 && colorFromViewOptions != Constants.DEFAULT_COLOR) {
                    detail.setButtonColor(colorFromViewOptions);
                }
                if (bridgeMoreButton != null) {
                    if (bridgePrice > 0) {
                        bridgeMoreButton.setVisibility(View.VISIBLE);
                        GradientDrawable bridgeButtonDrawable =
                                (GradientDrawable) bridgeMoreButton.getBackground();
                        // The outline is 1dp in the button colour; the layout has to give this
                        // button a GradientDrawable background for the cast.
                        bridgeButtonDrawable.setStroke(OfferUtils.dpToPx(this, 1.0f), detail.getButtonColor());
                    } else {
                        bridgeMoreButton.setVisibility(View.GONE);
                    }
                }
            }

            // The banner shows only with a non-empty URL, the detail's banner flag set and an
            // offer that is not CPI.
            if (!TextUtils.isEmpty(detail.getBannerUrl()) && detail.isBannerVisible() && !OfferUtils.isCpiOffer(item)) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    final ViewGroup.LayoutParams bannerLayoutParams =
                            bannerLayout.getLayoutParams();
                    // Height is 1.083 times the width, and for types D and C the width first loses
                    // 32dp. On a 1080px screen where 32dp is 96px that is (1080 - 96) * 1.083 =
                    // 1065 after truncation; other types get 1080 * 1.083 = 1169.
                    if (OfferwallTypes.isOfferTypeD(this) || OfferwallTypes.isOfferTypeC(this)) {
                        bannerLayoutParams.height =
                                (int) ((screenWidth - OfferUtils.dpToPx(this, 32.0f)) * 1.083f);
                    } else {
                        bannerLayoutParams.height = (int) (screenWidth * 1.083f);
                    }
                    bannerLayout.setLayoutParams(bannerLayoutParams);
                } else {
                    // Layouts without the banner wrapper size the image itself to the full-width
                    // height.
                    final ViewGroup.LayoutParams lp = bannerImage.getLayoutParams();
                    lp.height = (int) (screenWidth * 1.083f);
                    bannerImage.setLayoutParams(lp);
                }
                bannerImage.setVisibility(View.VISIBLE);
                bannerImage.setImageUrl(detail.getBannerUrl(), imageLoader);
            } else {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
                bannerImage.setVisibility(View.GONE);
            }

            iconImage.setImageUrl(detail.getIconUrl(), imageLoader);

            // Badge outline and type text share one colour chosen from the detail's type code.
            final int typeTextColor = OfferUtils.getTypeColor(this, detail.getTypeCode());
            GradientDrawable drawable = (GradientDrawable) typeContainer.getBackground();
            drawable.setStroke(OfferUtils.dpToPx(this, 1.0f), typeTextColor);
            typeText.setTextColor(typeTextColor);
            typeText.setText(detail.getTypeText());

            // CPS offers with a visible banner use the premium title in both the banner and the
            // main title.
            if (detail.isBannerVisible() && OfferUtils.isCpsOffer(item)) {
                    if (bannerTitle != null) {
                        bannerTitle.setText(detail.getPremiumTitle());
                    }
                    titleText.setText(detail.getPremiumTitle());
            } else {
                    if (bannerTitle != null) {
                        bannerTitle.setText(detail.getTitle());
                    }
                    titleText.setText(detail.getTitle());
            }

            // Empty content hides both the banner content and the main content view.
            if (!TextUtils.isEmpty(detail.getContent())) {
                if (bannerContent != null) {
                    bannerContent.setText(detail.getContent());
                }
                contentText.setText(detail.getContent());
            } else {
                if (bannerContent != null) {
                    bannerContent.setVisibility(View.GONE);
                }
                contentText.setVisibility(View.GONE);
            }

            if (rewardText != null) {
                rewardText.setText(getRewardText());
                if (initialized) {
                    rewardText.setTextColor(detail.getButtonColor());
                }
            }

            explanationText.setText(detail.getExplanation());
            // Subclasses decide how the confirm button is drawn; setButtonText is the shared
            // version they can call.
            updateConfirmButton(confirmText);
        }
    }

    private void initTracking() {
        OfferUtils.applySavedNightMode(this, item);
    }

    /**
     * Lets subclasses switch the reward-text colouring in bindDetail on or off.
     */
    protected void setReady(boolean ready) {
        this.initialized = ready;
    }

    /**
     * Text for the reward view, read again on every bind.
     */
    protected abstract String getRewardText();

    protected abstract void updateConfirmButton(AppCompatTextView confirmText);

    /**
     * COMPLETE, and any unknown state, shows the complete text in gray. CONFIRM shows, for CPI,
     * the alternative text or else the confirm string, and for other types the complete string.
     * PENDING shows the detail's confirm text or else the complete string. Both non-complete
     * states use the detail's button colour; detail must be non-null.
     */
    protected void setButtonText(AppCompatTextView confirmText) {
        int buttonState = getButtonState();
        String text;
        int buttonColor;

        switch (buttonState) {
            case ButtonState.COMPLETE:
            default:
                text = getString(R.string.eltetec_offerwall_participation_complete);
                buttonColor = ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04);
                break;
            case ButtonState.CONFIRM:
                if (TextUtils.equals(detail.getType(), "CPI")) {
                    if (TextUtils.isEmpty(detail.getConfirmAltText())) {
                        text = getString(R.string.eltetec_offerwall_participation_confirm);
                    } else {
                        text = detail.getConfirmAltText();
                    }
                } else {
                    text = getString(R.string.eltetec_offerwall_participation_complete);
                }
                buttonColor = detail.getButtonColor();
                break;
            case ButtonState.PENDING:
                if (TextUtils.isEmpty(detail.getConfirmText())) {
                    text = getString(R.string.eltetec_offerwall_participation_complete);
                } else {
                    text = detail.getConfirmText();
                }
                buttonColor = detail.getButtonColor();
                break;
        }

        confirmText.setText(text);
        confirmCard.setCardBackgroundColor(buttonColor);
    }

    /**
     * Completion wins over status, and a completed detail stores the app key in PrefsStore on
     * every call, from setButtonText or a confirm tap. Status 0 and any unknown status map to
     * PENDING, status 1 to CONFIRM.
     */
    protected int getButtonState() {
        if (detail.isCompleted()) {
            PrefsStore.getInstance().setAttpAppKey(this, appKey);
            return ButtonState.COMPLETE;
        } else if (detail.getStatus() == ActivityState.CREATE) {
            return ButtonState.PENDING;
        } else if (detail.getStatus() == ActivityState.PARTICIPATING) {
            return ButtonState.CONFIRM;
        } else {
            return ButtonState.PENDING;
        }
    }

    /**
     * Values returned by getButtonState and switched on by setButtonText and the confirm click.
     */
    private class ButtonState {
        static final int COMPLETE = 0;
        static final int PENDING = 1;
        static final int CONFIRM = 2;
    }

    /**
     * Status codes compared with detail.getStatus().
     */
    private class ActivityState {
        static final int CREATE = 0;
        static final int PARTICIPATING = 1;
    }

    /**
     * Passes the same item on, choosing the landscape contact screen when OfferUtils.isLandscape
     * reports the item as landscape.
     */
    private void openContact(View v) {
        Intent intent;
        if (OfferUtils.isLandscape(item)) {
            intent = new Intent(this, EltetecContactLandscapeActivity.class);
        } else {
            intent = new Intent(this, EltetecContactActivity.class);
        }
        intent.putExtra(UserInfo2.TAG, item);
        startActivity(intent);
    }

    /**
     * Needs a loaded detail; joins its URL path with the item through OfferUtils.buildUrl.
     */
    protected String buildDetailUrl() {
        return OfferUtils.buildUrl(this, detail.getUrlPath(), item);
    }

    /**
     * Each arrival replaces the previous detail, so the reload on every resume rebinds the whole
     * screen.
     */
    private void onDetailLoaded(OfferDetail value) {
        detail = value;

        bindDetail();
    }

    /**
     * Any detail error closes the screen, after a toast when it carries a message; no result is
     * set.
     */
    private void onActionResult(ErrorInfo errorInfo) {
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            ToastUtils.makeShortToast(this, errorInfo.getMessage()).show();
        }

        finish();
    }

    /**
     * Fed by the detail view model; since both view models share this dialog, a false from either
     * one dismisses it.
     */
    private void updateDialog(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(dialog);
        } else {
            OfferUtils.dismissDialog(dialog);
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

        confirmCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Taps before the first detail arrives are ignored, and COMPLETE has no branch, so
                // taps on a finished offer do nothing.
                if (detail != null) {
                    final int buttonState = getButtonState();
                    switch (buttonState) {
                        case ButtonState.PENDING:
                            // Non-CPI offers always download; CPI offers download only when the
                            // package is not installed, otherwise a toast says it already is.
                            if (!detail.getType().equals("CPI")) {
                                startDownload();
                            } else {
                                if (OfferUtils.isAppInstalled(EltetecBaseDetailActivity.this, detail.getPackageName())) {
                                    ToastUtils.makeShortToast(EltetecBaseDetailActivity.this, R.string.eltetec_offerwall_already_installed).show();
                                } else {
                                    startDownload();
                                }
                            }
                            break;
                        case ButtonState.CONFIRM:
                            // At CONFIRM, a CPI app that is not installed gets a toast and is
                            // downloaded; anything else is launched with a session.
                            if (detail.getType().equals("CPI") &&
                                    !OfferUtils.isAppInstalled(EltetecBaseDetailActivity.this, detail.getPackageName())) {
                                ToastUtils.makeShortToast(EltetecBaseDetailActivity.this, R.string.eltetec_offerwall_not_installed).show();
                                startDownload();
                            } else {
                                startLaunch();
                            }
                            break;
                    }
                }
            }
        });
        if (contactButton != null) {
            contactButton.setOnClickListener(this::openContact);
        }
        if (bridgeMoreButton != null) {
            bridgeMoreButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Sets the reward filter mode to bridgePrice, disables the reward and fixes
                    // the view options (style and layout 2 among them), then opens the default
                    // offerwall screen with the item. The same object is this screen's item, so
                    // the changes also stay here and in its saved state.
                    item.getReward().setFilterMode(bridgePrice);
                    item.getReward().setEnabled(false);
                    item.getViewOptions().setBridge(true);
                    item.getViewOptions().setShowFooter(false);
                    item.getViewOptions().setAnimated(true);
                    item.getViewOptions().setVisible(true);
                    item.getViewOptions().setShowLogo(true);
                    item.getViewOptions().setEnabled(true);
                    item.getViewOptions().setStyle(2);
                    item.getViewOptions().setLayout(2);

                    Intent intent = new Intent(EltetecBaseDetailActivity.this, EltetecDefaultActivity.class);
                    intent.putExtra(UserInfo2.TAG, item);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens the URL of a custom-url event; null events are ignored.
     */
    private void onOpenResult(OfferEvent offerEvent) {
        if (offerEvent != null) {
            OfferUtils.openUrl(EltetecBaseDetailActivity.this, offerEvent.getUrl());
        }
    }

    /**
     * Dismiss handler of the code-9999 message dialog; closing it ends the screen with a result.
     */
    private void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithResult();
    }

    /**
     * Shows the event message, then starts the detail's package; a launch failure is only logged
     * and the screen stays open.
     */
    private void onInstallResult(OfferEvent offerEvent) {
        if (offerEvent != null) {
            if (!TextUtils.isEmpty(offerEvent.getMessage())) {
                ToastUtils.makeShortToast(EltetecBaseDetailActivity.this, offerEvent.getMessage()).show();
            }

            try {
                OfferUtils.launchApp(this, detail.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Install and run error codes store their URL in PrefsStore before the toast. Code 9999 shows
     * a message dialog instead, and the screen closes when it is dismissed. Otherwise only code 88
     * keeps the screen open; null errors and empty messages finish with a result straight away.
     */
    private void onCompletionResult(ErrorInfo errorInfo) {
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            // Install codes pass the error's URL to addCompletedAppKey and run codes to
            // addDailyAppKey; other error codes only toast.
            if (errorInfo.isErrorCode(errorInfo.getCode())) {
                if (errorInfo.isInstallCode(errorInfo.getCode())) {
                    PrefsStore.getInstance().addCompletedAppKey(this, errorInfo.getUrl());
                } else if (errorInfo.isRunCode(errorInfo.getCode())) {
                    PrefsStore.getInstance().addDailyAppKey(this, errorInfo.getUrl());
                }
                ToastUtils.makeShortToast(EltetecBaseDetailActivity.this, errorInfo.getMessage()).show();
            } else if (errorInfo.getCode() == 9999) {
                DialogFactory.showMessageDialog(this, errorInfo.getMessage(),(EltetecBaseDetailActivity.this::onDialogDismiss));
                return;
            } else {
                ToastUtils.makeShortToast(EltetecBaseDetailActivity.this, errorInfo.getMessage()).show();
            }

            if (errorInfo.getCode() == 88) {
                return;
            }
        }

        finishWithResult();
    }

    /**
     * Same as updateDialog, driven by the action view model's loading flag.
     */
    private void updateDialogVisibility(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(dialog);
        } else {
            OfferUtils.dismissDialog(dialog);
        }
    }
}
