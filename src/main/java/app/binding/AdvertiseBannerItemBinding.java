/*
 * Wraps the item_advertise_banner layout, whose root is the only view kept; bind checks for a null
 * view and casts it to ConstraintLayout, and inflate routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

public final class AdvertiseBannerItemBinding {
    private final ConstraintLayout rootView;

    private AdvertiseBannerItemBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static AdvertiseBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_advertise_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AdvertiseBannerItemBinding bind(View view) {
        // Rejects null with a message naming rootView; a root that is not a ConstraintLayout fails
        // at the cast below instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new AdvertiseBannerItemBinding((ConstraintLayout) view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
