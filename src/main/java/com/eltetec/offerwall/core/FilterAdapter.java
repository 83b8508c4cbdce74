/*
 * RecyclerView adapter that shows each filter label as a check box row and reports taps to an
 * OnFilterSelectedListener. The preselected row is given as a 1-based position and drawn checked
 * with a tint, while taps report the 0-based row.
 */
package com.eltetec.offerwall.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter {

    private final OnFilterSelectedListener listener;
    private final ArrayList<String> items;
    private final int tintColor;
    /**
     * This is 1-based: 1 marks the first row, and 0 or any value beyond the list marks none.
     */
    private final int selectedPosition;

    FilterAdapter(ArrayList<String> items, int tintColor, int selectedPosition, OnFilterSelectedListener listener) {
        this.items = items;
        this.tintColor = tintColor;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.eltetec_filter_item, parent, false);
        return new FilterViewHolder(view);
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.eltetec_check);
        }

        void bind(int position) {
            // For example, selectedPosition 3 checks the row at position 2; the tint is applied
            // only on this branch.
            if (selectedPosition - 1 == position) {
                OfferUtils.tintCheckBox(itemView.getContext(), checkBox, tintColor);
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            checkBox.setText(items.get(position));
            // Any change, check or uncheck, reports the bound position. Each bind replaces the
            // listener, so a recycled holder reports its new position.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(position, buttonView, isChecked));
        }

        private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
            listener.onFilterSelected(position);
        }
    }
}
