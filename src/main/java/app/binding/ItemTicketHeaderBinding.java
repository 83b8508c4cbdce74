/*
 * Binds item_ticket_header, which has one required header text view under a ConstraintLayout root.
 * inflate creates the tree and bind checks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemTicketHeaderBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView textHeader;

    private ItemTicketHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.TextView textHeader) {
      this.rootView = rootView;
      this.textHeader = textHeader;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ItemTicketHeaderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_ticket_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * A single lookup needs no labelled block. A null result throws at once with the resource name
     * of R.id.text_header, and a root that is not a ConstraintLayout fails at the cast.
     */
    public static ItemTicketHeaderBinding bind(View rootView) {
      android.widget.TextView textHeader = ViewBindings.findChildViewById(rootView, R.id.text_header);
      if (textHeader == null) {
        String missingId =
            rootView.getResources().getResourceName(R.id.text_header);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new ItemTicketHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          textHeader);
    }
}
