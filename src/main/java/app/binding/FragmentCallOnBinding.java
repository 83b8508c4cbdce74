/*
 * Binds the fragment_call_on layout, which has paired Face and Voice views for actor image, actor
 * name and call time, plus a user-script text, a cancel button and a loading bar. bind checks the
 * required views in a fixed order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. Three views are looked up without a check and may
 * be null when the inflated layout lacks them. Callers must null-check guideTextUserScript,
 * imageBackground and imageBackgroundDim before use. The root itself also serves as contentLayout.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCallOnBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancelCall;

  @NonNull
  public final Guideline guideActorImage;

  /**
   * May be null, because bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final Guideline guideTextUserScript;

  @NonNull
  public final CircleImageView imageActorFace;

  @NonNull
  public final CircleImageView imageActorVoice;

  /**
   * Nullable like imageBackgroundDim; both come straight from unchecked lookups.
   */
  @Nullable
  public final ImageView imageBackground;

  @Nullable
  public final ImageView imageBackgroundDim;

  /**
   * This is the same object as the private root, exposed under a public name, so getRoot and
   * contentLayout return one instance.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final TextView textActorNameFace;

  @NonNull
  public final TextView textActorNameVoice;

  @NonNull
  public final TextView textCallTimeFace;

  @NonNull
  public final TextView textCallTimeVoice;

  @NonNull
  public final TextView textUserScript;

  private FragmentCallOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancelCall, @NonNull Guideline guideActorImage,
      @Nullable Guideline guideTextUserScript, @NonNull CircleImageView imageActorFace,
      @NonNull CircleImageView imageActorVoice, @Nullable ImageView imageBackground,
      @Nullable ImageView imageBackgroundDim, @NonNull ConstraintLayout contentLayout,
      @NonNull ContentLoadingProgressBar progressLoading, @NonNull TextView textActorNameFace,
      @NonNull TextView textActorNameVoice, @NonNull TextView textCallTimeFace,
      @NonNull TextView textCallTimeVoice, @NonNull TextView textUserScript) {
    this.rootView = rootView;
    this.btnCancelCall = btnCancelCall;
    this.guideActorImage = guideActorImage;
    this.guideTextUserScript = guideTextUserScript;
    this.imageActorFace = imageActorFace;
    this.imageActorVoice = imageActorVoice;
    this.imageBackground = imageBackground;
    this.imageBackgroundDim = imageBackgroundDim;
    this.contentLayout = contentLayout;
    this.progressLoading = progressLoading;
    this.textActorNameFace = textActorNameFace;
    this.textActorNameVoice = textActorNameVoice;
    this.textCallTimeFace = textCallTimeFace;
    this.textCallTimeVoice = textCallTimeVoice;
    this.textUserScript = textUserScript;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so its root comes back. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_call_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallOnBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each required lookup first records its id, so a break leaves id pointing at the view that
    // was missing. For example, if image_actor_voice is absent, the error names image_actor_voice
    // and later views such as text_user_script are never checked.
    missingId: {
      id = R.id.btn_cancel_call;
      ImageView btnCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCall == null) {
        break missingId;
      }

      id = R.id.guide_image_actor;
      Guideline guideActorImage = ViewBindings.findChildViewById(rootView, id);
      if (guideActorImage == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Guideline guideTextUserScript = ViewBindings.findChildViewById(rootView,
          R.id.guide_text_user_script);

      id = R.id.image_actor_face;
      CircleImageView imageActorFace = ViewBindings.findChildViewById(rootView, id);
      if (imageActorFace == null) {
        break missingId;
      }

      id = R.id.image_actor_voice;
      CircleImageView imageActorVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageActorVoice == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      ImageView imageBackground = ViewBindings.findChildViewById(rootView,
          R.id.image_background);

      // This lookup is also optional and unchecked, so a layout without image_background_dim
      // yields a binding whose field is null.
      ImageView imageBackgroundDim = ViewBindings.findChildViewById(rootView,
          R.id.image_background_dim);

      // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when later views are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_actor_name_face;
      TextView textActorNameFace = ViewBindings.findChildViewById(rootView, id);
      if (textActorNameFace == null) {
        break missingId;
      }

      id = R.id.text_actor_name_voice;
      TextView textActorNameVoice = ViewBindings.findChildViewById(rootView, id);
      if (textActorNameVoice == null) {
        break missingId;
      }

      id = R.id.text_call_time_face;
      TextView textCallTimeFace = ViewBindings.findChildViewById(rootView, id);
      if (textCallTimeFace == null) {
        break missingId;
      }

      id = R.id.text_call_time_voice;
      TextView textCallTimeVoice = ViewBindings.findChildViewById(rootView, id);
      if (textCallTimeVoice == null) {
        break missingId;
      }

      id = R.id.text_user_script;
      TextView textUserScript = ViewBindings.findChildViewById(rootView, id);
      if (textUserScript == null) {
        break missingId;
      }

      // contentLayout is passed twice, filling both the private root and the public contentLayout
      // field with the same view.
      return new FragmentCallOnBinding(contentLayout, btnCancelCall,
          guideActorImage, guideTextUserScript, imageActorFace, imageActorVoice, imageBackground,
          imageBackgroundDim, contentLayout, progressLoading, textActorNameFace, textActorNameVoice,
          textCallTimeFace, textCallTimeVoice, textUserScript);
    }
    // Turns the recorded int id into its full resource name for the message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
