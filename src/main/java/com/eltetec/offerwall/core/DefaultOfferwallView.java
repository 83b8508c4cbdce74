/*
 * Builds the offerwall screen only when the session has offer info. It attaches a loading dialog,
 * an optional tab strip and a footer, then starts a load through OfferAndCpcListViewModel and
 * observes its offer list, error and loading streams with the activity as lifecycle owner. Each
 * offer-list emission rebuilds all page fragments and the pager adapter, splitting items by tab
 * when tabs are enabled. It keeps those fragments in pages so onPermissionGranted and setCallback
 * can refresh them. Subclasses change the tab view, titles, filtering, footer and intents through
 * the protected hooks without touching this flow.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * The default offerwall view: loads the session's offers, shows them in one page per tab (one
 * page without tabs) with a footer that opens the contact screen, and hosts the offer lists.
 */
public class DefaultOfferwallView extends BaseOfferwallView implements OfferwallHost {
    /**
     * The activity inflates the views, owns the observers' lifecycle, builds the dialog and starts
     * the contact screen.
     */
    protected final FragmentActivity context;
    private final UserInfo2 userInfo;
    /**
     * Passed to loadOffers and handed to hosted pages through getBanners; setCallback stores the
     * check-in event on this same object.
     */
    private final BannerList banners = new BannerList();
    private final ArrayList<String> tabNames = new ArrayList<>();
    protected View tabView;
    private View footerView;
    private ViewPager2 pager;
    private AppCompatTextView emptyText;
    private Dialog dialog;
    private EltetecCloseImpl closeImpl;
    private OfferAndCpcListViewModel viewModel;
    /**
     * Replaced on every offer-list emission; holds the fragments that onPermissionGranted
     * refreshes, and is empty before the first emission.
     */
    private final ArrayList<OfferwallFragment> pages = new ArrayList<>();

