/*
 * Binds a layout holding a single RecyclerView under a ConstraintLayout root; inflate builds
 * R.layout.fragment_ticket and bind finds the list or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.list_ticket; the field name and the id differ.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentTicketBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With one lookup, the missing-view message can only ever name list_ticket.
    missingId: {
      id = R.id.list_ticket;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast runs after the list is found, so a wrong root type raises ClassCastException
      // rather than the missing-view error.
      return new FragmentTicketBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
