/*
 * Binds the item_shorts_editor_cast layout: a circular profile image, a main-actor text and a
 * focus view under a ConstraintLayout root. inflate creates the tree, optionally adds it to the
 * parent, and delegates to bind. bind resolves all three children by id or throws, naming the
 * first one it could not find.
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

public final class CastItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textMainActor;

  /**
   * Filled from the id view_focused. Nothing here sets its visibility or appearance; callers do
   * that.
   */
  @NonNull
  public final View viewFocused;

  private CastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageProfile, @NonNull TextView textMainActor,
      @NonNull View viewFocused) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.textMainActor = textMainActor;
    this.viewFocused = viewFocused;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater uses the parent only for layout params. The root is added to parent solely when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shorts_editor_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is image_profile, text_main_actor, view_focused. If only view_focused is
    // missing, id still holds view_focused when the block is left, and that name goes into the
    // exception.
    missingId: {
      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_main_actor;
      TextView textMainActor = ViewBindings.findChildViewById(rootView, id);
      if (textMainActor == null) {
        break missingId;
      }

      id = R.id.view_focused;
      View viewFocused = ViewBindings.findChildViewById(rootView, id);
      if (viewFocused == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new CastItemBinding((ConstraintLayout) rootView, imageProfile, textMainActor,
          viewFocused);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
