/*
 * Binds a view whose root is a ConstraintLayout containing list_user_ticket. It offers only bind,
 * so the caller passes in a view it already inflated or found. bind throws a NullPointerException
 * naming list_user_ticket if that RecyclerView is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class UserTicketListBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView listUserTicket;

    private UserTicketListBinding(ConstraintLayout rootView, RecyclerView listUserTicket) {
        this.rootView = rootView;
        this.listUserTicket = listUserTicket;
    }

    public static UserTicketListBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.list_user_ticket;
            RecyclerView listUserTicket = ViewBindings.findChildViewById(view, id);
            if (listUserTicket != null) {
                // The view passed in must itself be a ConstraintLayout; any other class fails this
                // cast with a ClassCastException.
                return new UserTicketListBinding((ConstraintLayout) view, listUserTicket);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
