/*
 * Holds typed references to a header, a RecyclerView and a progress bar from the
 * fragment_ending_book layout, built without data binding. bind checks these three ids in order
 * and throws with the resource name of the first one missing. inflate creates the layout, attaches
 * it if asked, and forwards the root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public final class TorteTroBinding
{
  public final RecyclerView torteTroList;
  public final LinearLayout headerLayout;
  public final ProgressBar progressBar;
  private final ConstraintLayout rootLayout;
  
  /**
   * The root is the view given to bind, and getRoot returns it.
   */
  private TorteTroBinding(ConstraintLayout paramConstraintLayout1, LinearLayout paramLinearLayout, RecyclerView paramRecyclerView, ProgressBar paramProgressBar)
  {
    this.rootLayout = paramConstraintLayout1;
    this.headerLayout = paramLinearLayout;
    this.torteTroList = paramRecyclerView;
    this.progressBar = paramProgressBar;
  }
  
  public static TorteTroBinding bind(View paramView)
  {
    // id of the view currently looked up, reported if it is missing
    int i = R.id.layout_header;
    LinearLayout localLinearLayout1 = (LinearLayout)a1.a_2.a(paramView, R.id.layout_header);
    if (localLinearLayout1 != null)
    {
      i = R.id.list_ending_book;
      RecyclerView localRecyclerView = (RecyclerView)a1.a_2.a(paramView, R.id.list_ending_book);
      if (localRecyclerView != null)
      {
        // The progress bar's id is taken from com.facebook.R rather than the app's R class. i
        // records it so a failure names that resource.
        i = com.facebook.R.id.progress_bar;
        ProgressBar localProgressBar = (ProgressBar)a1.a_2.a(paramView, com.facebook.R.id.progress_bar);
        if (localProgressBar != null) {
          // The root is cast to ConstraintLayout, so a root of another type raises
          // ClassCastException.
          return new TorteTroBinding((ConstraintLayout)paramView, localLinearLayout1, localRecyclerView, localProgressBar);
        }
      }
    }
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public static TorteTroBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false, so the parent only supplies layout parameters here.
    View localView = paramLayoutInflater.inflate(R.layout.fragment_ending_book, paramViewGroup, false);
    if (paramBoolean) {
      // A true paramBoolean requires a non-null parent, since addView is called on it.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }
}
