/*
 * Holds the RecyclerView of a user ticket list layout whose root must be a ConstraintLayout. bind
 * looks up list_user_ticket under the given root and throws a NullPointerException naming that id
 * if it is absent.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class UserTicketListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listUserTicket;

  private UserTicketListBinding(ConstraintLayout rootView,
      RecyclerView listUserTicket) {
    this.rootView = rootView;
    this.listUserTicket = listUserTicket;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method, so callers inflate the layout themselves and pass its root here.
   */
  public static UserTicketListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_user_ticket;
      RecyclerView listUserTicket = ViewBindings.findChildViewById(rootView, id);
      if (listUserTicket == null) {
        break missingId;
      }

      return new UserTicketListBinding((ConstraintLayout) rootView, listUserTicket);
    }
    // The only id that can be reported here is list_user_ticket, converted to its qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
