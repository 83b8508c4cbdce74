/*
 * Holds typed references for the item_asset_header layout. inflate inflates the layout, optionally
 * attaches it, and then hands the view to bind; bind can also be called on a view that is already
 * inflated. Either way, bind checks each required id in turn and throws for the first one that
 * comes back null, so both entry points end in the same check and return the same kind of binding
 * object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AssetHeaderBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  private AssetHeaderBinding(ConstraintLayout rootView, CircleImageView imageProfile,
      ConstraintLayout layoutDescription, TextView textDescription) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching is done
    // by addView below, which throws NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.item_asset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it still holds the id whose result
    // was null, and the message below names exactly that one.
    missingId: {
      id = R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) a1.a_2.a(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_description;
      ConstraintLayout layoutDescription = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) a1.a_2.a(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a view with another root type
      // throws ClassCastException.
      return new AssetHeaderBinding((ConstraintLayout) rootView, imageProfile, layoutDescription,
          textDescription);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, if
    // the text_description lookup is the one that returns null, the exception names
    // text_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
