/*
 * Binds a calling layout whose root ConstraintLayout is exposed twice, as the private root and as
 * the public container. inflate builds it from R.layout.fragment_new_call_calling. bind resolves
 * five children in order, a pass button, a Guideline, a circular actor image and two TextViews,
 * and throws with the first missing id. The Guideline is looked up like any other view, so the
 * layout must contain it for bind to succeed.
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
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewCallCallingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPassUserCall;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideImageActor;

  @NonNull
  public final CircleImageView imageActor;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textUserCallStatusMessage;

  /**
   * Parameter order differs from field order: container comes after imageActor here but is
   * declared second among the public fields. Callers must match this signature, as bind does.
   */
  private FragmentNewCallCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPassUserCall, @NonNull Guideline guideImageActor,
      @NonNull CircleImageView imageActor, @NonNull ConstraintLayout container,
      @NonNull TextView textActorName, @NonNull TextView textUserCallStatusMessage) {
    this.rootView = rootView;
    this.btnPassUserCall = btnPassUserCall;
    this.container = container;
    this.guideImageActor = guideImageActor;
    this.imageActor = imageActor;
    this.textActorName = textActorName;
    this.textUserCallStatusMessage = textUserCallStatusMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCallCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params without attaching. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_call_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCallCallingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_pass_user_call;
      ImageView btnPassUserCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPassUserCall == null) {
        break missingId;
      }

      id = R.id.guide_image_actor;
      Guideline guideImageActor = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideImageActor == null) {
        break missingId;
      }

      id = R.id.image_actor;
      CircleImageView imageActor = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActor == null) {
        break missingId;
      }

      // container is the root itself cast, not a lookup, so it needs no id and cannot trigger the
      // missing-view path. A non-ConstraintLayout root throws ClassCastException here, before the
      // two text lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_user_call_status_message;
      TextView textUserCallStatusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserCallStatusMessage == null) {
        break missingId;
      }

      // rootView and container end up referencing the same object, so changes made through either
      // field affect one view.
      return new FragmentNewCallCallingBinding((ConstraintLayout) rootView, btnPassUserCall,
          guideImageActor, imageActor, container, textActorName, textUserCallStatusMessage);
    }
    // Reached only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
