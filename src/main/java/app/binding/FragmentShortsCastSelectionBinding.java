/*
 * Binds fragment_shorts_cast_selection: a ConstraintLayout root with two LinearLayouts and a
 * RecyclerView. inflate builds the tree without attaching it and delegates to bind. bind requires
 * all three children and throws a NullPointerException naming the first id it cannot find. The ids
 * are checked in the order layout_indicator, layout_info, list_actor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class FragmentShortsCastSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Guaranteed non-null once bind returns, since a missing list_actor aborts binding.
   */
  @NonNull
  public final RecyclerView listActor;

  private FragmentShortsCastSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutIndicator, @NonNull LinearLayout layoutInfo,
      @NonNull RecyclerView listActor) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.layoutInfo = layoutInfo;
    this.listActor = listActor;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsCastSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shorts_cast_selection, parent, false);
    // An attachToParent of true with a null parent throws on addView. The inflate call itself
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsCastSelectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.list_actor;
      RecyclerView listActor = ViewBindings.findChildViewById(rootView, id);
      if (listActor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new FragmentShortsCastSelectionBinding((ConstraintLayout) rootView, layoutIndicator,
          layoutInfo, listActor);
    }
    // id holds whichever of the three lookups failed. For example, it is layout_info if the first
    // lookup succeeded and the second did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
