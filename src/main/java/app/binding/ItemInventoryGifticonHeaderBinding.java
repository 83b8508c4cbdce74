/*
 * Binds the item_inventory_gifticon_header layout: the root ConstraintLayout plus two TextViews
 * found under it. Unlike the other children, container is not searched for but taken as the root
 * view itself. It can therefore never be the missing view; only the two TextViews can trigger the
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemInventoryGifticonHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textGifticonCount;

  @NonNull
  public final TextView textGifticonLimit;

  private ItemInventoryGifticonHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textGifticonCount,
      @NonNull TextView textGifticonLimit) {
    this.rootView = rootView;
    this.container = container;
    this.textGifticonCount = textGifticonCount;
    this.textGifticonLimit = textGifticonLimit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryGifticonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventory_gifticon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryGifticonHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // Taken from the root directly rather than searched among the children. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_gifticon_count;
      TextView textGifticonCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGifticonCount == null) {
        break missingId;
      }

      id = R.id.text_gifticon_limit;
      TextView textGifticonLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGifticonLimit == null) {
        break missingId;
      }

      return new ItemInventoryGifticonHeaderBinding((ConstraintLayout) rootView, container,
          textGifticonCount, textGifticonLimit);
    }
    // id can only be text_gifticon_count or text_gifticon_limit here, whichever was found absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
