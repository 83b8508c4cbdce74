/*
 * Binds the item_room_header layout: a title, an arrow image, a divider and a gradation header
 * view under a ConstraintLayout root. inflate makes the view and passes it to bind. bind looks up
 * the four children in order and either builds the binding or throws NullPointerException with the
 * resource name of the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * item_room_header 레이아웃 바인딩
 */
public final class ItemRoomHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Held as a plain View, so bind applies no cast to it, and any view type at gradation_header is
   * accepted.
   */
  @NonNull
  public final View gradationHeader;

  @NonNull
  public final ImageView imageArrow;

  /**
   * The same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textTitle;

  private ItemRoomHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View gradationHeader, @NonNull ImageView imageArrow, @NonNull ConstraintLayout root,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.gradationHeader = gradationHeader;
    this.imageArrow = imageArrow;
    this.root = root;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.jalnelia.picka.R.layout.item_room_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This and the later IDs are written with the fully qualified R class, which is the same R
      // imported above.
      id = com.jalnelia.picka.R.id.gradation_header;
      View gradationHeader = ViewBindings.findChildViewById(rootView, id);
      if (gradationHeader == null) {
        break missingId;
      }

      id = com.jalnelia.picka.R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // root is the bound view itself. The cast throws ClassCastException if that view is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.jalnelia.picka.R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemRoomHeaderBinding((ConstraintLayout) rootView, divider, gradationHeader,
          imageArrow, root, textTitle);
    }
    // Example: with divider and gradation_header present but image_arrow missing, id still holds
    // R.id.image_arrow and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
