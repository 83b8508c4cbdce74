/*
 * Binds the item_scenario_detail_actor layout: a circular actor image and three text views for
 * description, name and role tag. inflate builds the layout without attaching it, adds it to
 * parent when asked, then calls bind. bind finds the four children in a fixed order and throws a
 * NullPointerException with the resource name of the first missing one. As a result, no field of a
 * returned binding is null.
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

public final class ItemScenarioDetailActorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageActor;

  @NonNull
  public final TextView textActorDescription;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textRoleTag;

  private ItemScenarioDetailActorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageActor, @NonNull TextView textActorDescription,
      @NonNull TextView textActorName, @NonNull TextView textRoleTag) {
    this.rootView = rootView;
    this.imageActor = imageActor;
    this.textActorDescription = textActorDescription;
    this.textActorName = textActorName;
    this.textRoleTag = textRoleTag;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenarioDetailActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so that bind is given the item's root, not the parent.
    View root = inflater.inflate(R.layout.item_scenario_detail_actor, parent, false);
    // attachToParent set to true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenarioDetailActorBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Lookup order is image, description, name, role tag; with both text_actor_name and
    // text_role_tag absent, the message names text_actor_name.
    missingId: {
      id = R.id.image_actor;
      CircleImageView imageActor = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActor == null) {
        break missingId;
      }

      id = R.id.text_actor_description;
      TextView textActorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorDescription == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_role_tag;
      TextView textRoleTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRoleTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the item's top view is not a ConstraintLayout.
      return new ItemScenarioDetailActorBinding((ConstraintLayout) rootView, imageActor,
          textActorDescription, textActorName, textRoleTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
