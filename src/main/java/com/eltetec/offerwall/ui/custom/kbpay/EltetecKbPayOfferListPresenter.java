/*
 * Extends the default offer list presenter for KB Pay. Banner clicks with status 2 become check-in
 * requests to a CheckInViewModel. Three observers registered in the constructor carry the view
 * model's outputs back: check-in events go to the listener's callback, error messages become short
 * toasts, and the loading flag shows or hides the listener's dialog. Pay item clicks either open
 * an HTTP landing URL or start the KB Pay detail screen with the user info and an app key.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DefaultOfferListPresenter;
import com.eltetec.offerwall.core.BaseOfferListPresenter;
import com.eltetec.offerwall.core.CheckInEvent;
import com.eltetec.offerwall.core.CheckInViewModel;
import com.eltetec.offerwall.core.HeaderOfferListAdapter;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.ItemViewFactory;
import com.eltetec.offerwall.core.Logger;
import com.eltetec.offerwall.core.OfferItem;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.OfferwallHost;
import com.eltetec.offerwall.core.PayItem;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;

import java.util.ArrayList;

/**
 * Offer list presenter of the KB Pay offerwall. It adds check-in requests through a view model,
 * and its detail links open the KB Pay detail screen.
 */
public class EltetecKbPayOfferListPresenter extends DefaultOfferListPresenter {

    /**
     * Created once in the constructor and never replaced; every check-in request goes through it.
     */
    private final CheckInViewModel selectViewModel;
    /**
     * Owner that scopes the three observers registered in observeViewModel.
     */
    private final LifecycleOwner lifecycleOwner;

    public EltetecKbPayOfferListPresenter(Fragment fragment, UserInfo2 userInfo, ArrayList<OfferItem> items, int titleLayout, OfferwallHost offerwallData, LifecycleOwner lifecycleOwner) {
        // The superclass takes the host before the item list, so the arguments are in a different
        // order from this constructor's parameters.
        super(fragment, userInfo, offerwallData, items, titleLayout);
        this.lifecycleOwner = lifecycleOwner;
        // Built from the inherited context after the super call has returned.
        this.selectViewModel = new CheckInViewModel(context);
        // Must come after both fields are assigned, because it reads both of them.
        observeViewModel();
    }

    private void observeViewModel() {
        // Each source has one handler: events go to dispatchSelect, errors to showDialog and the
        // loading flag to applyFavoriteState.
        selectViewModel.getCheckInEvent().observe(lifecycleOwner, this::dispatchSelect);
        selectViewModel.getCheckInError().observe(lifecycleOwner, this::showDialog);
        selectViewModel.getLoading().observe(lifecycleOwner, this::applyFavoriteState);
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_kb, parent, false);
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(context, EltetecKbPayDetailActivity.class);
    }

    private void showDialog(ErrorInfo errorInfo) {
        // A null error, or one with a null or empty message, shows nothing.
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            ToastUtils.makeShortToast(context, errorInfo.getMessage()).show();
        }
    }

    private void applyFavoriteState(Boolean loading) {
        // With no listener, loading changes are ignored; otherwise true shows the listener's
        // dialog and false dismisses it.
        if (listener != null) {
            if (loading) {
                OfferUtils.showDialog(listener.getDialog());
            } else {
                OfferUtils.dismissDialog(listener.getDialog());
            }
        }
    }

    @Override
    protected void bindListAdapter(Context context, HeaderOfferListAdapter adapter, OfferwallHost host) {
        // The context parameter is not used. Only the host's banners are pushed, and then the
        // whole adapter is redrawn.
        if (adapter != null) {
            adapter.setBanners(host.getBanners());
            adapter.notifyDataSetChanged();
        }
    }

    private void requestSelect(CheckInEvent event) {
        if (selectViewModel != null) {
            // The request carries the context and the current user info with the event. Whatever
            // the view model publishes afterwards reaches the observers registered in the
            // constructor.
            selectViewModel.requestCheckIn(context, getUserInfo(), event);
        }
    }

    private void dispatchSelect(CheckInEvent event) {
        // Events that arrive while no listener is set are dropped.
        if (listener != null) {
            listener.setCallback(event);
        }
    }

    @Override
    protected ItemViewFactory createCallbacks() {
        // The factory returned here forwards view creation and sort clicks to this presenter's own
        // methods.
        return new ItemViewFactory() {
            @Override
            public View createItemView(ViewGroup container) {
                return EltetecKbPayOfferListPresenter.this.createItemView(container);
            }

            @Override
            public View createHeaderView(ViewGroup container) {
                return EltetecKbPayOfferListPresenter.this.createHeaderView(container);
            }

            @Override
            public void onSortClicked(AppCompatTextView sortButton) {
                EltetecKbPayOfferListPresenter.this.onSortClicked(sortButton);
            }

            @Override
            public void onItemClicked(OfferItem item) {
                // The qualified super call runs the inherited onItemSelected directly.
                EltetecKbPayOfferListPresenter.super.onItemSelected(item);
            }

            @Override
            public void onSelectEvent(CheckInEvent event) {
                if (event != null) {
                    Logger.log(BaseOfferListPresenter.TAG, "selectEvent : " + event.getBannerText());
                    // Only status 2 starts a check-in. For example, a status 2 event goes to
                    // requestSelect, while any other status is only logged.
                    if (event.getStatus() == 2) {
                        requestSelect(event);
                    }
                }
            }

            @Override
            public void onPayItemClicked(PayItem payItem) {
                if (payItem != null) {
                    // An enabled item opens its landing URL only if isHttpUrl accepts it;
                    // otherwise the click does nothing.
                    if (payItem.isEnabled()) {
                        if (OfferUtils.isHttpUrl(payItem.getLandingUrl())) {
                            OfferUtils.openUrl(context, payItem.getLandingUrl());
                        }
                    } else {
                        // A disabled item opens the KB Pay detail screen only when it has a
                        // non-empty app key.
                        if (!TextUtils.isEmpty(payItem.getAppKey())) {
                            Intent intent = new Intent(context, EltetecKbPayDetailActivity.class);
                            intent.putExtra(UserInfo2.TAG, getUserInfo());
                            // The key is a literal string here, so the screen that reads the extra
                            // must use the same text.
                            intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", payItem.getAppKey());
                            context.startActivity(intent);
                        }
                    }
                }
            }
        };
    }
}
