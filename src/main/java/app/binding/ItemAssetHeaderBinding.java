/*
 * Binds item_asset_header: a ConstraintLayout root containing a circular profile image and a
 * nested ConstraintLayout with a description text. bind requires all three views, looks each up by
 * id under the root, and reports the first missing one by resource name through a
 * NullPointerException. The root itself is cast, not looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAssetHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, separate from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutDescription;

  @NonNull
  public final TextView textDescription;

  private ItemAssetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageProfile, @NonNull ConstraintLayout layoutDescription,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.layoutDescription = layoutDescription;
    this.textDescription = textDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root view, which bind needs. Attaching is
    // handled afterwards only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_description;
      // The same id lookup serves any view class. The assignment to a ConstraintLayout local
      // throws ClassCastException if the view under layout_description is another type.
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemAssetHeaderBinding((ConstraintLayout) rootView, imageProfile,
          layoutDescription, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
