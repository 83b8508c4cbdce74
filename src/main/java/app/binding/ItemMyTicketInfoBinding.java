/*
 * Holds the views of the item_my_ticket_info layout: a guideline, an inner ticket container and
 * three text views for the name, status and expiry time. inflate creates the layout and passes its
 * root to bind, which also accepts a root from elsewhere. bind returns a binding only when all
 * five children are found and otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMyTicketInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that positions sibling views. bind still looks it up
   * like the others, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guide1;

  /**
   * An inner container distinct from the root, which is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutMyTicket;

  @NonNull
  public final TextView textExpiredTime;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatus;

  private ItemMyTicketInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide1,
      @NonNull ConstraintLayout layoutMyTicket, @NonNull TextView textExpiredTime,
      @NonNull TextView textName, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.layoutMyTicket = layoutMyTicket;
    this.textExpiredTime = textExpiredTime;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without attaching
    // it. When attachToParent is true, the root is added below and parent must not be null.
    View root = inflater.inflate(R.layout.item_my_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTicketInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_1;
      Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.layout_my_ticket;
      ConstraintLayout layoutMyTicket = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMyTicket == null) {
        break missingId;
      }

      id = R.id.text_expired_time;
      TextView textExpiredTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textExpiredTime == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reaching here means all five lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemMyTicketInfoBinding((ConstraintLayout) rootView, guide1, layoutMyTicket,
          textExpiredTime, textName, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
