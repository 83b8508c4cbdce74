/*
 * Holds typed references to the views of the ticket screen layout, built without data binding.
 * inflate creates the layout, attaches it if asked, and hands the root to bind. bind looks up each
 * required child id in a fixed order and stops at the first one that comes back null. When every
 * lookup succeeds, the views go to the private constructor, which keeps only those exposed as
 * fields; otherwise bind throws with the resource name of the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.MyTicketDetailView;

public final class MyTicketBinding
{
  public final ImageView backButton;
  public final TextView moreTicketButton;
  public final ConstraintLayout noTicketLayout;
  public final ConstraintLayout ticketLayout;
  public final MyTicketDetailView ticketDetailView;
  public final RecyclerView ticketList;
  public final View toolbarDivider;
  private final ConstraintLayout rootView;
  
  /**
   * Parameters arrive in the order bind looked them up. The first layout argument is the root that
   * getRoot returns.
   */
  private MyTicketBinding(ConstraintLayout paramConstraintLayout1, ImageView paramImageView, TextView paramTextView, View paramView, ImageView paramImageView2, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, MyTicketDetailView paramMyTicketDetailView, RecyclerView paramRecyclerView, TextView paramTextView1, TextView paramTextView2, Toolbar paramToolbar)
  {
    this.rootView = paramConstraintLayout1;
    this.backButton = paramImageView;
    this.moreTicketButton = paramTextView;
    this.toolbarDivider = paramView;
    this.noTicketLayout = paramConstraintLayout3;
    this.ticketLayout = paramConstraintLayout4;
    this.ticketDetailView = paramMyTicketDetailView;
    this.ticketList = paramRecyclerView;
  }
  
  public static MyTicketBinding bind(View paramView)
  {
    // id of the view currently looked up, reported if it is missing
    int i = R.id.btn_back;
    // Each result is null-checked before the next id is tried, so the nesting follows the lookup
    // order and only the first missing view is reported.
    ImageView localImageView = (ImageView)a1.a_2.a(paramView, R.id.btn_back);
    if (localImageView != null)
    {
      i = R.id.btn_more_ticket;
      TextView localTextView1 = (TextView)a1.a_2.a(paramView, R.id.btn_more_ticket);
      if (localTextView1 != null)
      {
        i = R.id.divider_toolbar;
        View localView = a1.a_2.a(paramView, R.id.divider_toolbar);
        if (localView != null)
        {
          i = R.id.image_no_ticket;
          ImageView localImageView1 = (ImageView)a1.a_2.a(paramView, R.id.image_no_ticket);
          if (localImageView1 != null)
          {
            i = R.id.layoout_no_ticket_text;
            ConstraintLayout localConstraintLayout1 = (ConstraintLayout)a1.a_2.a(paramView, R.id.layoout_no_ticket_text);
            if (localConstraintLayout1 != null)
            {
              i = R.id.layout_no_ticket;
              ConstraintLayout localConstraintLayout2 = (ConstraintLayout)a1.a_2.a(paramView, R.id.layout_no_ticket);
              if (localConstraintLayout2 != null)
              {
                i = R.id.layout_ticket;
                ConstraintLayout localConstraintLayout3 = (ConstraintLayout)a1.a_2.a(paramView, R.id.layout_ticket);
                if (localConstraintLayout3 != null)
                {
                  i = R.id.layout_ticket_detail;
                  MyTicketDetailView localMyTicketDetailView = (MyTicketDetailView)a1.a_2.a(paramView, R.id.layout_ticket_detail);
                  if (localMyTicketDetailView != null)
                  {
                    i = R.id.list_my_ticket;
                    RecyclerView localRecyclerView = (RecyclerView)a1.a_2.a(paramView, R.id.list_my_ticket);
                    if (localRecyclerView != null)
                    {
                      i = R.id.text_no_ticket_description;
                      TextView localTextView2 = (TextView)a1.a_2.a(paramView, R.id.text_no_ticket_description);
                      if (localTextView2 != null)
                      {
                        i = R.id.text_no_ticket_title;
                        TextView localTextView3 = (TextView)a1.a_2.a(paramView, R.id.text_no_ticket_title);
                        if (localTextView3 != null)
                        {
                          i = R.id.toolbar_my_ticket;
                          Toolbar localToolbar = (Toolbar)a1.a_2.a(paramView, R.id.toolbar_my_ticket);
                          if (localToolbar != null) {
                            // The root itself is cast to ConstraintLayout, so a layout with a
                            // different root type fails with ClassCastException instead of the
                            // missing-view error.
                            return new MyTicketBinding((ConstraintLayout)paramView, localImageView, localTextView1, localView, localImageView1, localConstraintLayout1, localConstraintLayout2, localConstraintLayout3, localMyTicketDetailView, localRecyclerView, localTextView2, localTextView3, localToolbar);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. i still holds that view's id, so a layout
    // without the toolbar, for example, reports the resource name of toolbar_my_ticket.
    String str = paramView.getResources().getResourceName(i);
    // Throws instead of returning a partly filled binding, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public static MyTicketBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Inflates with attachToRoot false, so the parent is used only for layout parameters;
    // attaching happens separately below.
    View localView = paramLayoutInflater.inflate(R.layout.activity_my_ticket, paramViewGroup, false);
    if (paramBoolean) {
      // When paramBoolean is true the parent must be non-null, because addView is called on it
      // directly.
      paramViewGroup.addView(localView);
    }
    // bind runs after any attaching, on the newly inflated view, so a missing view fails before
    // the caller receives a binding.
    return bind(localView);
  }
  
  public ConstraintLayout getRoot()
  {
    // Returns the view given to bind, not any of the child layouts.
    return this.rootView;
  }
}
