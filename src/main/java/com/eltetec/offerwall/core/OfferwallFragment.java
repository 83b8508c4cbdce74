/*
 * Hosts one offerwall list or tab view. onCreate reads the user info and tab position from the
 * arguments. After the layout is inflated, onViewCreated finds the container, and setupPresenter
 * builds a presenter, asks it for a content view and adds that view. If there is no content view,
 * it shows a not-found toast and closes the host. refresh, pause and resume are forwarded to
 * whichever presenter exists.
 */
package com.eltetec.offerwall.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.kbpay.EltetecKbPayOfferListPresenter;

import java.util.ArrayList;

/**
 * Shows one offer list or tab view inside eltetec_layout_container. The presenter is chosen by app
 * id once the view exists.
 */
public class OfferwallFragment extends Fragment {
    /**
     * Only the host-taking constructor sets this. The no-argument constructor, which Android uses
     * to recreate fragments, leaves it null, so every use checks for null.
     */
    private final OfferwallHost host;
    private LinearLayoutCompat container;

    private UserInfo2 params;

    /**
     * Decides between the two presenters for one app id. It is zero when the arguments lack the
     * key, since Bundle.getInt defaults to 0.
     */
    private int tabPosition;

    /**
     * setupPresenter sets at most one of presenter and tabPresenter. Both stay null until the view
     * is created.
     */
    private BaseOfferListPresenter presenter;
    private TabPresenter tabPresenter;

    public OfferwallFragment() {
        host = null;
    }

    public static OfferwallFragment newInstance(UserInfo2 params, ArrayList<OfferItem> items, OfferwallHost host) {
        OfferwallFragment fragment = new OfferwallFragment(host);
        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.TAG, params);
        fragment.setArguments(args);

        return fragment;
    }

    private View createContentView() {
        // A tab presenter takes precedence. It receives the host as its callback, while a list
        // presenter receives the host as its listener.
        if (tabPresenter != null) {
            if (host != null) {
                tabPresenter.setCallback(host);
            }
            return tabPresenter.getView();
        }

        if (host != null) {
            presenter.setListener(host);
        }
        return presenter.onCreateContentView();
    }

    public void refresh() {
        // Before onViewCreated both presenters are null, so an early call does nothing.
        if (tabPresenter != null) {
            tabPresenter.refresh();
            return;
        }

        if (presenter != null) {
            presenter.openFirstPendingItem();
        }
    }

    public void pause() {
        // Tab views have no list presenter, so pause and resume do nothing for them.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    public void resume() {
        if (presenter != null) {
            presenter.scrollToUp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            params = (UserInfo2) getArguments().getSerializable(UserInfo2.TAG);
            tabPosition = getArguments().getInt("ELTETEC_OFFERWALL_TAB_POSITION");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved state overrides the user info from the arguments. Tab position is not read back
        // here, so it keeps the value from the arguments.
        if (savedInstanceState != null) {
            params = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
        }

        return inflater.inflate(R.layout.eltetec_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (params != null) {
            outState.putSerializable(UserInfo2.TAG, params);
        }
        outState.putInt("ELTETEC_OFFERWALL_TAB_POSITION", tabPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container must be bound before setupPresenter, which adds the content view to it.
        bindViews(view);
        setupPresenter();
    }

    public OfferwallFragment(OfferwallHost host) {
        this.host = host;
    }

    /**
     * Also stores the tab position. The other factory leaves it out, so tabPosition then reads as
     * zero.
     */
    public static OfferwallFragment newInstance(int tabPosition, UserInfo2 params, ArrayList<OfferItem> items, OfferwallHost host) {
        OfferwallFragment fragment = new OfferwallFragment(host);
        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.TAG, params);
        args.putInt("ELTETEC_OFFERWALL_TAB_POSITION", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept in neither the arguments nor the saved state. Only setItems fills it, so after
     * recreation the presenters receive null unless setItems is called before the view is created.
     */
    private ArrayList<OfferItem> items;

    public void setItems(ArrayList<OfferItem> items) {
        this.items = items;
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.eltetec_layout_container);
    }

    private void setupPresenter() {
        // The stored key returned by getPubKey decides which presenter is built.
        String app_id = PrefsStore.getInstance().getPubKey(getContext());

        // Pick the list presenter for the configured app id
        switch (app_id) {
            case "910289":
                // For this app id only tab 0 gets an offer list presenter. Other tabs use TabPresenter,
                // which takes neither host nor items.
                if (tabPosition == 0) {
                    presenter = new TabOfferListPresenter(this, params, host, items);
                    break;
                }
                tabPresenter = new TabPresenter(this, params);
                break;
            case "910304":
                presenter = new ToomicsOfferListPresenter(this, params, host, items);
                break;
            case "910620":
                presenter = new CpsOfferListPresenter(this, params, host, items);
                break;
            case "910676":
            case "911504":
                presenter = new IbkOfferListPresenter(this, params, host, items);
                break;
            case "910889":
                presenter = new HanaOfferListPresenter(this, params, host, items);
                break;
            case "911088":
                presenter = new LpointSortOfferListPresenter(this, params, host, items);
                break;
            case "911151":
            case "911168":
                presenter = new FanPlusOfferListPresenter(this, params, host, items);
                break;
            case "911232":
                presenter = new EventOfferListPresenter(this, params, host, items);
                break;
            case "911506":
                presenter = new TheSsenOfferListPresenter(this, params, host, items);
                break;
            case "911566":
            case "911608":
            case "911610":
                // Also takes the tab position and the view lifecycle owner. The owner is available
                // here because onViewCreated runs only after onCreateView returned a view.
                presenter = new EltetecKbPayOfferListPresenter(this, params, items, tabPosition, host, getViewLifecycleOwner());
                break;
            case "911585":
            case "911606":
                presenter = new CategoryOfferListPresenter(this, params, host, items);
                break;
            // Any app id not listed falls back to DefaultOfferListPresenter.
            default:
                presenter = new DefaultOfferListPresenter(this, params, host, items);
                break;
        }
        View contentView = createContentView();
        if (contentView != null) {
            // The content view fills the container in both directions.
            contentView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            container.addView(contentView);
        } else {
            // Without a content view, the user sees a not-found message, and the host, if present,
            // is closed.
            OfferUtils.showNotFoundToast(getContext());
            if (host != null) {
                host.close();
            }
        }
    }
}
