/*
 * Binds the item_ending_book_empty layout. bind requires image_lock and text_info below the root
 * and uses the root itself as rootLayout, so getRoot and rootLayout return the same
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public final class ItemTorteTroEmptyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textInfo;

  private ItemTorteTroEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageLock,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textInfo = textInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorteTroEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is item_ending_book_empty. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_ending_book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorteTroEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_lock;
      // RoundedImageView comes from the makeramen library. The view with id image_lock must be of
      // that type, or the cast at this assignment fails.
      RoundedImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // The cast comes after the image_lock check, so a layout missing image_lock reports the
      // missing id before the root type is tested.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new ItemTorteTroEmptyBinding(rootLayout, imageLock, rootLayout,
          textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
