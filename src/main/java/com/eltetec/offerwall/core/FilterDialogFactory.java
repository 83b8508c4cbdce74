/*
 * Builds the sort and filter dialog: a Dialog holding a vertical RecyclerView whose FilterAdapter
 * rows depend on sortType. A row tap passes its 0-based index to the caller's listener and then
 * dismisses the dialog. The window is made transparent and full width when one exists.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

public class FilterDialogFactory {

    private static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.eltetec_filter_dialog);
        return dialog;
    }

    public static Dialog create(Context context, boolean sortType, int selectedPosition, int tintColor, OnFilterSelectedListener listener) {
        Dialog dialog = createDialog(context);
        // Looked up through the dialog after createDialog has set the content view; before that,
        // the list view would not be found.
        RecyclerView recyclerView = dialog.findViewById(R.id.eltetec_filter_list);

        ArrayList<String> filterItems = new ArrayList<>();
        // Both lists start with the same two sort entries, so indexes 0 and 1 mean the same in
        // either mode. false gives six rows and true gives four.
        if (!sortType) {
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_low));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_high));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_finance));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_social));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpi));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_cpe));
        } else {
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_low));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_high));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_new));
            filterItems.add(context.getString(R.string.eltetec_offerwall_sort_filter_best));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new FilterAdapter(filterItems, tintColor, selectedPosition, selected -> applySelection(listener, dialog, selected)));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static void applySelection(OnFilterSelectedListener listener, Dialog dialog, int selected) {
        // The listener runs before dismiss, so it is invoked while the dialog is still showing.
        listener.onFilterSelected(selected);
        dialog.dismiss();
    }
}
