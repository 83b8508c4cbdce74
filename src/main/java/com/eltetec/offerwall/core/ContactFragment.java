/*
 * Shows the inquiry kinds as a plain list of text rows. The fragment reads the user info from its
 * arguments, inflates the list layout, observes the view model's items and error on the view
 * lifecycle, and then asks it to load the list for that user. Each item update rebuilds the rows
 * from scratch, and an error with a message shows a short toast.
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
 * The inquiry page of the contact screen: lists the inquiry kinds the server offers.
 */
public class ContactFragment extends Fragment {
    private UserInfo2 userInfo;
    private LinearLayout list;

    /**
     * Use this factory rather than the constructor, because onCreateView reads the user info only
     * from the arguments. Without them, userInfo stays null and is passed to the load as is.
     */
    public static ContactFragment newInstance(UserInfo2 userInfo) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putSerializable(UserInfo2.TAG, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            userInfo = (UserInfo2) getArguments().getSerializable(UserInfo2.TAG);
        }
        View view = inflater.inflate(R.layout.eltetec_fragment_list, container, false);
        list = view.findViewById(R.id.eltetec_list_view);
        ContactViewModel viewModel = new ContactViewModel(requireContext());
        // Both observers are registered before loadContactList, so results posted by the load
        // reach showItems and showError.
        viewModel.getContactItems().observe(getViewLifecycleOwner(), this::showItems);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.loadContactList(requireContext(), userInfo);
        return view;
    }

    private void showItems(List<NamedValue> items) {
        // Rows are cleared on every update. A null list therefore leaves the list empty, and a
        // repeated update does not duplicate rows.
        list.removeAllViews();
        if (items == null) {
            return;
        }
        for (NamedValue item : items) {
            AppCompatTextView row = new AppCompatTextView(requireContext());
            row.setText(item.getName());
            row.setPadding(32, 24, 32, 24);
            list.addView(row);
        }
    }

    private void showError(ErrorInfo error) {
        // A null error, an empty message, or a fragment with no context shows nothing.
        if (error != null && !TextUtils.isEmpty(error.getMessage()) && getContext() != null) {
            ToastUtils.makeShortToast(getContext(), error.getMessage()).show();
        }
    }
}
