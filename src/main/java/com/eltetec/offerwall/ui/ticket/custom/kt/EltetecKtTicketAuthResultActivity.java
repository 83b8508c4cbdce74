/*
 * Shows the KT-styled result after a coupon exchange, on top of the default result activity. The
 * coupon detail and a mobile-coupon flag come from saved state or the launching intent before the
 * base onCreate runs, and are saved again when the state is saved. bindResult either fills the
 * result card, hiding the parts that do not apply to mobile coupons, or shows a confirmation toast
 * and finishes when no coupon detail was passed. The confirm button opens the contact screen for a
 * result, and an OK result carrying the coupon-box flag finishes this screen as well.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponDetail;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.RequestQueueProvider;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketAuthResultActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

public class EltetecKtTicketAuthResultActivity extends EltetecDefaultTicketAuthResultActivity {
    private FrameLayout shopLayout;
    private AppCompatTextView title, completeTitle, desc, couponDesc;
    private CardView couponBoxCard;
    private NetworkImageView image;
    private AppCompatTextView name, point, payDate, expireDate, couponNum;
    private CardView couponNoCard;
    private AppCompatImageView couponBoxIcon, checkImage;
    private CouponDetail couponData;
    private ImageLoader imageOptions;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * True for a mobile coupon; it hides the coupon number, coupon box and pay and expire dates,
     * and selects the mobile texts.
     */
    private boolean isMobileCoupon;

    private void registerResultLauncher() {
        // Called from onCreate, because the activity-result API requires registration before the
        // activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCouponBoxResult);
    }

    @Override
    public void initViews() {
        super.initViews();
        shopLayout = findViewById(R.id.eltetec_shop);
        title = findViewById(R.id.eltetec_title);
        completeTitle = findViewById(R.id.eltetec_complete_title);
        couponDesc = findViewById(R.id.eltetec_coupon_desc);
        desc = findViewById(R.id.eltetec_desc);
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        image = findViewById(R.id.eltetec_image);
        name = findViewById(R.id.eltetec_name);
        point = findViewById(R.id.eltetec_point);
        payDate = findViewById(R.id.eltetec_pay_date);
        expireDate = findViewById(R.id.eltetec_expire_date);
        couponNum = findViewById(R.id.eltetec_coupon_num);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
        checkImage = findViewById(R.id.eltetec_check_image);
        couponNoCard = findViewById(R.id.eltetec_coupon_no);
        imageOptions = RequestQueueProvider.getRequestQueue(this);
    }

    /**
     * Without coupon data there is nothing to show, so the user gets the matching confirmation
     * toast and the screen closes through finishResult.
     */
    @Override
    public void bindResult() {
        if (couponData == null) {
            if (isMobileCoupon) {
                ToastUtils.makeShortToast(this, R.string.eltetec_offerwall_kt_ticket_mobile_coupon_change_result_confirm).show();
            } else {
                ToastUtils.makeShortToast(this, R.string.eltetec_offerwall_kt_ticket_coupon_change_result_confirm).show();
            }
            finishResult();
            return;
        }
        // The shop list and footer are hidden so that only the result card shows.
        shopLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        showResultViews();
        if (isMobileCoupon) {
            completeTitle.setText(R.string.eltetec_offerwall_kt_ticket_moblie_coupon_change_result_title1);
            couponDesc.setText(R.string.eltetec_offerwall_ticket_mobile_auth_result_waring);
            couponNoCard.setVisibility(View.GONE);
            couponBoxCard.setVisibility(View.GONE);
            payDate.setVisibility(View.GONE);
            expireDate.setVisibility(View.GONE);
        } else {
            completeTitle.setText(R.string.eltetec_offerwall_kt_ticket_coupon_change_result_title1);
            couponDesc.setText(R.string.eltetec_offerwall_ticket_auth_result_waring);
            couponNoCard.setVisibility(View.VISIBLE);
            couponBoxCard.setVisibility(View.VISIBLE);
            payDate.setVisibility(View.VISIBLE);
            expireDate.setVisibility(View.VISIBLE);
        }
        desc.setText(couponData.getDesc());
        image.setImageUrl(couponData.getImageUrl(), imageOptions);
        name.setText(couponData.getName());
        point.setText(getString(R.string.eltetec_offerwall_kt_ticket_point_unit, OfferUtils.formatNumber(couponData.getPoint())));
        payDate.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_pay, couponData.getPayDate()));
        expireDate.setText(getString(R.string.eltetec_offerwall_kt_ticket_coupon_box_expire, couponData.getExpireDate()));
        couponNum.setText(couponData.getCouponNum());
        // The point, coupon number and both icons share one accent colour taken from userInfo.
        int accent = OfferUtils.getColorOrDefault(userInfo);
        point.setTextColor(accent);
        couponNum.setTextColor(accent);
        OfferUtils.tintImage(couponBoxIcon, accent);
        OfferUtils.tintImage(checkImage, accent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_auth_result_kt;
    }

    /**
     * Saved state takes precedence over the intent; with neither, couponData stays null and
     * isMobileCoupon stays false. Both are read before super.onCreate, so they are already set
     * while the base class runs its setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            couponData = (CouponDetail) savedInstanceState.getSerializable(CouponDetail.KEY);
            isMobileCoupon = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON");
        } else if (getIntent() != null) {
            couponData = (CouponDetail) getIntent().getSerializableExtra(CouponDetail.KEY);
            isMobileCoupon = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_MOBILE_COUPON", false);
        }
        super.onCreate(savedInstanceState);
        registerResultLauncher();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The coupon is written only when present, so a restore without it again leads bindResult
        // to the toast-and-finish path.
        if (couponData != null) {
            outState.putSerializable(CouponDetail.KEY, couponData);
        }
        outState.putBoolean("ELTETEC_OFFERWALL_MOBILE_COUPON", isMobileCoupon);
    }

    @Override
    protected Intent getTicketActivityIntent(Context context) {
        return new Intent(context, EltetecKtTicketActivity.class);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Launches the contact screen for a result with the coupon-box flag, so that
        // onCouponBoxResult can close this screen when the flag comes back.
        confirmCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = EltetecKtTicketAuthResultActivity.this.createContactIntent();
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                resultLauncher.launch(intent);
            }
        });
        // Opens the coupon box with the same flag but not for a result, so this screen stays open.
        couponBoxCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(EltetecKtTicketAuthResultActivity.this, EltetecKtTicketCouponBoxActivity.class);
                intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
                startWithUser(intent);
            }
        });
    }

    /**
     * Finishes only when the result is OK, has data and its extras hold the flag as true; a
     * missing flag reads as false and keeps the screen open.
     */
    private void onCouponBoxResult(ActivityResult result) {
        if (result == null) return;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX")) {
                    finishResult();
                }
            }
        }
    }
}
