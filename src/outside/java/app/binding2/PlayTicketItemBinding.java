/*
 * Binds the ticket item layout. inflate creates the view detached and optionally adds it to the
 * parent, then bind checks five child views in order and throws, naming the first one that is
 * absent. The root ConstraintLayout is reachable both through getRoot and through the rootLayout
 * field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

import a1.a_2;

public final class PlayTicketItemBinding {
  private final ConstraintLayout root;

  /**
   * Found under the id divider_1.
   */
  public final View divider;

  /**
   * This is the same object as root; it comes from casting rootView, not from a lookup.
   */
  public final ConstraintLayout rootLayout;

  public final TextView textLeftTime;

  public final TextView textTitle;

  /**
   * Arguments arrive in lookup order, and root and rootLayout receive the same view.
   */
  private PlayTicketItemBinding(ConstraintLayout root, View divider, ImageView imageIcArrow,
      ImageView imageIcTicket, ConstraintLayout rootLayout, TextView textLeftTime,
      TextView textTitle) {
    this.root = root;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.textLeftTime = textLeftTime;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static PlayTicketItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_ticket, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayTicketItemBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider_1;
      View divider = a_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_ic_arrow;
      ImageView imageIcArrow = (ImageView) a_2.a(rootView, id);
      if (imageIcArrow == null) {
        break missingId;
      }

      id = R.id.image_ic_ticket;
      ImageView imageIcTicket = (ImageView) a_2.a(rootView, id);
      if (imageIcTicket == null) {
        break missingId;
      }

      // rootLayout cannot be missing because it is the root itself; if the root is not a
      // ConstraintLayout, the cast throws before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_left_time;
      TextView textLeftTime = (TextView) a_2.a(rootView, id);
      if (textLeftTime == null) {
        break missingId;
      }

      // If both text views are absent, text_left_time is reported because it is checked first.
      id = R.id.text_title;
      TextView textTitle = (TextView) a_2.a(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new PlayTicketItemBinding((ConstraintLayout) rootView, divider, imageIcArrow,
          imageIcTicket, rootLayout, textLeftTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
