/*
 * Holds typed references to the side menu's auto-mode button, three play-speed buttons and
 * remaining-time text, built without data binding. bind looks up six child ids in order. It either
 * returns a binding rooted at the given view or throws with the resource name of the first id that
 * is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class SideMenuBinding
{
  public final TextView autoModeButton;
  public final TextView autoModeLeftTimeText;
  public final TextView playSpeed1Button;
  public final TextView playSpeed2Button;
  public final TextView playSpeed4Button;
  private final ConstraintLayout rootLayout;
  
  /**
   * Parameter order follows the lookup order in bind. The root is the view passed to bind, not the
   * layout_side_menu child.
   */
  private SideMenuBinding(ConstraintLayout paramConstraintLayout1, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, ConstraintLayout paramConstraintLayout2, TextView paramTextView5)
  {
    this.rootLayout = paramConstraintLayout1;
    this.autoModeButton = paramTextView1;
    this.playSpeed1Button = paramTextView2;
    this.playSpeed2Button = paramTextView3;
    this.playSpeed4Button = paramTextView4;
    this.autoModeLeftTimeText = paramTextView5;
  }
  
  public static SideMenuBinding bind(View paramView)
  {
    // id of the view currently looked up, reported if it is missing
    int i = R.id.btn_drawer_auto_mode;
    // Each result is null-checked before the next id is tried. The first null skips to the throw
    // at the end with i still holding that id.
    TextView localTextView1 = (TextView)a1.a_2.a(paramView, R.id.btn_drawer_auto_mode);
    if (localTextView1 != null)
    {
      i = R.id.btn_drawer_play_speed_1;
      TextView localTextView2 = (TextView)a1.a_2.a(paramView, R.id.btn_drawer_play_speed_1);
      if (localTextView2 != null)
      {
        i = R.id.btn_drawer_play_speed_2;
        TextView localTextView3 = (TextView)a1.a_2.a(paramView, R.id.btn_drawer_play_speed_2);
        if (localTextView3 != null)
        {
          i = R.id.btn_drawer_play_speed_4;
          TextView localTextView4 = (TextView)a1.a_2.a(paramView, R.id.btn_drawer_play_speed_4);
          if (localTextView4 != null)
          {
            i = R.id.layout_side_menu;
            ConstraintLayout localConstraintLayout = (ConstraintLayout)a1.a_2.a(paramView, R.id.layout_side_menu);
            if (localConstraintLayout != null)
            {
              i = R.id.text_auto_mode_left_time;
              TextView localTextView = (TextView)a1.a_2.a(paramView, R.id.text_auto_mode_left_time);
              if (localTextView != null) {
                // The root is cast to ConstraintLayout, so a root of another type fails with
                // ClassCastException instead of the missing-view error.
                return new SideMenuBinding((ConstraintLayout)paramView, localTextView1, localTextView2, localTextView3, localTextView4, localConstraintLayout, localTextView);
              }
            }
          }
        }
      }
    }
    // For example, if btn_drawer_play_speed_4 is absent, the lookups stop there and the message
    // names that resource.
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public ConstraintLayout getRoot()
  {
    return this.rootLayout;
  }
}
