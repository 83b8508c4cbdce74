/*
 * Binds a header item with a circular profile image and a description text under a
 * ConstraintLayout root, which is also exposed as rootLayout. inflate creates the tree and calls
 * bind; bind checks image_profile, then text_description, and throws a NullPointerException naming
 * whichever is missing first.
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

public final class ItemSaveDataHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textDescription;

  private ItemSaveDataHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageProfile, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.rootLayout = rootLayout;
    this.textDescription = textDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // returns the root itself.
    View root = inflater.inflate(R.layout.item_save_data_header, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveDataHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_profile;
      // CircleImageView comes from the de.hdodenhof circleimageview library; a plain ImageView
      // under this id would fail this cast.
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      // rootLayout is just the root cast again; id is untouched, so a later miss still reports
      // text_description.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ItemSaveDataHeaderBinding((ConstraintLayout) rootView, imageProfile, rootLayout,
          textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
