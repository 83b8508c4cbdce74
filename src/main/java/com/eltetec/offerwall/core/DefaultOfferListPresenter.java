/*
 * Supplies the base presenter with the pieces of one offer list page: the fragment, session, item
 * list and layout mode given at construction, plus the views, intents and callbacks it asks for.
 * Most overrides forward to a second, overridable method. For example, createCustomItemView calls
 * createItemView, createIntent calls createDetailIntent, and launchDetailActivity goes through
 * bindItem to launchOffer, so a subclass can change one step by overriding the inner method.
 * initContent first removes offers whose app keys appear in the host's tab names and then notifies
 * the adapter.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The default offer list of one offerwall page: the default list, header and row layouts, and the
 * default detail screen.
 */
public class DefaultOfferListPresenter extends BaseOfferListPresenter {
    private final Fragment fragment;
    protected final UserInfo2 session;
    /**
     * Held by reference, not copied. Because removeTabItems deletes from this list, the caller's
     * list changes too.
     */
    private final ArrayList<OfferItem> items;
    /**
     * Set to 0 when the four-argument constructor is used, and returned as given by getLayoutMode.
     */
    private final int layoutMode;

    public DefaultOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> items) {
        this(fragment, session, host, items, 0);
    }

    public DefaultOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> items, int layoutMode) {
        this.fragment = fragment;
        this.session = session;
        this.items = items;
        this.layoutMode = layoutMode;
        // The fragment should already be attached here. getContext() is read only once and stored
        // for later views, intents and startActivity.
        this.context = fragment.getContext();
        setListener(host);
    }

    public UserInfo2 getUserInfo() {
        return session;
    }

    @Override
    protected UserInfo2 getSettings() {
        return session;
    }

    @Override
    protected List<OfferItem> getItems() {
        return items;
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    @Override
    protected int getLayoutMode() {
        return layoutMode;
    }

    @Override
    protected View createRootView(Context context) {
        return createDefaultListView(context);
    }

    protected View createDefaultListView(Context context) {
        return createEmptyView(context);
    }

    protected View createDefaultHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_header_view_default, parent, false);
    }

    @Override
    protected View createCustomHeaderView(ViewGroup parent) {
        return createHeaderView(parent);
    }

    @Override
    protected View createCustomItemView(ViewGroup parent) {
        return createItemView(parent);
    }

    @Override
    protected ItemViewFactory createViewListener() {
        return createCallbacks();
    }

    protected ItemViewFactory createCallbacks() {
        return createDefaultViewListener();
    }

    @Override
    protected void initContent(Context context, HeaderOfferListAdapter adapter, OfferwallHost host) {
        // Removal runs before the adapter is notified, so the refreshed list never shows the
        // removed offers.
        removeTabItems(context, adapter, host);
        bindListAdapter(context, adapter, host);
    }

    /** Drops the offers whose keys the host has collected as done. */
    protected void removeTabItems(Context context, HeaderOfferListAdapter adapter, OfferwallHost host) {
        // A null list, host or tab-name list leaves the items untouched.
        if (items == null || host == null || host.getTabNames() == null) {
            return;
        }
        // Iterates from the end so each remove(i) shifts only items already checked. For example,
        // keys [a, b, c] with tab names [b] remove index 1 and leave [a, c]. Unlike the category
        // subclass, the host's tab names are left as they are.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (host.getTabNames().contains(items.get(i).getAppKey())) {
                items.remove(i);
            }
        }
    }

    protected void bindListAdapter(Context context, HeaderOfferListAdapter adapter, OfferwallHost host) {
        // With a null adapter, nothing is refreshed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindSortButton(AppCompatTextView textView) {
        onSortClicked(textView);
    }

    @Override
    protected int getSortLabel() {
        return getDefaultSortLabel();
    }

    @Override
    protected void onItemSelected(OfferItem item) {
        onItemClicked(item);
    }

    @Override
    protected void launchDetailActivity(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        bindItem(launcher, item);
    }

    protected void bindItem(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        launchOffer(launcher, item);
    }

    /** Opens the offer's detail screen; a result removes the offer from the list. */
    protected void launchOffer(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        launchDetail(launcher, item);
    }

    /** Opens the offer's detail screen without waiting for a result. */
    protected void openOfferDetail(OfferItem item) {
        // Goes through createIntent, so a subclass's detail activity, such as the category one, is
        // used here as well.
        Intent intent = createIntent();
        intent.putExtra(UserInfo2.TAG, session);
        intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
        // Starts the activity from the context stored at construction, which must be non-null at
        // this point.
        context.startActivity(intent);
    }

    @Override
    protected Intent createIntent() {
        return createDetailIntent();
    }
}
