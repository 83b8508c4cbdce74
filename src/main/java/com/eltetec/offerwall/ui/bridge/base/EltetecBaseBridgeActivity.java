/*
 * An abstract activity that reads a UserInfo2 from saved state or the launching intent, requests
 * offers through OfferListViewModel, and splits the result into two vertical RecyclerViews by each
 * item's list type. Subclasses supply the layout and the row view, and the layout must contain
 * every id looked up in bindViews. Tapping an item opens the detail screen, the two "more" buttons
 * set reward sorting and open the default list screen, and the contact button opens the contact
 * screen; each of these passes along the same UserInfo2 object. A loading dialog follows the view
 * model's loading flag, and any error emission closes the activity.
 */
package com.eltetec.offerwall.ui.bridge.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferItemListener;
import com.eltetec.offerwall.core.OfferListAdapter;
import com.eltetec.offerwall.core.OfferListViewModel;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import java.util.ArrayList;
import java.util.List;

abstract public class EltetecBaseBridgeActivity extends AppCompatActivity {
    private LinearLayoutCompat firstMoreButton;

    private LinearLayoutCompat secondMoreButton;

    private AppCompatImageButton backButton;

    private FrameLayout contactButton;

    private RecyclerView firstList;

    private RecyclerView secondList;

    private OfferListViewModel listViewModel;

    protected AppCompatTextView headerTitle;

    protected UserInfo2 offerwallData;

    private Dialog dialog;

