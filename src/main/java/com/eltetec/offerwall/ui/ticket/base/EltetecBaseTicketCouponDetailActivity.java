/*
 * Shows one coupon's details and allows redemption only when the user's point balance covers its
 * cost. onCreate restores the coupon index and balance from saved state or from the launching
 * intent. initViews then finds the views, asks ProductViewModel for that coupon and observes its
 * detail, error and loading streams. bindCoupon fills the views and records the coupon's required
 * points. The confirm button compares these against the balance: if they are covered it opens the
 * subclass's confirm screen, otherwise a toast explains the shortfall. applyTheme tints the
 * confirm button and point text with the color derived from userInfo.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.RequestQueueProvider;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

public abstract class EltetecBaseTicketCouponDetailActivity extends EltetecCommonTicketActivity {
    private AppCompatTextView brandView;
    protected AppCompatTextView nameView;
    private NetworkImageView thumbnail;
    private ImageLoader imageLoader;
    protected AppCompatTextView pointView, descView;
    /**
     * Index of the coupon to load, received from the list screen and forwarded to the confirm
     * screen.
     */
    protected int couponIndex;
    /**
     * Balance received from the list screen. It is only read here, never updated.
     */
    protected int point;
    private Dialog progressDialog;
    protected ProductViewModel viewModel;

    protected abstract int getCouponDetailLayoutId();
    protected abstract Intent createConfirmIntent(Context context);
    protected abstract Intent createHistoryIntent(Context context);


    /**
     * Stays 0 until bindCoupon runs. Before the coupon loads, the confirm check therefore passes
     * for any non-negative balance.
     */
    protected int requiredPoint;

    protected CardView confirmButton;

    @Override
    protected int getLayoutId() {
        return getCouponDetailLayoutId();
    }

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    private void requestCoupon() {
        if (viewModel != null) {
            // Loads the single coupon for couponIndex. The result arrives through onCouponLoaded.
            viewModel.loadProductView(this, userInfo, couponIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority. With neither saved state nor an intent, both values stay 0.
        if (savedInstanceState != null) {
            couponIndex = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX");
            point = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        } else {
            if (getIntent() != null) {
                couponIndex =
                        getIntent()
                                .getIntExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", 0);
                point = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
            }
        }
        initViews();
        setupListeners();
        // applyTheme runs after initViews because it uses confirmButton and pointView, which are
        // found there.
        applyTheme();
    }

    @Override
    public void initViews() {
        super.initViews();
        thumbnail = findViewById(R.id.eltetec_image);
        brandView = findViewById(R.id.eltetec_brand);
        nameView = findViewById(R.id.eltetec_name);
        pointView = findViewById(R.id.eltetec_point);
        descView = findViewById(R.id.eltetec_desc);
        confirmButton = findViewById(R.id.eltetec_confirm);
        progressDialog = DialogFactory.createLoadingDialog(this);
        imageLoader = RequestQueueProvider.getRequestQueue(this);
        viewModel = new ProductViewModel(this);

        requestCoupon();
        observeViewModel();
    }


    /**
     * confirmButton is used without a null check, so every detail layout must contain
     * eltetec_confirm. pointView is optional.
     */
    protected void applyTheme() {
        setTitleText(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
        int color = OfferUtils.getColorOrDefault(userInfo);
        confirmButton.setCardBackgroundColor(color);

        if (pointView != null) {
            pointView.setTextColor(color);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored boxed and read back with getInt in onCreate.
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", point);
    }

    /**
     * Protected so a subclass can add or replace observers. Each observer is registered with this
     * activity as lifecycle owner.
     */
    protected void observeViewModel() {
        viewModel.getCouponDetail().observe(this, this::onCouponLoaded);
        viewModel.getError().observe(this, this::handleError);
        viewModel.getLoading().observe(this, this::toggleProgress);
    }

    private void onCouponLoaded(CouponItem coupon) {
        // A null detail is ignored and leaves the views unchanged.
        if (coupon != null) {
            bindCoupon(coupon);
        }
    }

    /**
     * Any error emission ends the screen. A toast comes first only when the message is non-empty.
     */
    private void handleError(ErrorInfo error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(this, error.getMessage()).show();
        }
        finish();
    }

    private void toggleProgress(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(progressDialog);
        } else {
            OfferUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Protected so a subclass can bind extra fields. Calling super keeps requiredPoint matched to
     * the coupon being shown, which the confirm check relies on.
     */
    protected void bindCoupon(CouponItem dto) {
        requiredPoint = dto.getRequiredPoint();
        if (thumbnail != null) {
            thumbnail.setImageUrl(dto.getImageUrl(), imageLoader);
        }
        if (brandView != null) {
            brandView.setText(dto.getBrand());
        }
        if (nameView != null) {
            nameView.setText(dto.getName());
        }
        // Unlike the other views, descView is set without a null check, so the layout must provide
        // eltetec_desc.
        descView.setText(dto.getDescription());
        if (pointView != null) {
            // Shows the required points with the unit derived from userInfo, in the color set by
            // applyTheme.
            pointView.setText(OfferUtils.formatPointWithUnit(requiredPoint, userInfo));
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        menuButton.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Intent intent = createHistoryIntent(EltetecBaseTicketCouponDetailActivity.this);
                        startWithUser(intent);
                    }
                });

        confirmButton.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Equality is enough. With point 1200 and requiredPoint 1200 the confirm
                        // screen opens, while point 500 against 1200 shows the toast instead.
                        if (point >= requiredPoint) {
                            Intent confirm = createConfirmIntent(EltetecBaseTicketCouponDetailActivity.this);
                            // Only the coupon index is forwarded; the balance is not passed on.
                            confirm.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponIndex);
                            startWithUser(confirm);
                        } else {
                            // The message template receives one argument: whichever of the two
                            // ending strings selectKoreanParticle picks for the point unit taken
                            // from userInfo.
                            String message =
                                    String.format(
                                            getString(
                                                    R.string
                                                            .eltetec_offerwall_ticket_coupon_point_not_enough),
                                            OfferUtils.selectKoreanParticle(
                                                    OfferUtils.getPointUnit(userInfo),
                                                    getString(R.string.point_unit_endword3),
                                                    getString(R.string.point_unit_endword4)));
                            ToastUtils.makeShortToast(EltetecBaseTicketCouponDetailActivity.this, message)
                                    .show();
                        }
                    }
                });
    }
}
