/*
 * Holds typed references to a layout with accept and decline image buttons, a text button, three
 * guidelines, a circular image, a call type row and two name and type labels. inflate builds the
 * layout from its resource and passes it to bind. bind looks up eleven children by id and hands
 * them, with the root, to the private constructor. The container field is not looked up but is the
 * root itself, so it and getRoot give the same object. No instance exists unless every lookup
 * succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCallCallingBinding {
  /**
   * Top view of the inflated layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCallGold;

  @NonNull
  public final ImageView btnOkCall;

  @NonNull
  public final ImageView btnPassCall;

  @NonNull
  public final Guideline guideImageActor;

  @NonNull
  public final Guideline guideOkCall;

  @NonNull
  public final Guideline guidePassCall;

  @NonNull
  public final CircleImageView imageActor;

  @NonNull
  public final ImageView imageCallType;

  @NonNull
  public final LinearLayout layoutCallType;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textCallType;

  /**
   * Private so instances come only from bind after its checks.
   */
  private FragmentCallCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCallGold, @NonNull ImageView btnOkCall, @NonNull ImageView btnPassCall,
      @NonNull Guideline guideImageActor, @NonNull Guideline guideOkCall,
      @NonNull Guideline guidePassCall, @NonNull CircleImageView imageActor,
      @NonNull ImageView imageCallType, @NonNull LinearLayout layoutCallType,
      @NonNull ConstraintLayout container, @NonNull TextView textActorName,
      @NonNull TextView textCallType) {
    this.rootView = rootView;
    this.btnCallGold = btnCallGold;
    this.btnOkCall = btnOkCall;
    this.btnPassCall = btnPassCall;
    this.guideImageActor = guideImageActor;
    this.guideOkCall = guideOkCall;
    this.guidePassCall = guidePassCall;
    this.imageActor = imageActor;
    this.imageCallType = imageCallType;
    this.layoutCallType = layoutCallType;
    this.container = container;
    this.textActorName = textActorName;
    this.textCallType = textCallType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout parameters only; attaching happens below. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_call_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout whose root is a ConstraintLayout; a different root
   * class throws ClassCastException at the container cast. Lookups run in field order, so the
   * first missing child in that order is the one reported.
   */
  @NonNull
  public static FragmentCallCallingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is set before each lookup so a break leaves the id of the missing child for the message
    // below.
    missingId: {
      id = R.id.btn_call_gold;
      TextView btnCallGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallGold == null) {
        break missingId;
      }

      id = R.id.btn_ok_call;
      ImageView btnOkCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOkCall == null) {
        break missingId;
      }

      id = R.id.btn_pass_call;
      ImageView btnPassCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPassCall == null) {
        break missingId;
      }

      id = R.id.guide_image_actor;
      // Guidelines are ConstraintLayout helpers; each is looked up and required like a visible
      // child.
      Guideline guideImageActor = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideImageActor == null) {
        break missingId;
      }

      id = R.id.guide_ok_call;
      Guideline guideOkCall = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideOkCall == null) {
        break missingId;
      }

      id = R.id.guide_pass_call;
      Guideline guidePassCall = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidePassCall == null) {
        break missingId;
      }

      id = R.id.image_actor;
      CircleImageView imageActor = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActor == null) {
        break missingId;
      }

      id = R.id.image_call_type;
      ImageView imageCallType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCallType == null) {
        break missingId;
      }

      id = R.id.layout_call_type;
      LinearLayout layoutCallType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallType == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step has no null check and leaves id
      // unchanged.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_call_type;
      TextView textCallType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCallType == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view.
      return new FragmentCallCallingBinding((ConstraintLayout) rootView, btnCallGold, btnOkCall,
          btnPassCall, guideImageActor, guideOkCall, guidePassCall, imageActor, imageCallType,
          layoutCallType, container, textActorName, textCallType);
    }
    // Gives the message the resource name of the id, such as text_call_type, instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
