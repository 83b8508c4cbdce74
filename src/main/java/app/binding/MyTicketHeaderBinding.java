/*
 * Gives typed access to the single text view of the item_my_ticket_header layout. It is created
 * either through inflate, which builds the layout and calls bind, or through bind on an existing
 * view, which throws if text_header is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class MyTicketHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  /**
   * Private; bind is the only caller.
   */
  private MyTicketHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTicketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent may be null only when attachToParent is false, because addView below is then
    // skipped; otherwise a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_my_ticket_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTicketHeaderBinding bind(@NonNull View rootView) {
    // Reports the id of the required child if it is missing.
    int id;
    // With one required child, a break can only mean text_header was not found, and id still holds
    // that id for the message below.
    missingId: {
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // Assumes the root of the layout is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new MyTicketHeaderBinding((ConstraintLayout) rootView, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
