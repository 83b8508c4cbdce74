/*
 * Binds the fragment_shorts_make_dialog_loading layout: one Lottie animation view and two text
 * views under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * requires all three ids to resolve and throws a NullPointerException naming the first one that
 * does not. The fields are final and filled once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class FragmentShortsMakeDialogLoadingBinding {
    /**
     * The view given to bind; it must really be a ConstraintLayout, because bind casts it without
     * checking.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView lottieShortsEditorGuide;

    public final android.widget.TextView textGuideDescription;

    public final android.widget.TextView textGuideTitle;

    private FragmentShortsMakeDialogLoadingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        com.airbnb.lottie.LottieAnimationView lottieShortsEditorGuide,
        android.widget.TextView textGuideDescription,
        android.widget.TextView textGuideTitle) {
      this.rootView = rootView;
      this.lottieShortsEditorGuide = lottieShortsEditorGuide;
      this.textGuideDescription = textGuideDescription;
      this.textGuideTitle = textGuideTitle;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflation never attaches directly; the manual addView runs only when attachToParent is true
     * and then needs a non-null parent.
     */
    public static FragmentShortsMakeDialogLoadingBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_shorts_make_dialog_loading, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Checks the animation view first, then the description text, then the title text. The id
     * variable records the lookup in progress, so a layout that lacks only text_guide_title leaves
     * id at that value when the block is exited.
     */
    public static FragmentShortsMakeDialogLoadingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.lottie_shorts_editor_guide;
        com.airbnb.lottie.LottieAnimationView lottieShortsEditorGuide = ViewBindings.findChildViewById(rootView, id);
        if (lottieShortsEditorGuide == null) {
          break missingId;
        }

        id = R.id.text_guide_description;
        android.widget.TextView textGuideDescription = ViewBindings.findChildViewById(rootView, id);
        if (textGuideDescription == null) {
          break missingId;
        }

        id = R.id.text_guide_title;
        android.widget.TextView textGuideTitle = ViewBindings.findChildViewById(rootView, id);
        if (textGuideTitle == null) {
          break missingId;
        }

        return new FragmentShortsMakeDialogLoadingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
            lottieShortsEditorGuide, textGuideDescription, textGuideTitle);
      }
      // Converts the failed numeric id into a readable resource name before throwing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
