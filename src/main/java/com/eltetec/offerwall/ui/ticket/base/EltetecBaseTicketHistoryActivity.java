/*
 * Lists the user's ticket history with a filter by period and status. initViews finds the views,
 * requests the first page with the week period and all-status filter, and draws the header. It
 * then observes the ProductViewModel's total point, history, error and loading streams. Applying a
 * filter in the dialog stores the chosen indices, updates the two filter labels and requests the
 * history again. Each returned page updates the date range and shows either the list or the empty
 * view. The menu button opens the subclass's coupon screen.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.FilterListener;
import com.eltetec.offerwall.core.HistoryItem;
import com.eltetec.offerwall.core.HistoryPage;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.PeriodFilter;
import com.eltetec.offerwall.core.ProductViewModel;
import com.eltetec.offerwall.core.StatusFilter;
import com.eltetec.offerwall.core.TicketHistoryAdapter;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

import java.util.List;

public abstract class EltetecBaseTicketHistoryActivity extends EltetecCommonTicketActivity {
    /**
     * Indices into PeriodFilter.values() and StatusFilter.values() last chosen in the filter
     * dialog. Both start at 0 and are passed to the dialog as its initial selection.
     */
    private int periodIndex;
    private int statusIndex;
    private TicketHistoryAdapter adapter;
    /**
     * Last non-empty item list received. An empty page does not overwrite it.
     */
    private List<HistoryItem> items;
    private Dialog progressDialog;
    private ProductViewModel viewModel;

    /**
     * Used by the filter card click. A subclass can return createFilterDialog() or build its own
     * dialog.
     */
    protected abstract Dialog createDefaultFilterDialog();

    protected AppCompatTextView myPointLabel;
    protected AppCompatTextView pointText;

    private CardView filterCard;
    private AppCompatTextView dateText, conditionText, startEndText;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;

    protected abstract int getHistoryLayoutId();

    @Override
    protected int getLayoutId() {
        return getHistoryLayoutId();
    }

    @Override
    protected boolean needsUserCheck() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
        filterCard = findViewById(R.id.eltetec_search_filter);
        dateText = findViewById(R.id.eltetec_date);
        conditionText = findViewById(R.id.eltetec_condition);
        startEndText = findViewById(R.id.eltetec_start_end);
        recyclerView = findViewById(R.id.eltetec_recycler);
        emptyView = findViewById(R.id.eltetec_not_found);
        myPointLabel = findViewById(R.id.eltetec_my_point);
        pointText = findViewById(R.id.eltetec_point);
        progressDialog = DialogFactory.createLoadingDialog(this);
        viewModel = new ProductViewModel(this);

        // The first request passes the week period's ordinal and the all-status value, the same
        // forms onFilterApplied sends later. The filter labels are not set here.
        loadHistory(PeriodFilter.week.ordinal(), StatusFilter.all.getValue());
        updateHeader();
        observeViewModel();
    }

    /**
     * Filter type 3 is passed unchanged to DialogFactory, together with the current selection held
     * in periodIndex and statusIndex.
     */
    public Dialog createFilterDialog() {
        return buildFilterDialog(
                3,
                R.string.eltetec_offerwall_ticket_history_search_filter,
                R.string.eltetec_offerwall_ticket_history_search_ok);
    }

    private void loadHistory(int period, int status) {
        if (viewModel != null) {
            viewModel.loadOfferHistory(this, userInfo, period, status);
        }
    }

    private void observeViewModel() {
        viewModel.getTotalPoint().observe(this, this::showPoint);
        viewModel.getHistory().observe(this, this::showHistory);
        viewModel.getError().observe(this, this::handleError);
        viewModel.getLoading().observe(this, this::toggleProgress);
    }

    private void showPoint(Integer point) {
        // Called for each total point value; the text uses the unit derived from userInfo.
        pointText.setText(OfferUtils.formatPointWithUnit(point, userInfo));
    }

    private void showHistory(HistoryPage page) {
        if (page != null) {
            // The date range is refreshed for every non-null page, including empty ones.
            startEndText.setText(
                    getString(
                            R.string.eltetec_offerwall_history_date,
                            page.getStartDate(),
                            page.getEndDate()));

            // A null or empty item list hides the list and shows the empty view. The adapter keeps
            // its previous items while hidden.
            if (page.getItems() != null && page.getItems().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                items = page.getItems();
                setupRecyclerView();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupRecyclerView() {
        // The adapter and vertical layout manager are created on the first non-empty page only.
        if (adapter == null) {
            adapter = new TicketHistoryAdapter(this, items);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(
                            this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            // Later pages replace the data and jump back to the top, so a new filter result starts
            // at its first entry.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Any error emission closes the screen. A toast appears first only when the message is
     * non-empty.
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

    public void updateHeader() {
        setTitleText(R.string.eltetec_offerwall_ticket_menu_category2);
        int color = OfferUtils.getColorOrDefault(userInfo);
        // The filter card takes the color from userInfo, and the label shows the point unit.
        filterCard.setCardBackgroundColor(color);

        myPointLabel.setText(
                getString(
                        R.string.eltetec_offerwall_ticket_history_my_ticket,
                        OfferUtils.getPointUnit(userInfo)));
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        // From history, the menu leads to the coupon list screen.
        menuButton.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Intent intent = createCouponIntent(EltetecBaseTicketHistoryActivity.this);
                        startWithUser(intent);
                    }
                });

        filterCard.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        Dialog dialog = createDefaultFilterDialog();
                        dialog.show();
                    }
                });
    }

    protected abstract Intent createCouponIntent(Context context);

    public Dialog buildFilterDialog(int filterType, int titleId, int buttonTextId) {
        return DialogFactory.createSearchFilterDialog(
                this,
                filterType,
                periodIndex,
                statusIndex,
                userInfo,
                titleId,
                buttonTextId,
                new FilterListener() {
                    @Override
                    public void onFilterApplied(int selectedPeriod, int selectedCondition) {
                        // The indices are stored first, so the next dialog opens with this
                        // selection and the labels and request below read it.
                        periodIndex = selectedPeriod;
                        statusIndex = selectedCondition;
                        // An index outside either values() array throws
                        // ArrayIndexOutOfBoundsException here.
                        dateText.setText(
                                PeriodFilter.values()[periodIndex].getLabel());
                        conditionText.setText(
                                StatusFilter.values()[statusIndex].getLabel());

                        // The period is sent as an ordinal, which equals periodIndex (index 2
                        // sends 2). The status is sent as its getValue(), which need not equal
                        // statusIndex.
                        loadHistory(
                                PeriodFilter.values()[periodIndex].ordinal(),
                                StatusFilter.values()[statusIndex].getValue());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
