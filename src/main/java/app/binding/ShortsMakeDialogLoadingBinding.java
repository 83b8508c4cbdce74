/*
 * Binds fragment_shorts_make_dialog_loading_dialog, whose only required child is a
 * FragmentContainerView; inflate creates the tree and bind finds that container or throws a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ShortsMakeDialogLoadingBinding {
  private final ConstraintLayout rootView;

  /**
   * The binding stores only the container view; no fragment is added to it in this class.
   */
  public final FragmentContainerView fragmentShortsMakeDialog;

  private ShortsMakeDialogLoadingBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentShortsMakeDialog) {
    this.rootView = rootView;
    this.fragmentShortsMakeDialog = fragmentShortsMakeDialog;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating detached lets parent provide layout params; the root joins parent only when
   * attachToParent is true, so parent must then be non-null.
   */
  public static ShortsMakeDialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shorts_make_dialog_loading_dialog, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortsMakeDialogLoadingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_shorts_make_dialog;
      FragmentContainerView fragmentShortsMakeDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortsMakeDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ShortsMakeDialogLoadingBinding((ConstraintLayout) rootView,
          fragmentShortsMakeDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
