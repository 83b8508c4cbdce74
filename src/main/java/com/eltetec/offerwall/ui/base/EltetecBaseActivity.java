/*
 * Hosts an offer screen built from a UserInfo2 that onCreate reads from the saved bundle or,
 * failing that, from the launching intent. onCreate then sets the subclass content layout and
 * calls init, which closes the screen with a not-found toast when there is no item. Otherwise init
 * calls OfferUtils.setOrientation, binds the shell views and inflates the subclass header content
 * into them. It then asks the subclass for a BaseOfferwallView and adds that handler's view to the
 * container. The handler calls back into refreshHeader to show, title and tint the header bar, and
 * its close or permission-denied callbacks end the screen. Every resume after the first forwards
 * to the handler's onPermissionGranted, and onDestroy releases the handler only when the view mode
 * is at most 1.
 */
package com.eltetec.offerwall.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DefaultOfferwallView;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;

public abstract class EltetecBaseActivity extends AppCompatActivity {
    /**
     * Offer data read in onCreate; it stays null when neither the saved bundle nor the intent
     * carries it under UserInfo2.TAG, and init then ends the screen.
     */
    public UserInfo2 item;
    /**
     * Set in attachHeader; it stays null when init finished early, which is why onDestroy and
     * onResume check it.
     */
    private BaseOfferwallView headerHandler;
    /**
     * False until the first onResume, so the handler hears onPermissionGranted only on a later
     * return to the screen, never on first display.
     */
    private boolean resumed;
    private LinearLayoutCompat container;
    private LinearLayoutCompat header;
    private AppCompatTextView headerTitle;
    private AppCompatImageButton backButton;
    private RelativeLayout headerContainer;
    private AppCompatImageView headerImageTitle;

    /**
     * Needs findViews to have run, since the handler view is added to container and the refresh
     * callback touches the header views.
     */
    private void attachHeader() {
        headerHandler = createHeaderHandler();

        headerHandler.setRefreshListener(this::refreshHeader);

        // Both close and permission denial end the screen; onAction does nothing here.
        EltetecCloseImpl listener = new EltetecCloseImpl() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPermissionDenied() {
                finish();
            }

            @Override
            public void onAction() {

            }
        };
        View view = headerHandler.createView(listener);
        // A handler that cannot build its view ends the screen with the not-found toast instead of
        // leaving the container empty.
        if (view == null) {
            showErrorAndFinish();
            return;
        }
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 
                LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        container.addView(view);
    }

    private void setupBackButton() {
        if (hasBackButton()) {
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Order matters: header must be bound before attachHeaderView inflates into it, and setupViews
     * runs last so subclasses find every shell view already bound.
     */
    private void findViews () {
        container = findViewById(R.id.eltetec_container);
        header = findViewById(R.id.eltetec_header);
        attachHeaderView();

        headerContainer = findViewById(R.id.eltetec_header_container);
        headerTitle = findViewById(R.id.eltetec_header_title);
        headerImageTitle = findViewById(R.id.eltetec_header_image_title);
        backButton = findViewById(R.id.eltetec_back);
        applyTitleGravity();
        setupViews();
    }

    protected abstract void setupViews();

    private void applyHeaderBackground() {
        // Tints only when the subclass opts in and the item carries a non-zero colour flag;
        // otherwise the layout's own background stays.
        if (hasHeaderColor() && OfferUtils.getColorFlagOrZero(item) != 0) {
            headerContainer.setBackgroundColor(OfferUtils.getColorFlag(item.getViewOptions()));
        }
    }

    private void applyTitleGravity() {
        if (OfferUtils.isTopOffer(item)) {
            headerTitle.setGravity(Gravity.START);
        }
    }

    /**
     * An image title takes priority: with a non-zero resource from getPointValue the text title is
     * hidden and no text is set. Without one, subclass text wins over the view-options title, and
     * with neither the title keeps its current text. Layouts without an image title skip straight
     * to the text.
     */
    private void updateTitle() {
        if (headerImageTitle != null) {
            int imageResId = OfferUtils.getPointValue(item);
            if (imageResId != 0) {
                headerTitle.setVisibility(View.GONE);
                headerImageTitle.setVisibility(View.VISIBLE);
                headerImageTitle.setImageResource(imageResId);
                return;
            } else {
                headerTitle.setVisibility(View.VISIBLE);
                headerImageTitle.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(getHeaderTitleText())) {
            headerTitle.setText(getHeaderTitleText());
        } else if (OfferUtils.hasOfferInfo(item) && !TextUtils.isEmpty(item.getViewOptions().getTitle())) {
            headerTitle.setText(item.getViewOptions().getTitle());
        }
    }

    private void showErrorAndFinish() {
        OfferUtils.showNotFoundToast(this);
        finish();
    }

    /**
     * True for view mode 0 or 1 (or lower); mode 2 or above gives false, as does an item without
     * offer info.
     */
    private boolean hasSingleStep() {
        return OfferUtils.hasOfferInfo(item) && item.getViewOptions().getViewMode() <= 1;
    }

    /**
     * Called by the header handler; a hidden header bar is shown again before title and colour are
     * refreshed.
     */
    private void refreshHeader() {
        if (headerContainer.getVisibility() == View.GONE) {
            headerContainer.setVisibility(View.VISIBLE);
        }
        updateTitle();
        applyHeaderBackground();
    }

    private void trackOpen() {
        OfferUtils.setOrientation(this, item);
    }

    /**
     * CPE offers get the premium bar layout and others the default header; it is inflated without
     * a parent, so the caller attaches it.
     */
    public View createHeaderView(LayoutInflater inflater) {
        if (OfferUtils.isCpeOffer(item)) {
            return inflater.inflate(R.layout.eltetec_header_bar_premium, null, false);
        } else {
            return inflater.inflate(R.layout.eltetec_header_default, null, false);
        }
    }

    public int getLayoutResId() {
        return R.layout.eltetec_activity_default;
    }

    protected abstract boolean hasBackButton();
    protected abstract boolean hasHeaderColor();
    public BaseOfferwallView newHeaderHandler() {
        return new DefaultOfferwallView(this, item);
    }
    protected abstract String getHeaderTitleText();

    /**
     * Orientation is applied first, then views, handler and back button, because attachHeader and
     * setupBackButton use views bound by findViews.
     */
    public void init() {
        if (item == null) {
            showErrorAndFinish();
            return;
        }
        trackOpen();

        findViews();
        attachHeader();
        setupBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle wins over the intent, so a recreated screen keeps the item it had saved.
        if (savedInstanceState != null) {
            item = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
        } else if (getIntent() != null) {
            item = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.TAG);
        }

        setContentView(getContentLayoutId());
        init();
    }

    protected abstract int getContentLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerHandler != null && hasSingleStep()) {
            headerHandler.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
        } else {
            if (headerHandler != null) {
                headerHandler.onPermissionGranted();
            }
        }
    }

    protected abstract BaseOfferwallView createHeaderHandler();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null item is not saved, so the restore then finds none and init closes the screen.
        if (item != null) {
            outState.putSerializable(UserInfo2.TAG, item);
        }
    }

    public boolean isCloseEnabled() {
        return true;
    }

    public boolean isStandard() {
        // Inverse of the CPE check that chooses the header layout.
        return !OfferUtils.isCpeOffer(item);
    }

    protected abstract View inflateHeaderContent(LayoutInflater inflater);

    private void attachHeaderView() {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        header.addView(inflateHeaderContent(inflater));
    }
}
