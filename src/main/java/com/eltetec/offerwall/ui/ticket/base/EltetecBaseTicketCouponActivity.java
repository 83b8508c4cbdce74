/*
 * Shows the ticket coupon list using a layout, row view and layout manager chosen by each
 * subclass. onCreate restores the user's point balance from saved state or from the launching
 * intent. initViews then asks the ProductViewModel for the product list and subscribes to its
 * coupon, error and loading streams. The first non-empty coupon list builds the adapter, and later
 * lists only replace its data. Tapping a coupon opens the subclass's detail screen with that
 * coupon's index and the balance, and the menu button opens the subclass's history screen.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CouponItemListener;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketCouponActivity extends EltetecCommonTicketActivity {
    private TicketCouponAdapter adapter;
    /**
     * Point balance handed in by the caller. It is never changed here: it is only kept across
     * recreation and forwarded to the detail screen.
     */
    private int point;
    private Dialog progressDialog;
    private ProductViewModel viewModel;

    private RecyclerView recyclerView;

    /**
     * Called only once, when the first non-empty coupon list arrives.
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract Intent createDetailIntent(Context context);

    protected abstract int getCouponLayoutId();

    /**
     * Builds each row's view. The adapter reaches it through the CouponItemListener created in
     * updateCouponList.
     */
    protected abstract View createItemView(ViewGroup parent);

    protected abstract Intent createHistoryIntent(Context context);

    @Override
    protected int getLayoutId() {
        return getCouponLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated activity keeps its balance.
        // With neither, point stays 0.
        if (savedInstanceState != null) {
            point = savedInstanceState.getInt("ELTETEC_OFFERWALL_TICKET_POINT");
        } else {
            if (getIntent() != null) {
                point = getIntent().getIntExtra("ELTETEC_OFFERWALL_TICKET_POINT", 0);
            }
        }
        initViews();
        setupListeners();
        setupTitle();
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.eltetec_recycler);
        progressDialog = DialogFactory.createLoadingDialog(this);
        viewModel = new ProductViewModel(this);

        requestCoupons();
        observeViewModel();
    }

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    private void requestCoupons() {
        if (viewModel != null) {
            viewModel.loadProductList(this, userInfo);
        }
    }

    private void observeViewModel() {
        // All three observers take this activity as their lifecycle owner, so each callback runs
        // against this screen's own views and dialog.
        viewModel.getCouponList().observe(this, this::onCouponsLoaded);
        viewModel.getError().observe(this, this::handleError);
        viewModel.getLoading().observe(this, this::toggleProgress);
    }

    public void setupTitle() {
        setTitleText(R.string.eltetec_offerwall_ticket_coupon);
        menuButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The int is stored boxed and read back with getInt in onCreate under the same key.
        outState.putSerializable("ELTETEC_OFFERWALL_TICKET_POINT", point);
    }

    private void onCouponsLoaded(List<CouponItem> coupons) {
        // A null or empty list is ignored. The coupons already shown stay on screen, or nothing is
        // shown if no list has arrived yet.
        if (coupons != null && coupons.size() > 0) {
            updateCouponList(coupons);
        }
    }

    /**
     * Any error emission closes the screen, even a null one. A toast is shown first only when the
     * message is non-empty.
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

    private void updateCouponList(List<CouponItem> items) {
        // The layout manager and adapter are created together once. Later lists go through
        // setCoupons, so the subclass's layout manager is never replaced.
        if (adapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());

            adapter =
                    new TicketCouponAdapter(
                            EltetecBaseTicketCouponActivity.this,
                            userInfo,
                            items,
                            false,
                            true,
                            new CouponItemListener() {
                                @Override
                                public View createItemView(ViewGroup parent) {
                                    // Hands row creation back to the subclass, so the shared
                                    // adapter can draw each subclass's own row layout.
                                    return EltetecBaseTicketCouponActivity.this.createItemView(
                                            parent);
                                }

                                @Override
                                public void onItemBound(CouponItem item) {

                                }

                                @Override
                                public void onCouponClick(CouponItem item) {
                                    // The detail screen reads these same two keys in its onCreate.
                                    // It needs the balance to compare against the coupon's
                                    // required points.
                                    Intent detail =
                                            createDetailIntent(EltetecBaseTicketCouponActivity.this);
                                    detail.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                                    detail.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", point);
                                    startWithUser(detail);
                                }

                                @Override
                                public void onMyPointClick() {

                                }
                            });

            recyclerView.setAdapter(adapter);
        } else {
            adapter.setCoupons(items);
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        menuButton.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Intent intent = createHistoryIntent(EltetecBaseTicketCouponActivity.this);
                        // userInfo is attached under UserInfo2.TAG before starting the history
                        // screen.
                        intent.putExtra(UserInfo2.TAG, userInfo);
                        startActivity(intent);
                    }
                });
    }
}