    /**
     * Both adapters share this listener. Rows come from the subclass's createBridgeView, and a
     * click starts the detail activity with the whole data object plus the tapped item's app key.
     */
    private final OfferItemListener itemListener = new OfferItemListener() {
        @Override
        public View createItemView(ViewGroup parent) {
            return createBridgeView(parent);
        }

        @Override
        public void onItemClick(OfferItem item) {
            Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecDefaultDetailActivity.class);
            intent.putExtra(UserInfo2.TAG, offerwallData);
            intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
            startActivity(intent);
        }
    };

    /**
     * Used by setContentView in onCreate. The layout must provide every id read in bindViews,
     * because those fields are used later without null checks.
     */
    protected abstract int getLayoutId();

    /**
     * Builds one row view for either list. inflateItemView is a ready helper a subclass can return
     * from here.
     */
    protected abstract View createBridgeView(ViewGroup parent);

    /**
     * Runs before setContentView in onCreate, so the saved night mode is in place before the
     * layout inflates.
     */
    private void initSdk() {
        OfferUtils.applySavedNightMode(this, offerwallData);
    }

    private void bindViews() {
        firstList = findViewById(R.id.eltetec_list_first);
        secondList = findViewById(R.id.eltetec_list_second);
        firstMoreButton = findViewById(R.id.eltetec_more_first);
        secondMoreButton = findViewById(R.id.eltetec_more_second);
        backButton = findViewById(R.id.eltetec_back);
        headerTitle = findViewById(R.id.eltetec_header_title);
        contactButton = findViewById(R.id.eltetec_contact);
        dialog = DialogFactory.createLoadingDialog(this);
        listViewModel = new OfferListViewModel(this);
        // The request starts here, before observeViewModel attaches observers. An observable that
        // replays its latest value to new observers, as LiveData does, still delivers a result
        // that arrived in between.
        loadItems();
    }

    private void finishWithoutData() {
        OfferUtils.showNotFoundToast(this);
        finish();
    }

    private void applyBackgroundColor() {
        // Both buttons get the same color. This runs only from populateLists, so it only happens
        // once a non-empty list has arrived.
        int color = OfferUtils.getColorOrDefault(offerwallData);
        firstMoreButton.setBackgroundColor(color);
        secondMoreButton.setBackgroundColor(color);
    }

    private void loadItems() {
        // Requires offerwallData.getReward() to be non-null, because the filter mode is read from
        // it.
        listViewModel.requestOffers(this, offerwallData, offerwallData.getReward().getFilterMode());
    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    /**
     * Offers, errors and loading state are bound to this activity's lifecycle. The handlers are
     * onItemsLoaded, onResultReceived and onLoadingChanged.
     */
    private void observeViewModel() {
        listViewModel.getOfferList().observe(this, this::onItemsLoaded);
        listViewModel.getError().observe(this, this::onResultReceived);
        listViewModel.getLoading().observe(this, this::onLoadingChanged);
    }

    /**
     * Without data, the activity finishes before bindViews. No views, dialog or view model are
     * created, so onDestroy finds dialog still null.
     */
    private void init() {
        if (offerwallData == null) {
            finishWithoutData();
            return;
        }

        bindViews();
        setClickListeners();
        observeViewModel();
    }

    /**
     * Edits the shared offerwallData view options in place before putting it into the intent.
     * These settings stay on this activity's object, so later item taps and contact launches carry
     * them too.
     */
    private void openDefaultList() {
        offerwallData.getViewOptions().setEnableTab(false);
        offerwallData.getViewOptions().setBannerVisible(false);
        offerwallData.getViewOptions().setShowHeader(true);
        offerwallData.getViewOptions().setBackVisible(true);
        offerwallData.getViewOptions().setCategoryVisible(true);
        offerwallData.getViewOptions().setSortVisible(true);
        offerwallData.getViewOptions().setCategoryStyle(2);
        offerwallData.getViewOptions().setListStyle(2);
        Intent intent = new Intent(this, EltetecDefaultActivity.class);
        intent.putExtra(UserInfo2.TAG, offerwallData);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent. If neither holds the extra, offerwallData
        // stays null and init finishes the activity.
        if (savedInstanceState != null) {
            offerwallData = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
        } else {
            if (getIntent() != null) {
                offerwallData = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.TAG);
            }
        }

        initSdk();
        setContentView(getLayoutId());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverts the night mode that initSdk applied when the screen was created.
        OfferUtils.applyDefaultNightMode(offerwallData);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (offerwallData != null) {
            outState.putSerializable(UserInfo2.TAG, offerwallData);
        }
    }

    private void setClickListeners() {
        // The first "more" button uses sort type 1 and the second uses sort type 2. Both enable
        // the reward setting and set menu category 4 on the shared data before opening the list.
        firstMoreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                offerwallData.getReward().setSortType(1);
                offerwallData.getReward().setEnabled(true);
                offerwallData.setMenuCategory(4);
                openDefaultList();
            }
        });

        secondMoreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                offerwallData.getReward().setSortType(2);
                offerwallData.getReward().setEnabled(true);
                offerwallData.setMenuCategory(4);
                openDefaultList();
            }
        });

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });

        contactButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Intent intent = new Intent(EltetecBaseBridgeActivity.this, EltetecContactActivity.class);
                intent.putExtra(UserInfo2.TAG, offerwallData);
                startActivity(intent);
            }
        });
    }

    /**
     * Only list type 1 goes to the first list; every other value goes to the second. For example,
     * types [1, 2, 1, 3] put items 0 and 2 first and items 1 and 3 second. Each call installs new
     * adapters and layout managers, replacing the previous ones.
     */
    private void populateLists(List<OfferItem> items) {
        List<OfferItem> firstItems = new ArrayList<>();
        List<OfferItem> secondItems = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).getListType() == 1) {
                firstItems.add(items.get(index));
            }else{
                secondItems.add(items.get(index));
            }
        }

        OfferListAdapter firstListAdapter = new OfferListAdapter(this, offerwallData, firstItems, itemListener);
        firstList.setLayoutManager(createLayoutManager());
        firstList.setAdapter(firstListAdapter);

        OfferListAdapter secondListAdapter = new OfferListAdapter(this, offerwallData, secondItems, itemListener);
        secondList.setLayoutManager(createLayoutManager());
        secondList.setAdapter(secondListAdapter);

        applyBackgroundColor();
    }

    private void onItemsLoaded(List<OfferItem> items) {
        // A null or empty result leaves both lists and the button colors untouched.
        if (items != null && items.size() > 0) {
            populateLists(items);
        }
    }

    /**
     * Any error emission finishes the activity. A toast is shown first only when the error carries
     * a non-empty message.
     */
    private void onResultReceived(ErrorInfo errorInfo) {
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            ToastUtils.makeShortToast(this, errorInfo.getMessage()).show();
        }
        finish();
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(dialog);
        } else {
            OfferUtils.dismissDialog(dialog);
        }
    }

    /**
     * The parent supplies layout params, but the view is not attached to it; the RecyclerView adds
     * it itself.
     */
    public View inflateItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_bridge, parent, false);
    }
}
