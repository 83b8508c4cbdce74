/*
 * Binds an item layout with a circular profile image, a name TextView and a plain View under
 * R.id.view_focused. inflate builds R.layout.item_shorts_cast_add and bind resolves those three
 * ids in order. bind returns a binding or throws with the resource name of the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemShortsCastAddBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textName;

  /**
   * Kept as a plain View, so any view type under view_focused passes without a cast.
   */
  @NonNull
  public final View viewFocused;

  private ItemShortsCastAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageProfile, @NonNull TextView textName,
      @NonNull View viewFocused) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.textName = textName;
    this.viewFocused = viewFocused;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsCastAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent shape layout params without attaching; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shorts_cast_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsCastAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If image_profile is absent, the block ends at once and the message names it, without
    // text_name or view_focused being searched.
    missingId: {
      id = R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.view_focused;
      View viewFocused = ViewBindings.findChildViewById(rootView, id);
      if (viewFocused == null) {
        break missingId;
      }

      // The root cast comes after the three lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new ItemShortsCastAddBinding((ConstraintLayout) rootView, imageProfile, textName,
          viewFocused);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
