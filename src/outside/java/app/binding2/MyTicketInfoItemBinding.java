/*
 * Holds typed references to the views of the item_my_ticket_info layout. inflate creates the
 * layout and binds it, and bind can also be called on an already inflated root. guide_1,
 * layout_my_ticket, text_expired_time, text_name and text_status must all be present. The first
 * one missing raises a NullPointerException that carries its resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class MyTicketInfoItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layoutMyTicket;

  public final TextView textExpiredTime;

  public final TextView textName;

  public final TextView textStatus;

  /**
   * Private, so every instance comes from bind and carries non-null views.
   */
  private MyTicketInfoItemBinding(ConstraintLayout rootView, Guideline guide1,
      ConstraintLayout layoutMyTicket, TextView textExpiredTime,
      TextView textName, TextView textStatus) {
    this.rootView = rootView;
    this.layoutMyTicket = layoutMyTicket;
    this.textExpiredTime = textExpiredTime;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the returned view is the layout root, then adds it to
   * parent only on request. parent must not be null when attachToParent is true.
   */
  public static MyTicketInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order, so if both text_name and text_status are missing the
   * message names text_name.
   */
  public static MyTicketInfoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.layout_my_ticket;
      ConstraintLayout layoutMyTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTicket == null) {
        break missingId;
      }

      id = R.id.text_expired_time;
      TextView textExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredTime == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new MyTicketInfoItemBinding((ConstraintLayout) rootView, guide1, layoutMyTicket,
          textExpiredTime, textName, textStatus);
    }
    // Turns the id of the failed lookup into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
