/*
 * Shows the point history on a tab page as plain text rows. getView inflates the list layout,
 * creates a HistoryViewModel and observes its history and errors against the fragment's view
 * lifecycle, then starts the first load. refresh reloads, but only once getView has created the
 * view model, and errors reach the host callback only if one was set.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * A tab page that shows the user's point history instead of offers.
 */
public class TabPresenter {
    private final Fragment fragment;
    private final UserInfo2 params;
    /**
     * May stay null, in which case history errors are ignored.
     */
    private OfferwallHost callback;
    private LinearLayout list;
    private HistoryViewModel viewModel;

    public TabPresenter(Fragment fragment, UserInfo2 params) {
        this.fragment = fragment;
        this.params = params;
    }

    public void setCallback(OfferwallHost callback) {
        this.callback = callback;
    }

    public View getView() {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.eltetec_fragment_list, null, false);
        list = view.findViewById(R.id.eltetec_list_view);
        viewModel = new HistoryViewModel(fragment.requireContext());
        viewModel.getHistory().observe(fragment.getViewLifecycleOwner(), this::showItems);
        viewModel.getError().observe(fragment.getViewLifecycleOwner(), error -> {
            if (callback != null) {
                callback.showError();
            }
        });
        refresh();
        return view;
    }

    public void refresh() {
        // Before getView runs there is no view model, so an early refresh does nothing.
        if (viewModel != null) {
            viewModel.requestHistory(fragment.requireContext(), params, false);
        }
    }

    private void showItems(List<HistoryItem> items) {
        // Old rows are removed first, so each result replaces the list, and a null result leaves
        // it empty.
        list.removeAllViews();
        if (items == null) {
            return;
        }
        for (HistoryItem item : items) {
            AppCompatTextView row = new AppCompatTextView(fragment.requireContext());
            row.setText(item.getDate() + "  " + item.getTitle() + "  " + item.getPointText());
            // setPadding takes pixels, so the row spacing does not scale with screen density.
            row.setPadding(32, 24, 32, 24);
            list.addView(row);
        }
    }
}
