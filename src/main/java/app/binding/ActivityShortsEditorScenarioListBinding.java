/*
 * Gives typed access to the views of the activity_shorts_editor_scenario_list layout: an app bar
 * with back and next controls, two circular images from the CircleImageView library, a text label
 * and a FrameLayout slot. inflate builds the layout and hands it to bind, and bind can also be
 * called on a view the caller already holds. bind resolves the seven children in a fixed order and
 * throws as soon as one is absent, so a returned object always has every field set. getRoot gives
 * back the top ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityShortsEditorScenarioListBinding {
  /**
   * Top view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CircleImageView imageAiBuddy;

  @NonNull
  public final CircleImageView imageAiBuddyStroke;

  @NonNull
  public final ConstraintLayout layoutAppbar;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final TextView textAiBuddy;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ActivityShortsEditorScenarioListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnNext, @NonNull CircleImageView imageAiBuddy,
      @NonNull CircleImageView imageAiBuddyStroke, @NonNull ConstraintLayout layoutAppbar,
      @NonNull FrameLayout layoutFragment, @NonNull TextView textAiBuddy) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.imageAiBuddy = imageAiBuddy;
    this.imageAiBuddyStroke = imageAiBuddyStroke;
    this.layoutAppbar = layoutAppbar;
    this.layoutFragment = layoutFragment;
    this.textAiBuddy = textAiBuddy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsEditorScenarioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point, and the view is attached below only
    // when attachToParent is true. That case needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_shorts_editor_scenario_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortsEditorScenarioListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The block checks the views in the order listed, and each break exits with id still set to
    // the view just searched for. If btn_back and btn_next are found but image_ai_buddy is not,
    // the error names image_ai_buddy, and image_ai_buddy_stroke and later ids are never checked.
    // If several are absent, only the first one in this order is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image_ai_buddy;
      CircleImageView imageAiBuddy = ViewBindings.findChildViewById(rootView, id);
      if (imageAiBuddy == null) {
        break missingId;
      }

      id = R.id.image_ai_buddy_stroke;
      CircleImageView imageAiBuddyStroke = ViewBindings.findChildViewById(rootView, id);
      if (imageAiBuddyStroke == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      ConstraintLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.text_ai_buddy;
      TextView textAiBuddy = ViewBindings.findChildViewById(rootView, id);
      if (textAiBuddy == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view. The cast assumes a ConstraintLayout
      // root and throws ClassCastException for any other root type.
      return new ActivityShortsEditorScenarioListBinding((ConstraintLayout) rootView, btnBack,
          btnNext, imageAiBuddy, imageAiBuddyStroke, layoutAppbar, layoutFragment, textAiBuddy);
    }
    // Runs only after a break. It converts id to its resource name so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
