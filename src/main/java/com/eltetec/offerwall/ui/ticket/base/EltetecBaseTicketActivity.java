/*
 * Abstract base for the ticket home screen: it shows the user's ticket point balance and a coupon
 * list, and routes taps to screens that subclasses supply as intents. onCreate seeds an empty
 * OfferPage, then initViews binds the views, creates a ProductViewModel and subscribes to it, and
 * every onResume asks the model for fresh totals. The page, error and loading streams feed back
 * into the UI: a new page updates colors, texts and coupons and then the subclass header, an error
 * closes the screen, and loading toggles a shared dialog.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.CouponItemListener;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferPage;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketActivity extends EltetecCommonTicketActivity {
    protected CardView helpCard;
    protected CardView moreCard;
    protected CardView couponBoxCard;
    protected AppCompatTextView pointText;
    protected AppCompatTextView myPointText;
    protected AppCompatTextView moreText;
    protected RecyclerView recyclerView;
    protected TicketCouponAdapter couponAdapter;
    private FrameLayout historyLayout;
    private Dialog loadingDialog;
    private ProductViewModel viewModel;
    /**
     * Never null after onCreate, because an empty page is set there before any data arrives. The
     * point that is shown, and passed to child screens, is read from it.
     */
    protected OfferPage ticketInfo;

    @Override
    protected boolean needsUserCheck() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Coupon entry built from the default ticket title, the point-more text and the ticket icon,
     * filled the same way as any buildCoupon result.
     */
    public CouponItem createDefaultCoupon() {
        return buildCoupon(
                R.string.eltetec_offerwall_ticket_coupon_item_title,
                R.string.eltetec_offerwall_ticket_coupon_item_point_more,
                R.drawable.ic_eltetec_ticket_coupon);
    }

    /**
     * Reads the current ticketInfo and userInfo, so it runs after each new page. The help card may
     * be absent from a layout and is skipped when null, while the point text and more card take
     * the user's color or a default.
     */
    public void updateTicketUi() {
        menuButton.setVisibility(View.VISIBLE);
        int color = OfferUtils.getColorOrDefault(userInfo);
        if (helpCard != null) {
            helpCard.setCardBackgroundColor(color);
        }
        pointText.setTextColor(color);
        moreCard.setCardBackgroundColor(color);
        updateTitle();
        pointText.setText(OfferUtils.formatNumber(ticketInfo.getPoint()));
        String pointUnit = OfferUtils.getPointUnit(userInfo);
        myPointText.setText(getString(R.string.eltetec_offerwall_ticket_my_ticket, pointUnit));
        moreText.setText(getString(R.string.eltetec_offerwall_ticket_more_ticket, pointUnit));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews registers the observers, so the point is readable even before the
        // first page arrives.
        ticketInfo = new OfferPage();
        initViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy to reset the night mode from userInfo when the ticket screen
        // goes away.
        OfferUtils.applyDefaultNightMode(userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the point after returning from any screen opened
        // here.
        requestTicketData();
    }

    private void requestTicketData() {
        if (viewModel != null) {
            // Does nothing until initViews has created the model; the subclass chooses which
            // coupon is sent with the request.
            viewModel.loadOfferTotal(this, userInfo, getSelectedCoupon());
        }
    }

    private void observeViewModel() {
        // Observers are bound with this activity as lifecycle owner, so updates reach the UI only
        // while it is started.
        viewModel.getOfferPage().observe(this, this::onTicketInfoChanged);
        viewModel.getError().observe(this, this::showErrorAndFinish);
        viewModel.getLoading().observe(this, this::toggleLoading);
    }

    /**
     * A null page is ignored. Coupons are passed to the subclass only when the list is non-empty,
     * so an empty result keeps the coupons already shown. The header is refreshed last, after the
     * point and coupons.
     */
    private void onTicketInfoChanged(OfferPage ticketInfo) {
        if (ticketInfo != null) {
            this.ticketInfo = ticketInfo;
            updateTicketUi();
            if (this.ticketInfo.getCoupons() != null && this.ticketInfo.getCoupons().size() > 0) {
                onCouponsLoaded(this.ticketInfo.getCoupons());
            }
            updateHeader();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        helpCard = findViewById(R.id.eltetec_help);
        pointText = findViewById(R.id.eltetec_point);
        myPointText = findViewById(R.id.eltetec_my_point);
        historyLayout = findViewById(R.id.eltetec_history);
        moreCard = findViewById(R.id.eltetec_more);
        moreText = findViewById(R.id.eltetec_more_text);
        recyclerView = findViewById(R.id.eltetec_recycler);
        couponBoxCard = findViewById(R.id.eltetec_coupon_box);
        loadingDialog = DialogFactory.createLoadingDialog(this);
        viewModel = new ProductViewModel(this);
        observeViewModel();
    }

    protected abstract int getLayoutResId();
    protected abstract void updateHeader();
    protected abstract CouponItem getSelectedCoupon();

    private void showErrorAndFinish(ErrorInfo errorInfo) {
        // Any error ends the screen; the toast appears only when the error carries a non-empty
        // message.
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            ToastUtils.makeShortToast(this, errorInfo.getMessage()).show();
        }
        finish();
    }

    private void toggleLoading(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(loadingDialog);
        } else {
            OfferUtils.dismissDialog(loadingDialog);
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = createPointIntent(EltetecBaseTicketActivity.this);
                startWithUser(intent);
            }
        });
        if (helpCard != null) {
            helpCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = createHelpIntent(EltetecBaseTicketActivity.this);
                    startWithUser(intent);
                }
            });
        }
        moreCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // These view options are changed on this screen's own userInfo before it goes into
                // the intent: header hidden, footer shown, no scroll-to-top button, tab index 2.
                userInfo.getViewOptions().setShowHeader(false);
                userInfo.getViewOptions().setShowFooter(true);
                userInfo.getViewOptions().setEnableScrollTopButton(false);
                userInfo.getViewOptions().setTabIndex(2);
                Intent intent = new Intent(EltetecBaseTicketActivity.this, EltetecDefaultActivity.class);
                intent.putExtra(UserInfo2.TAG, userInfo);
                startActivity(intent);
            }
        });
        historyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = createHistoryIntent(EltetecBaseTicketActivity.this);
                startWithUser(intent);
            }
        });
    }

    protected void showCoupons(List<CouponItem> couponItems) {
        // The first call sets the layout manager and builds the adapter with its callbacks. Later
        // calls only hand the new list to the existing adapter, so the layout manager is chosen
        // once.
        if (couponAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            couponAdapter = new TicketCouponAdapter(this, userInfo, couponItems, true, true, new CouponItemListener() {
                @Override
                public View createItemView(ViewGroup parent) {
                    return createCouponView(parent);
                }

                @Override
                public void onItemBound(CouponItem item) {

                }

                @Override
                public void onMyPointClick() {
                    Intent intent = createMyPointIntent(EltetecBaseTicketActivity.this);
                    // Sends the balance from the latest page, or the empty page's value if nothing
                    // has loaded yet.
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketInfo.getPoint());
                    startWithUser(intent);
                }

                @Override
                public void onCouponClick(CouponItem couponItem) {
                    Intent intent = createCouponIntent(EltetecBaseTicketActivity.this);
                    // EltetecBaseTicketAuthActivity reads this same key, defaulting to 0.
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", couponItem.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketInfo.getPoint());
                    startWithUser(intent);
                }
            });
            recyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.setCoupons(couponItems);
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();
    protected abstract void onCouponsLoaded(List<CouponItem> couponItems);

    /**
     * Builds a local coupon row from string and drawable resources: the brand is the offerwall
     * title, cpNo is -1 and the caption is empty.
     */
    public CouponItem buildCoupon(@StringRes int title, @StringRes int moreText, @DrawableRes int itemIcon) {
        CouponItem couponItem = new CouponItem();
        couponItem.setCpNo(-1);
        couponItem.setBrand(getString(R.string.eltetec_offerwall_title));
        couponItem.setName(getString(title));
        couponItem.setCaption("");
        couponItem.setIconRes(itemIcon);
        couponItem.setMoreTextRes(moreText);
        return couponItem;
    }

    /**
     * Subclasses provide the destination of each tap and the coupon row view; the returned intents
     * are launched through startWithUser.
     */
    protected abstract Intent createMyPointIntent(Context context);
    protected abstract Intent createCouponIntent(Context context);
    protected abstract Intent createHistoryIntent(Context context);
    protected abstract Intent createPointIntent(Context context);
    protected abstract Intent createHelpIntent(Context context);
    protected abstract View createCouponView(ViewGroup parent);

}
