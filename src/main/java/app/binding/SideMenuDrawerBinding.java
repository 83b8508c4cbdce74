/*
 * Collects six views found by id under an existing root: one nested ConstraintLayout and five
 * TextViews, four of them named as drawer buttons. Only bind is offered, with no inflate, so the
 * caller supplies a tree inflated elsewhere. bind returns a fully populated holder or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class SideMenuDrawerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDrawerAutoMode;

  @NonNull
  public final TextView btnDrawerPlaySpeed1;

  @NonNull
  public final TextView btnDrawerPlaySpeed2;

  @NonNull
  public final TextView btnDrawerPlaySpeed4;

  /**
   * layoutSideMenu is found by id among the root's children and their descendants, so it is a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutSideMenu;

  @NonNull
  public final TextView textAutoModeLeftTime;

  private SideMenuDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDrawerAutoMode, @NonNull TextView btnDrawerPlaySpeed1,
      @NonNull TextView btnDrawerPlaySpeed2, @NonNull TextView btnDrawerPlaySpeed4,
      @NonNull ConstraintLayout layoutSideMenu, @NonNull TextView textAutoModeLeftTime) {
    this.rootView = rootView;
    this.btnDrawerAutoMode = btnDrawerAutoMode;
    this.btnDrawerPlaySpeed1 = btnDrawerPlaySpeed1;
    this.btnDrawerPlaySpeed2 = btnDrawerPlaySpeed2;
    this.btnDrawerPlaySpeed4 = btnDrawerPlaySpeed4;
    this.layoutSideMenu = layoutSideMenu;
    this.textAutoModeLeftTime = textAutoModeLeftTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is btn_drawer_auto_mode, the three play-speed ids, layout_side_menu, then
   * text_auto_mode_left_time; the first absent one is reported.
   */
  @NonNull
  public static SideMenuDrawerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_drawer_auto_mode;
      TextView btnDrawerAutoMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerAutoMode == null) {
        break missingId;
      }

      id = R.id.btn_drawer_play_speed_1;
      TextView btnDrawerPlaySpeed1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerPlaySpeed1 == null) {
        break missingId;
      }

      id = R.id.btn_drawer_play_speed_2;
      TextView btnDrawerPlaySpeed2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerPlaySpeed2 == null) {
        break missingId;
      }

      id = R.id.btn_drawer_play_speed_4;
      TextView btnDrawerPlaySpeed4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerPlaySpeed4 == null) {
        break missingId;
      }

      id = R.id.layout_side_menu;
      ConstraintLayout layoutSideMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenu == null) {
        break missingId;
      }

      id = R.id.text_auto_mode_left_time;
      TextView textAutoModeLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAutoModeLeftTime == null) {
        break missingId;
      }

      // Every lookup has passed; the root must be a ConstraintLayout or this cast throws
      // ClassCastException before the holder is built.
      return new SideMenuDrawerBinding((ConstraintLayout) rootView, btnDrawerAutoMode,
          btnDrawerPlaySpeed1, btnDrawerPlaySpeed2, btnDrawerPlaySpeed4, layoutSideMenu,
          textAutoModeLeftTime);
    }
    // id is only ever set from R.id constants before a break, so getResourceName always receives
    // an id that this app's resources define.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
