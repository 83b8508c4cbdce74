/*
 * Binds the views of the fragment_shorts_editor_guide layout, a ConstraintLayout root with a
 * Lottie animation view and two text views, to typed fields. inflate creates the tree and calls
 * bind. bind resolves the three children in order and returns the binding, or throws naming the
 * first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ShortsEditorGuideBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LottieAnimationView from the Lottie library; the view at lottie_shorts_editor_guide must be
   * that class for the cast in bind.
   */
  @NonNull
  public final LottieAnimationView lottieShortsEditorGuide;

  @NonNull
  public final TextView textGuideDescription;

  @NonNull
  public final TextView textGuideTitle;

  private ShortsEditorGuideBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieShortsEditorGuide,
      @NonNull TextView textGuideDescription, @NonNull TextView textGuideTitle) {
    this.rootView = rootView;
    this.lottieShortsEditorGuide = lottieShortsEditorGuide;
    this.textGuideDescription = textGuideDescription;
    this.textGuideTitle = textGuideTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsEditorGuideBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root for bind;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_shorts_editor_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsEditorGuideBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lottie_shorts_editor_guide;
      // Checked first, so if this view and a text view are both missing, the Lottie id is the one
      // reported.
      LottieAnimationView lottieShortsEditorGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieShortsEditorGuide == null) {
        break missingId;
      }

      id = R.id.text_guide_description;
      TextView textGuideDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGuideDescription == null) {
        break missingId;
      }

      id = R.id.text_guide_title;
      TextView textGuideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGuideTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children were found; a non-ConstraintLayout root
      // then throws ClassCastException.
      return new ShortsEditorGuideBinding2((ConstraintLayout) rootView, lottieShortsEditorGuide,
          textGuideDescription, textGuideTitle);
    }
    // id still holds the failed lookup, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
