/*
 * Holds the views of the activity_search layout. inflate builds the layout and hands its root to
 * bind. bind looks up the fragment_search container and throws with the view's resource name when
 * it is absent. The root has to be a ConstraintLayout, because bind casts it to one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * Binds activity_search, whose fragment_search container holds the keyword or query search fragment.
 */
public final class ActivitySearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentSearch) {
    this.rootView = rootView;
    this.fragmentSearch = fragmentSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still gives the root layout params from parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the error path, with id
    // still holding the missing view.
    missingId: {
      id = R.id.fragment_search;
      FragmentContainerView fragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, fragmentSearch);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
