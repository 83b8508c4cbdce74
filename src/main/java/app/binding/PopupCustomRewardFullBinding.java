/*
 * Gives typed access to the views of the popup_custom_reward_full layout: a banner image, a
 * description, a reward button and the root ConstraintLayout. inflate builds the layout and passes
 * it to bind, and bind can also take a view the caller already has. bind looks up the three
 * children by id and throws on the first one that is absent. Callers reach the root through
 * containerLayout.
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

public final class PopupCustomRewardFullBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCheckReward;

  @NonNull
  public final ImageView imageBanner;

  /**
   * Holds the same object as rootView, because bind assigns it from the root itself instead of
   * looking it up, so it needs no id check.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textDescription;

  private PopupCustomRewardFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCheckReward, @NonNull ImageView imageBanner,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.btnCheckReward = btnCheckReward;
    this.imageBanner = imageBanner;
    this.containerLayout = containerLayout;
    this.textDescription = textDescription;
  }

  @NonNull
  public static PopupCustomRewardFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached below only when
    // attachToParent is true. That case requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_custom_reward_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomRewardFullBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order, with id updated before each one, so a break names the view that
    // failed. If btn_check_reward is found but image_banner is not, the error names image_banner
    // and text_description is never checked.
    missingId: {
      id = R.id.btn_check_reward;
      TextView btnCheckReward = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckReward == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      // Taken from the root rather than searched for. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException after the first two lookups have succeeded and before
      // text_description is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new PopupCustomRewardFullBinding((ConstraintLayout) rootView, btnCheckReward,
          imageBanner, containerLayout, textDescription);
    }
    // Runs only after a break. It converts id to its resource name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
