/*
 * Shows a user's history as a plain list of text rows. newInstance packs the user and the contact
 * type into the arguments bundle, and onCreateView reads them back. onCreateView then builds a
 * HistoryViewModel, observes its history and error data on the view lifecycle, and asks it to
 * load. Each history update rebuilds all rows, and each error with a message shows a short toast.
 */
package com.eltetec.offerwall.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * The history page of the contact screen: the points the user earned (or, for the point type,
 * spent), newest first as the server sends them.
 */
public class HistoryFragment extends Fragment {
    /**
     * Both fields are filled from the arguments in onCreateView, so they stay null and 0 when the
     * fragment was made without newInstance.
     */
    private UserInfo2 userInfo;
    private int contactType;
    private LinearLayout list;

    public static HistoryFragment newInstance(UserInfo2 userInfo, int contactType) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.TAG, userInfo);
        // This key must match the one read back in onCreateView.
        args.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            userInfo = (UserInfo2) getArguments().getSerializable(UserInfo2.TAG);
            contactType = getArguments().getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
        }
        View view = inflater.inflate(R.layout.eltetec_fragment_list, container, false);
        list = view.findViewById(R.id.eltetec_list_view);
        // A new model is built each time the view is created, so recreating the view requests the
        // history again.
        HistoryViewModel viewModel = new HistoryViewModel(requireContext());
        // Observing with the view lifecycle owner stops updates once this view is destroyed.
        viewModel.getHistory().observe(getViewLifecycleOwner(), this::showItems);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        // The flag asks for the point history exactly when the contact type equals the ordinal of
        // InquiryType.point.
        viewModel.requestHistory(requireContext(), userInfo, contactType == InquiryType.point.ordinal());
        return view;
    }

    private void showItems(List<HistoryItem> items) {
        // Cleared first so that each update replaces the rows instead of adding to them; a null
        // list leaves the list empty.
        list.removeAllViews();
        if (items == null) {
            return;
        }
        for (HistoryItem item : items) {
            AppCompatTextView row = new AppCompatTextView(requireContext());
            row.setText(item.getDate() + "  " + item.getTitle() + "  " + item.getPointText());
            // These padding values are raw pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            list.addView(row);
        }
    }

    private void showError(ErrorInfo error) {
        // Skips null errors, empty messages and a fragment that is no longer attached to a
        // context.
        if (error != null && !TextUtils.isEmpty(error.getMessage()) && getContext() != null) {
            ToastUtils.makeShortToast(getContext(), error.getMessage()).show();
        }
    }
}
