/*
 * Drives an offer list screen inside a fragment: onCreateContentView builds the root view, sorts
 * the subclass's item list, attaches a RecyclerView adapter, registers a result launcher for the
 * detail screen and observes the view model. Subclasses supply settings, items, views and click
 * routing through the abstract hooks, while the host set with setListener receives close, error,
 * loading and action callbacks. The list returned by getItems is changed in place by sorting,
 * removal and status updates, and each change is followed by a matching adapter notification.
 * setListener must run before onCreateContentView, because adapter setup asks the host for
 * banners.
 */
package com.eltetec.offerwall.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseOfferListPresenter {
    public static final String TAG = "g1";

    protected abstract View createCustomHeaderView(ViewGroup parent);

    protected abstract View createCustomItemView(ViewGroup parent);

    protected abstract UserInfo2 getSettings();

    protected abstract List<OfferItem> getItems();

    protected abstract void initContent(Context context, HeaderOfferListAdapter adapter, OfferwallHost listener);

    protected abstract void bindSortButton(AppCompatTextView textView);

    protected abstract void onItemSelected(OfferItem item);

    protected abstract void launchDetailActivity(ActivityResultLauncher<Intent> activityResultLauncher, OfferItem item);

    protected abstract Fragment getFragment();

    protected abstract int getSortLabel();

    protected abstract Intent createIntent();

    protected abstract ItemViewFactory createViewListener();
    protected abstract int getLayoutMode();

    /**
     * Used when settings are missing: shows a not-found toast and asks the host to close the
     * screen.
     */
    private void onNoUser() {
        OfferUtils.showNotFoundToast(context);
        closeListener();
    }

    /**
     * 어탭터 설정 초기화
     */
    private void setUpAdapter() {
        // Sorting runs before the adapter is built or refreshed, so the first bind already shows
        // the configured order.
        applySort();
        // The adapter, layout manager and scroll listener are created only on the first call;
        // later calls hand the current list to the existing adapter, so the scroll listener is
        // never added twice.
        if (adapter == null) {
            adapter = new HeaderOfferListAdapter(
                    context,
                    getSettings(),
                    this.listener.getBanners(),
                    OfferUtils.isLandscape(getSettings()),
                    getItems(),
                    createViewListener(),getLayoutMode()
            );
            if (useGridLayout()) {
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                // In the two-column grid, view type 0 spans both columns and every other type
                // takes one, so regular items sit two per row.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // 아이템 타입 0 은 한 줄 전체를 차지
                        return adapter.getItemViewType(position) != 0 ? 1 : 2;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
            recyclerView.setAdapter(adapter);
            addScrollListener();
        } else {
            adapter.setItems(getItems());
        }
    }

    private boolean useGridLayout() {
        // Grid mode needs both offer info in the settings and the grid flag in its view options;
        // otherwise a vertical linear list is used, and checkCpcItems only works in that linear
        // case.
        return OfferUtils.hasOfferInfo(getSettings()) && getSettings().getViewOptions().isGrid();
    }

    /**
     * 객체 설정
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.eltetec_recycler);
        repository = new OfferwallViewModel(context);
    }

    /**
     * 개체 멤버변수 설정
     */
    private void initViews(View view) {
        // Missing settings close the screen; missing items return quietly, leaving recyclerView,
        // repository and the result launcher unset.
        if (getSettings() == null) {
            onNoUser();
            return;
        }
        if (getItems() == null) {
            return;
        }
        // Order matters: bindViews creates the recycler and view model that setUpAdapter and
        // observeViewModel use.
        bindViews(view);
        setUpAdapter();
        registerActivityResult();
        observeViewModel();
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModel() {
        // URL events open links, completion results launch the matching app, errors go to
        // handleResult, success keys remove items and the loading flag toggles the host dialog.
        repository.getCustomUrl().observe(lifecycleOwner, event -> onEventCompleted(event));
        repository.getCompResult().observe(lifecycleOwner, event -> onEventReceived(event));

        repository.getErrors().observe(lifecycleOwner, event -> handleResult(event));
        repository.getSuccess().observe(lifecycleOwner, event -> removeItemByKey(event));

        repository.getLoading().observe(lifecycleOwner, event -> setBusy(event));
    }

    private void handleResult(ErrorInfo error) {
        // Errors without a message are ignored. An error code removes the matching item, stores
        // its key as completed for install codes or as daily for run codes, then toasts; code 9999
        // builds a dialog whose button closes the host; any other code only toasts.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            if (error.isErrorCode(error.getCode())) {
                int position = indexOfKey(error.getAppKey());
                if (position > -1) {
                    getItems().remove(position);
                    if (adapter != null) {
                        adapter.onItemRemoved(position);
                    }
                }
                if (error.isInstallCode(error.getCode())) {
                    PrefsStore.getInstance().addCompletedAppKey(context, error.getAppKey());
                } else if (error.isRunCode(error.getCode())) {
                    PrefsStore.getInstance().addDailyAppKey(context, error.getAppKey());
                }
                ToastUtils.makeShortToast(context, error.getMessage()).show();
            } else if (error.getCode() == 9999) {
                DialogFactory.createDialog(context, error.getMessage(), (dialog, which) -> onNegativeClicked(dialog, which));
            } else {
                ToastUtils.makeShortToast(context, error.getMessage()).show();
            }
        }
    }

    /**
     * Opens the event URL, and for a CPI item sets status 1 and redraws only that row.
     */
    private void onEventCompleted(OfferEvent event) {
        if (event != null) {
            OfferUtils.openUrl(context, event.getUrl());
            int position = indexOfKey(event.getAppKey());
            if (position > -1 && getItems().get(position).getAdFlag().equals("CPI")) {
                getItems().get(position).setStatus(1);
                if (adapter != null) {
                    adapter.onItemChanged(position);
                }
            }
        }
    }

    /**
     * Toasts any message, then launches the matching item's app by package name; when the key
     * matches no item the host's showError is called instead.
     */
    private void onEventReceived(OfferEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getMessage())) {
                ToastUtils.makeShortToast(context, event.getMessage()).show();
            }
            int position = indexOfKey(event.getAppKey());
            if (position > -1 && getItems().get(position) != null) {
                OfferItem item = getItems().get(position);
                if (item != null) {
                    OfferUtils.launchApp(context, item.getPackageName());
                }
            } else {
                notifyListenerRefresh();
            }
        }
    }

    private void onNegativeClicked(DialogInterface d, int which) {
        d.dismiss();
        closeListener();
    }

    private void confirmItem(OfferItem item, DialogInterface d, int which) {
        d.dismiss();
        markItemCompleted(item);
    }

    private static void closeDialog(DialogInterface d, int which) {
        d.dismiss();
    }

    /**
     * Passes the item's key and current settings to OfferUtils.delegateOpen with the view model;
     * reached after the confirm dialog and for CPI items whose app is not installed.
     */
    public void markItemCompleted(OfferItem item) {
        OfferUtils.delegateOpen(repository, context, getSettings(),item.getAppKey());
    }
    /**
     * true shows the host dialog and false dismisses it; before a host is set nothing happens.
     */
    private void setBusy(Boolean event) {
        if (this.listener != null) {
            if (event) {
                OfferUtils.showDialog(this.listener.getDialog());
            } else {
                OfferUtils.dismissDialog(this.listener.getDialog());
            }
        }
    }

    private void closeListener() {
        if (this.listener != null) {
            this.listener.close();
        }
    }

    /**
     * Collects removed keys in the host's tab name collection; both removal paths call this before
     * dropping the item.
     */
    private void addToListenerSet(String appKey) {
        if (listener != null) {
            listener.getTabNames().add(appKey);
        }
    }

    private void notifyListenerRefresh() {
        if (this.listener != null) {
            this.listener.showError();
        }
    }

    /**
     * 결과 리스너 설정
     */
    private void registerActivityResult() {
        // A result removes the item whose key comes back under "ELTETEC_OFFERWALL_APP_KEY", the
        // same extra that launchDetail writes.
        activityResultLauncher = getFragment().registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result));
    }

    /**
     * 결과 처리
     */
    private void onActivityResult(ActivityResult result) {
        // Only an OK result carrying extras is handled; a cancelled or empty result leaves the
        // list unchanged.
        if (result != null
                && result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null
                && result.getData().getExtras() != null) {
            String appKey = result.getData().getExtras().getString("ELTETEC_OFFERWALL_APP_KEY");
            removeItemByKey(appKey);
        }
    }

    /**
     * 스크롤 처리 추가
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkCpcItems(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A move of more than 2 pixels down hides the host's loading view and more than 2
                // up shows it; smaller moves change nothing.
                if (dy > 2) {
                    if (BaseOfferListPresenter.this.listener != null) {
                        BaseOfferListPresenter.this.listener.hideLoading();
                    }
                } else if (dy < -2) {
                    if (BaseOfferListPresenter.this.listener != null) {
                        BaseOfferListPresenter.this.listener.showLoading();
                    }
                }
                // Until checkCpcItems has run once it is retried on every scroll callback, so
                // items visible before any real scroll are also checked; after that only the idle
                // state triggers it.
                if (!scrolled) {
                    checkCpcItems(recyclerView);
                }
            }
        });
    }

    /**
     * 어탭터 아이템 정리
     */
    private void applySort() {
        // Sort type 1 puts the highest priority first and sort type 2 the highest point value
        // first, both in place; any other value keeps the existing order.
        if (getSettings().getReward().getSortType() == SortOptions.SORT_ASCENDING) {
            Collections.sort(getItems(), ascendingComparator);
        } else if (getSettings().getReward().getSortType() == SortOptions.SORT_DESCENDING) {
            Collections.sort(getItems(), descendingComparator);
        }
    }

    private final Comparator<OfferItem> ascendingComparator =
            (left, right) -> compareByPriority(left, right);

    private final Comparator<OfferItem> descendingComparator =
            (left, right) -> compareByReward(left, right);

    /**
     * Highest priority first, e.g. priorities 1, 5, 3 become 5, 3, 1.
     */
    private static int compareByPriority(final OfferItem left, final OfferItem right) {
        return Integer.compare(right.getPriority(), left.getPriority());
    }

    /**
     * Highest points first, e.g. points 100, 300, 200 become 300, 200, 100.
     */
    private static int compareByReward(final OfferItem left, final OfferItem right) {
        return Integer.compare(right.getPoint(), left.getPoint());
    }

    /**
     * Linear scan returning the first item whose key equals appKey, so with duplicate keys only
     * the first is found; an empty key or a null or empty list gives -1.
     */
    private int indexOfKey(String appKey) {
        if (!TextUtils.isEmpty(appKey) && getItems() != null && getItems().size() > 0) {
            for (int i = 0; i < getItems().size(); i++) {
                if (getItems().get(i).getAppKey().equals(appKey)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 아탭터 목록 정리
     */
    private void removeItemByKey(String appKey) {
        // Empty or unknown keys change nothing; otherwise the first matching item is recorded with
        // the host, removed and its row notified, with any exception printed rather than thrown.
        if (!TextUtils.isEmpty(appKey)) {
            int position = indexOfKey(appKey);
            if (position > -1) {
                try {
                    addToListenerSet(appKey);
                    getItems().remove(position);
                    if (adapter != null) {
                        adapter.onItemRemoved(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void recordItemClick(OfferItem item) {
        // Passes the item key to OfferUtils.delegateOpenWithSession; reached under CPI settings
        // with notices off for items whose type code is not 0 and that are not uninstalled CPI
        // apps.
        OfferUtils.delegateOpenWithSession(repository, context, getSettings(), item.getAppKey());
    }

    /**
     * In linear mode only, every visible CPC item has its file URLs requested once through
     * clearItemFiles; setting scrolled stops the onScrolled retries.
     */
    protected void checkCpcItems(RecyclerView recycler) {
        try {
            if (!useGridLayout() && recycler != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                if (layoutManager != null && recycler.getAdapter() != null && adapter != null) {
                    scrolled = true;
                    // Visible adapter positions are shifted down by one and clamped at 0 before
                    // getItem: visible positions 3 to 7 check items 2 to 6, and positions 0 to 4
                    // check items 0 to 3.
                    int firstVisibleItemPosition = Math.max(layoutManager.findFirstVisibleItemPosition() - 1, 0);
                    int lastVisibleItemPosition = Math.max(layoutManager.findLastVisibleItemPosition() - 1, 0);
                    int i = firstVisibleItemPosition;
                    while (i <= lastVisibleItemPosition) {
                        if (adapter.getItem(i) != null) {
                            if (TextUtils.equals(adapter.getItem(i).getAdFlag(),"CPC")) {
                                clearItemFiles(adapter.getItem(i));
                            }
                        }
                        ++i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowest priority first; applySortMode uses it for mode 1.
     */
    protected final Comparator<OfferItem> payoutAscComparator = new Comparator<OfferItem>() {
        @Override
        public int compare(OfferItem left, OfferItem right) {
            return Integer.compare(left.getPriority(), right.getPriority());
        }
    };

    protected final Comparator<OfferItem> payoutDescComparator = new Comparator<OfferItem>() {
        @Override
        public int compare(OfferItem left, OfferItem right) {
            // Highest priority first, e.g. priorities 2, 9, 4 become 9, 4, 2.
            return Integer.compare(right.getPriority(), left.getPriority());
        }
    };

    /**
     * Mode 1 sorts by lowest priority first; any other mode reverses the current order, e.g. A, B,
     * C becomes C, B, A, so applying it twice restores the earlier order. All rows are then
     * redrawn.
     */
    private void applySortMode(int mode) {
        try {
            if (mode == 1) {
                Collections.sort(getItems(), payoutAscComparator);
            } else {
                Collections.reverse(getItems());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 개체 및 변수 초기화
     */
    public View onCreateContentView() {
        // Without a fragment no view is built and null is returned; otherwise the context and view
        // lifecycle owner are captured first, since initViews needs both.
        if (getFragment() != null) {
            context = getFragment().getContext();
            lifecycleOwner = getFragment().getViewLifecycleOwner();
            View view = createRootView(context);
            initViews(view);
            return view;
        }
        return null;
    }

    /**
     * 어탭터 설정
     */
    public void loadData() {
        // Hands the subclass the current adapter, which is still null if initViews stopped early,
        // and the host.
        initContent(context, adapter, listener);
    }

    /**
     * 현재 정렬 상태에 맞는 문자열 리소스 ID
     */
    protected int getDefaultSortLabel() {
        // Maps sortMode to a label: 0 normal, 2 high, and any other value, including 1, low.
        if (sortMode == 0) {
            return R.string.eltetec_offerwall_sort_normal;
        }
        if (sortMode == 2) {
            return R.string.eltetec_offerwall_sort_high;
        }
        return R.string.eltetec_offerwall_sort_low;
    }

    protected void onSortClicked(AppCompatTextView button) {
        // Clicks alternate between mode 2 and mode 1, the first click from the initial 0 going to
        // 2; the label, order and CPC check for the now visible rows follow, then the host is
        // notified.
        if (sortMode == 0 || sortMode == 1) {
            sortMode = 2;
        } else {
            sortMode = 1;
        }
        button.setText(getSortLabel());
        applySortMode(sortMode);
        checkCpcItems(recyclerView);
        if (listener != null) {
            listener.onAction();
        }
    }

    public void openFirstPendingItem() {
        // Finds the first item whose key matches the stored key and is not completed, and sends
        // one requestSuc for it; a key matching only completed items sends nothing.
        String appKey = PrefsStore.getInstance().getAttpAppKey(context);
        if (getItems() != null) {
            for (OfferItem item : getItems()) {
                if (TextUtils.equals(appKey, item.getAppKey()) && !item.isCompleted()) {
                    dismissItem(appKey);
                    break;
                }
            }
        }
    }

    private void dismissItem(String appKey) {
        repository.requestSuc(context, getSettings(), appKey);
    }

    /**
     * 기본 아이템 뷰 생성
     *
     * @param parent 부모 뷰
     */
    protected View createDefaultItemView(ViewGroup parent) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_default, parent, false);
    }

    /**
     * 프리미엄 아이템 뷰 생성
     *
     * @param parent 부모 뷰
     */
    protected View createPremiumItemView(ViewGroup parent) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_premium, parent, false);
    }

    /**
     * 바 형태 프리미엄 아이템 뷰 생성
     *
     * @param parent 부모 뷰
     */
    protected View createBarItemView(ViewGroup parent) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
    }

    /**
     * 설정에 맞는 아이템 뷰 생성
     */
    protected View createItemView(ViewGroup parent) {
        // CPS settings get the premium layout, CPE settings the bar layout and everything else the
        // default; CPS is checked first.
        if (OfferUtils.isCpsOffer(getSettings())) {
            return createPremiumItemView(parent);
        } else if (OfferUtils.isCpeOffer(getSettings())) {
            return createBarItemView(parent);
        }
        return createDefaultItemView(parent);
    }

    protected ItemViewFactory createDefaultViewListener() {
        // Adapter callbacks that route view creation to createCustomHeaderView and
        // createCustomItemView, sort clicks to bindSortButton and item clicks to onItemSelected;
        // both bind callbacks do nothing.
        return new ItemViewFactory() {
            @Override
            public void onBindHeader(HeaderOfferListAdapter.HeaderViewHolder holder) {
            }

            @Override
            public View createHeaderView(ViewGroup parent) {
                return createCustomHeaderView(parent);
            }

            @Override
            public void onBindItem(HeaderOfferListAdapter.ItemViewHolder holder) {
            }

            @Override
            public View createItemView(ViewGroup parent) {
                return createCustomItemView(parent);
            }

            @Override
            public void onSortClicked(AppCompatTextView textView) {
                bindSortButton(textView);
            }

            @Override
            public void onItemClicked(OfferItem item) {
                onItemSelected(item);
            }
        };
    }

    /**
     * 어댑터 반환
     */
    protected HeaderOfferListAdapter getAdapter() {
        return adapter;
    }

    protected void onItemClicked(OfferItem item) {
        if (item != null) {
            // A CPC item with an http URL first has its file URLs requested and the link opened in
            // a VIEW activity, a missing handler only printing a trace; the item is removed from
            // the list whether or not its URL was http.
            if (item.getAdFlag().equals("CPC")) {
                if (OfferUtils.isHttpUrl(item.getUrl())) {
                    clearItemFiles(item);
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(item.getUrl()));
                        context.startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                removeAppKeyItem(item.getAppKey());
            } else if (OfferUtils.isCpiOffer(getSettings()) && !OfferUtils.isNoticeEnabled(getSettings())) {
                if (item.getTypeCode() == 0) {
                    DialogFactory.createConfirmDialog(context, item.getTitle(),
                            (dialog, which) -> confirmItem(item, dialog, which),
                            (dialog, which) -> closeDialog(dialog, which)).show();
                } else {
                    if (item.getAdFlag().equals("CPI") && !OfferUtils.isAppInstalled(context, item.getPackageName())) {
                        ToastUtils.makeShortToast(context, R.string.eltetec_offerwall_not_installed).show();
                        markItemCompleted(item);
                    } else {
                        recordItemClick(item);
                    }
                }
            } else {
                launchDetailActivity(activityResultLauncher, item);
            }
            // The host hears onAction after every non-null click.
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * Sends the settings under UserInfo2.TAG and the app key under the extra that onActivityResult
     * reads back; the launcher comes from registerActivityResult and is unset when initViews
     * stopped early.
     */
    protected void launchDetail(ActivityResultLauncher<Intent> activityResultLauncher, OfferItem item) {
        Intent intent = createIntent();
        intent.putExtra(UserInfo2.TAG, getSettings());
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
        activityResultLauncher.launch(intent);
    }

    protected Intent createDetailIntent() {
        return new Intent(context, EltetecDefaultDetailActivity.class);
    }

    /**
     * Same steps as removeItemByKey; used after a CPC click.
     */
    private void removeAppKeyItem(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            int position = indexOfKey(appKey);
            if (position > -1) {
                try {
                    addToListenerSet(appKey);
                    getItems().remove(position);
                    if (adapter != null) {
                        adapter.onItemRemoved(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each file URL is requested through the view model, then the list is set to null even when it
     * was empty, so a later scroll or click sends nothing for the same item.
     */
    private void clearItemFiles(OfferItem item) {
        if (item.getFiles() != null && item.getFiles().size() > 0) {
            for (final String url : item.getFiles()) {
                repository.requestUrl(url);
            }
        }
        item.setFiles(null);
    }

    public void scrollToUp() {
        // Needs recyclerView, which bindViews sets only when settings and items were present.
        recyclerView.scrollToPosition(0);
    }

    /**
     * 0 until the first sort click, then 1 or 2 as set by onSortClicked.
     */
    protected int sortMode;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    protected Context context;

    private LifecycleOwner lifecycleOwner;

    protected RecyclerView recyclerView;

    protected OfferwallHost listener;

    private OfferwallViewModel repository;

    private HeaderOfferListAdapter adapter;

    /**
     * false until checkCpcItems first runs in linear mode; onScrolled reads it to decide whether
     * to retry.
     */
    private boolean scrolled = false;

    protected abstract View createRootView(Context context);

    protected View createEmptyView(Context context) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view, null, false);
    }

    protected View createHeaderView(ViewGroup parent) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.eltetec_list_header_view_default, parent, false);
    }

    /**
     * Must be called before onCreateContentView, since adapter setup asks the host for banners.
     */
    public void setListener(OfferwallHost listener) {
        this.listener = listener;
    }
}
