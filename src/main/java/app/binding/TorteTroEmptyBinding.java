/*
 * Gives typed access to the views of the item_ending_book_empty layout: a RoundedImageView, an
 * info label, and the root ConstraintLayout. The root is exposed both by getRoot and as
 * contentLayout. bind resolves the two children by id and returns an instance, or throws a
 * NullPointerException naming the first missing id.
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

public final class TorteTroEmptyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageLock;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textInfo;

  private TorteTroEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageLock, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageLock = imageLock;
    this.contentLayout = contentLayout;
    this.textInfo = textInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorteTroEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ending_book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorteTroEmptyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.image_lock;
      RoundedImageView imageLock = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so id still holds R.id.image_lock until the
      // next assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new TorteTroEmptyBinding((ConstraintLayout) rootView, imageLock, contentLayout,
          textInfo);
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
