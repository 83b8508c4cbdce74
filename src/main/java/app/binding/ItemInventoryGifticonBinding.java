/*
 * Gives typed access to the views of an item_inventory_gifticon row: two images and two text views
 * under a ConstraintLayout root. inflate creates the row and passes it to bind. bind casts the
 * root before any lookup and then checks four IDs in order, throwing a NullPointerException that
 * names the first one missing. itemLayout is the root itself, so it and getRoot return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/** A gifticon card in the inventory. */
public final class ItemInventoryGifticonBinding {

    private final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout itemLayout;
    public final ImageView imageGifticon;
    public final ImageView imageUseTag;
    public final TextView textGifticonName;
    public final TextView textGifticonValue;

    private ItemInventoryGifticonBinding(ConstraintLayout rootView, ConstraintLayout itemLayout,
                                         ImageView imageGifticon, ImageView imageUseTag,
                                         TextView textGifticonName,
                                         TextView textGifticonValue) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.imageGifticon = imageGifticon;
        this.imageUseTag = imageUseTag;
        this.textGifticonName = textGifticonName;
        this.textGifticonValue = textGifticonValue;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the row against parent without attaching it unless asked; attaching with a null
     * parent throws a NullPointerException at addView.
     */
    public static ItemInventoryGifticonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_inventory_gifticon, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemInventoryGifticonBinding bind(View rootView) {
        // The cast comes first, so a root that is not a ConstraintLayout fails with a
        // ClassCastException before any ID is checked.
        ConstraintLayout itemLayout = (ConstraintLayout) rootView;
        // Each lookup searches under the root, and the first missing ID ends bind with an
        // exception that carries its resource name.
        ImageView imageGifticon = ViewBindings.findChildViewById(rootView, R.id.image_gifticon);
        if (imageGifticon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_gifticon)));
        ImageView imageUseTag = ViewBindings.findChildViewById(rootView, R.id.image_use_tag);
        if (imageUseTag == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_use_tag)));
        TextView textGifticonName = ViewBindings.findChildViewById(rootView, R.id.text_gifticon_name);
        if (textGifticonName == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_gifticon_name)));
        TextView textGifticonValue = ViewBindings.findChildViewById(rootView, R.id.text_gifticon_value);
        if (textGifticonValue == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_gifticon_value)));
        // itemLayout is passed twice, once as the private root and once as the public itemLayout
        // field.
        return new ItemInventoryGifticonBinding(itemLayout, itemLayout, imageGifticon, imageUseTag,
                textGifticonName, textGifticonValue);
    }
}
