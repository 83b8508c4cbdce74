/*
 * Binds item_play_ticket: two icons, a title and a left-time text inside a ConstraintLayout root.
 * bind checks four required children in order and throws a NullPointerException naming the first
 * missing one. The root is exposed twice, through getRoot and through the public rootLayout field,
 * and both hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemPlayTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcArrow;

  @NonNull
  public final ImageView imageIcTicket;

  /**
   * Not looked up by id. bind fills it with the cast root, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textLeftTime;

  @NonNull
  public final TextView textTitle;

  private ItemPlayTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcArrow, @NonNull ImageView imageIcTicket,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textLeftTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageIcArrow = imageIcArrow;
    this.imageIcTicket = imageIcTicket;
    this.rootLayout = rootLayout;
    this.textLeftTime = textLeftTime;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_ticket, parent, false);
    // Inflation never attaches by itself. With attachToParent true the view is added here, and
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayTicketBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_ic_arrow;
      ImageView imageIcArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageIcArrow == null) {
        break missingId;
      }

      id = R.id.image_ic_ticket;
      ImageView imageIcTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageIcTicket == null) {
        break missingId;
      }

      // The cast sits between the icon and text lookups. A wrong root type therefore throws
      // ClassCastException only after both icons were found, and before any text view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_left_time;
      TextView textLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (textLeftTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootLayout is passed for both the private root and the public rootLayout parameter.
      return new ItemPlayTicketBinding(rootLayout, imageIcArrow, imageIcTicket,
          rootLayout, textLeftTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first of image_ic_arrow, image_ic_ticket,
    // text_left_time and text_title that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
