/*
 * Holds a typed reference to one image inside a FrameLayout item. inflate builds the item and
 * passes it to bind, which requires the image child and throws with its resource name if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemPaywallImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imagePaywall;

  private ItemPaywallImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imagePaywall) {
    this.rootView = rootView;
    this.imagePaywall = imagePaywall;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout parameters from parent without attaching; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paywall_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallImageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.image_paywall;
      ImageView imagePaywall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePaywall == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ItemPaywallImageBinding((FrameLayout) rootView, imagePaywall);
    }
    // The only lookup is the image, so this message can only name image_paywall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
