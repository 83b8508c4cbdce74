/*
 * Holds typed references to the views of the activity_my_ticket layout, so callers can use them
 * without their own id lookups. inflate builds the view tree from that layout and passes its root
 * to bind, which finds each required child by id and hands them all to the private constructor.
 * bind also works on a tree inflated elsewhere, provided the root is a ConstraintLayout and every
 * listed id exists below it. Otherwise no binding object is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.custom.MyTicketDetailView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field is non-null and final; the fields point at
 * the live views in the tree.
 */
public final class ActivityMyTicketBinding {
  /**
   * This is the view passed to bind, stored already cast to ConstraintLayout; getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMoreTicket;

  @NonNull
  public final ImageView imageNoTicket;

  @NonNull
  public final ConstraintLayout layoutNoTicket;

  @NonNull
  public final LinearLayout layoutNoTicketText;

  @NonNull
  public final ConstraintLayout layoutTicket;

  @NonNull
  public final MyTicketDetailView layoutTicketDetail;

  @NonNull
  public final RecyclerView listMyTicket;

  @NonNull
  public final TextView textNoTicketDescription;

  @NonNull
  public final TextView textNoTicketTitle;

  @NonNull
  public final ConstraintLayout toolbarMyTicket;

  private ActivityMyTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnMoreTicket, @NonNull ImageView imageNoTicket,
      @NonNull ConstraintLayout layoutNoTicket, @NonNull LinearLayout layoutNoTicketText,
      @NonNull ConstraintLayout layoutTicket, @NonNull MyTicketDetailView layoutTicketDetail,
      @NonNull RecyclerView listMyTicket, @NonNull TextView textNoTicketDescription,
      @NonNull TextView textNoTicketTitle, @NonNull ConstraintLayout toolbarMyTicket) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMoreTicket = btnMoreTicket;
    this.imageNoTicket = imageNoTicket;
    this.layoutNoTicket = layoutNoTicket;
    this.layoutNoTicketText = layoutNoTicketText;
    this.layoutTicket = layoutTicket;
    this.layoutTicketDetail = layoutTicketDetail;
    this.listMyTicket = listMyTicket;
    this.textNoTicketDescription = textNoTicketDescription;
    this.textNoTicketTitle = textNoTicketTitle;
    this.toolbarMyTicket = toolbarMyTicket;
  }

  /**
   * Returns the same root instance on every call; it is the top of the tree that every other field
   * lives under.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot forced to false, so the parent only supplies layout parameters and
   * the call returns the layout's own root; passing true would return the parent, and bind would
   * then search the wrong tree. The root is added by hand only when asked, which requires a
   * non-null parent because addView is called on it directly.
   */
  @NonNull
  public static ActivityMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in a fixed order and the first missing one stops the search: break leaves
   * the labeled block, skipping the return, and control falls through to the throw with id still
   * set. For example, if btn_back is found but btn_more_ticket is not, the message names
   * btn_more_ticket. Each typed local also casts the found view, so a view with the right id but
   * the wrong class fails with ClassCastException rather than this message.
   */
  @NonNull
  public static ActivityMyTicketBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more_ticket;
      TextView btnMoreTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTicket == null) {
        break missingId;
      }

      id = R.id.image_no_ticket;
      ImageView imageNoTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTicket == null) {
        break missingId;
      }

      id = R.id.layout_no_ticket;
      ConstraintLayout layoutNoTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTicket == null) {
        break missingId;
      }

      id = R.id.layout_no_ticket_text;
      LinearLayout layoutNoTicketText = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTicketText == null) {
        break missingId;
      }

      id = R.id.layout_ticket;
      ConstraintLayout layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.layout_ticket_detail;
      MyTicketDetailView layoutTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketDetail == null) {
        break missingId;
      }

      id = R.id.list_my_ticket;
      RecyclerView listMyTicket = ViewBindings.findChildViewById(rootView, id);
      if (listMyTicket == null) {
        break missingId;
      }

      id = R.id.text_no_ticket_description;
      TextView textNoTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (textNoTicketDescription == null) {
        break missingId;
      }

      id = R.id.text_no_ticket_title;
      TextView textNoTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoTicketTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_my_ticket;
      ConstraintLayout toolbarMyTicket = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyTicket == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityMyTicketBinding((ConstraintLayout) rootView, btnBack, btnMoreTicket,
          imageNoTicket, layoutNoTicket, layoutNoTicketText, layoutTicket, layoutTicketDetail,
          listMyTicket, textNoTicketDescription, textNoTicketTitle, toolbarMyTicket);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message points
    // to the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
