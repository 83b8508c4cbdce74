/*
 * Binds a layout with a rounded lock image and an info text under a ConstraintLayout root, which
 * is exposed through both getRoot and the rootLayout field. inflate builds the layout detached,
 * attaches it on request and calls bind. bind throws a NullPointerException naming the first of
 * its two ids that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTorteTroNeedBuyBinding {
  /**
   * Same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageLock;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textInfo;

  private ItemTorteTroNeedBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageLock, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageLock = imageLock;
    this.rootLayout = rootLayout;
    this.textInfo = textInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorteTroNeedBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes root the layout's own top view, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_ending_book_need_buy, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorteTroNeedBuyBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.image_lock;
      RoundedImageView imageLock = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, because the search covers only views below rootView. A
      // root of another type throws ClassCastException here, before text_info is checked, and the
      // constructor receives this same object twice.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new ItemTorteTroNeedBuyBinding((ConstraintLayout) rootView, imageLock, rootLayout,
          textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
