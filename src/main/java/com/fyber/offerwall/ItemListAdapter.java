/*
 * Base adapter for Android list views that sends row creation and binding through three abstract
 * hooks. getView reuses the recycled row when one is passed in, and otherwise asks createView for
 * a new row of the position's view type. It then binds the item and stores it as the row's tag.
 */
package com.fyber.offerwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ItemListAdapter<T> extends BaseAdapter {

    public final LayoutInflater inflater;

    public ItemListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            int type = getItemViewType(position);

            // Only new rows go through createView, so recycled rows keep the layout of their
            // earlier view type.
            convertView = this.createView(inflater, type, parent);
        }

        Object item = getItemAt(position);

        bindView(convertView, item);

        // The tag lets code that holds only the row view read back the item bound to it.
        convertView.setTag(item);

        return convertView;
    }

    public abstract Object getItemAt(int position);

    public abstract View createView(LayoutInflater inflater, int type, ViewGroup parent);

    public abstract void bindView(View container, Object item);

}