    public DefaultOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        this.context = activity;
        this.userInfo = userInfo;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    @Override
    public View createView(EltetecCloseImpl closeImpl) {
        // Stored before the early return, so close and onAction reach it even when no view is
        // built.
        this.closeImpl = closeImpl;
        // Without offer info the caller gets null, and the pager, empty text, dialog and view
        // model all stay null.
        if (!OfferUtils.hasOfferInfo(userInfo)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.eltetec_offerwall_view, null, false);
        pager = view.findViewById(R.id.eltetec_pager);
        emptyText = view.findViewById(R.id.eltetec_not_found);
        FrameLayout tabContainer = view.findViewById(R.id.eltetec_tab_container);
        FrameLayout footerContainer = view.findViewById(R.id.eltetec_footer_container);
        // Created before the observers are registered, so the loading observer has a dialog to
        // show.
        dialog = DialogFactory.createLoadingDialog(context);

        // When tabs are off, tabView stays null and showOffers skips the tab mediator.
        if (isTabbed()) {
            tabView = createTabView(context);
            tabContainer.addView(tabView);
            // Must follow createTabView because it writes to tabView.
            applyTabBackground();
        }
        footerView = createFooterView(inflater);
        // A subclass can return null from createFooterView to drop the footer and its click
        // handling.
        if (footerView != null) {
            footerContainer.addView(footerView);
            footerView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Each accepted tap builds a fresh intent that carries the session.
                    context.startActivity(buildContactIntent(context));
                }
            });
            setFooterVisible(userInfo.getViewOptions().isShowFooter());
        }

        viewModel = new OfferAndCpcListViewModel(context);
        viewModel.getOfferList().observe(context, this::showOffers);
        viewModel.getError().observe(context, this::showErrorInfo);
        viewModel.getLoading().observe(context, loading -> {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // The load starts after all three observers are registered, so its emissions reach them.
        viewModel.loadOffers(context, userInfo, banners);
        return view;
    }

    private void showOffers(List<OfferItem> offers) {
        // Hides the dialog here as well, independent of the loading stream.
        hideLoading();
        // A null emission counts as empty; the copy keeps page filtering off the emitted list.
        ArrayList<OfferItem> items = offers == null ? new ArrayList<>() : new ArrayList<>(offers);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        pages.clear();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles are string resource ids; null means the view is untabbed.
        List<Integer> titles = isTabbed() ? getTabTitles() : null;
        // With tabs and the four default titles, count is 4. Without tabs, or with an empty title
        // list, count is 1.
        int count = titles == null || titles.isEmpty() ? 1 : titles.size();
        for (int i = 0; i < count; i++) {
            // Untabbed, the single page gets every item. Tabbed with an empty title list, page 0
            // still goes through filterByTab, and the default filter keeps everything for position
            // 0.
            ArrayList<OfferItem> pageItems = titles == null ? items : filterByTab(items, i);
            OfferwallFragment fragment = OfferwallFragment.newInstance(i, userInfo, pageItems, this);
            fragment.setItems(pageItems);
            pages.add(fragment);
            fragments.add(fragment);
        }
        // A new adapter replaces the previous pages on every emission.
        pager.setAdapter(new FragmentPagerAdapter(context, fragments));
        // Labels are attached only when the tab view is a TabLayout, so a subclass returning
        // another view from createTabView gets no labels.
        if (tabView instanceof TabLayout && titles != null && !titles.isEmpty()) {
            new TabLayoutMediator((TabLayout) tabView, pager,
                    (tab, position) -> tab.setText(titles.get(position))).attach();
            // The initial tab is clamped to the last page; for example, 5 with four tabs gives 3.
            // The false argument jumps without smooth scrolling.
            pager.setCurrentItem(Math.min(getInitialTabPosition(), count - 1), false);
        }
        // refreshListener runs only after the pager holds the new pages.
        if (refreshListener != null) {
            refreshListener.run();
        }
    }

    private void showErrorInfo(ErrorInfo error) {
        hideLoading();
        // The toast appears only when there is a non-empty message; the empty text is shown in
        // every case.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.makeShortToast(context, error.getMessage()).show();
        }
        showError();
    }

    @Override
    public void onPermissionGranted() {
        // Each current page reloads itself.
        for (OfferwallFragment page : pages) {
            page.refresh();
        }
    }

    @Override
    public void release() {
        // Only the loading dialog is dismissed here.
        OfferUtils.dismissDialog(dialog);
    }

    protected boolean isTabbed() {
        return userInfo.getViewOptions().isEnableTab();
    }

    protected View createTabView(Context context) {
        return new TabLayout(context);
    }

    protected boolean applyTabBackground() {
        // Returns whether a colour was applied; a zero colour flag leaves the default background.
        if (OfferUtils.getColorFlagOrZero(userInfo) != 0) {
            tabView.setBackgroundColor(OfferUtils.getColorFlag(userInfo.getViewOptions()));
            return true;
        }
        return false;
    }

    protected int getInitialTabPosition() {
        // showOffers clamps this value to the page count.
        return 0;
    }

    protected List<Integer> getTabTitles() {
        return getDefaultTabTitles();
    }

    /** One tab for every offer, then one per menu category. */
    protected List<Integer> getDefaultTabTitles() {
        // The order matters: the list index is compared with getOfferType in defaultFilterByTab,
        // so tab 2 keeps the offers of type 2.
        List<Integer> titles = new ArrayList<>();
        titles.add(R.string.eltetec_offerwall_sort_filter_best);
        titles.add(R.string.eltetec_offerwall_sort_filter_finance);
        titles.add(R.string.eltetec_offerwall_sort_filter_cpi);
        titles.add(R.string.eltetec_offerwall_sort_filter_social);
        return titles;
    }

    protected ArrayList<OfferItem> filterByTab(ArrayList<OfferItem> items, int position) {
        return defaultFilterByTab(items, position);
    }

    /** Tab 0 keeps every offer; tab n keeps the offers of menu category n. */
    protected ArrayList<OfferItem> defaultFilterByTab(ArrayList<OfferItem> items, int position) {
        // A null list gives an empty page. For example, position 3 keeps only the items whose
        // getOfferType() is 3.
        ArrayList<OfferItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (OfferItem item : items) {
            if (position == 0 || item.getOfferType() == position) {
                result.add(item);
            }
        }
        return result;
    }

    protected View createFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.eltetec_footer_bar_premium, null, false);
    }

    protected void setFooterVisible(boolean visible) {
        if (footerView != null) {
            footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected Intent buildBaseIntent(Context context) {
        Intent intent = new Intent(context, EltetecContactActivity.class);
        // The contact screen receives the whole session under UserInfo2.TAG.
        intent.putExtra(UserInfo2.TAG, userInfo);
        return intent;
    }

    protected Intent buildContactIntent(Context context) {
        Intent intent = buildBaseIntent(context);
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", context.getString(R.string.eltetec_offerwall_contact_title));
        // Sends the enum ordinal, so reordering InquiryType changes the value the contact screen
        // reads.
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", InquiryType.non.ordinal());
        return intent;
    }

    @Override
    public BannerList getBanners() {
        return banners;
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void setCallback(CheckInEvent event) {
        // The event is stored before the refresh, so every page reloads with it available.
        banners.setCheckInEvent(event);
        onPermissionGranted();
    }

    @Override
    public ArrayList<String> getTabNames() {
        return tabNames;
    }

    @Override
    public void showLoading() {
        OfferUtils.showDialog(dialog);
    }

    @Override
    public void showError() {
        // emptyText is null when createView returned early.
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        OfferUtils.dismissDialog(dialog);
    }

    @Override
    public void close() {
        // closeImpl is null until createView has run.
        if (closeImpl != null) {
            closeImpl.onClose();
        }
    }

    @Override
    public void onAction() {
        if (closeImpl != null) {
            closeImpl.onAction();
        }
    }
}
