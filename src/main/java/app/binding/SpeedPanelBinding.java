/*
 * Binds a speed panel whose view tree is created by the caller. bind takes the root and finds
 * twelve required views by id, among them a CardView, a LinearLayout, a SwitchCompat and several
 * TextViews, and returns them as public final fields. There is no inflate method, so the caller
 * must supply a ConstraintLayout root that contains every id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class SpeedPanelBinding {
  private final ConstraintLayout rootView;

  /**
   * Although named as a button, it is declared and found as a TextView, so the view with this id
   * must be a TextView or subclass.
   */
  public final TextView btnGlobalAutopassExtend;

  public final ConstraintLayout layoutLeftTime;

  public final CardView layoutPanel;

  public final LinearLayout layoutSpeed;

  /**
   * A layout that used a platform Switch under this id would fail the typed assignment in bind
   * with ClassCastException, since it is not a SwitchCompat.
   */
  public final SwitchCompat switchAutoMode;

  public final TextView textAutoMode;

  public final TextView textDialogSpeed;

  public final TextView textLeftTime;

  public final TextView textSpeed1x;

  public final TextView textSpeed2x;

  public final TextView textSpeed4x;

  public final TextView textTitle;

  private SpeedPanelBinding(ConstraintLayout rootView,
      TextView btnGlobalAutopassExtend, ConstraintLayout layoutLeftTime,
      CardView layoutPanel, LinearLayout layoutSpeed,
      SwitchCompat switchAutoMode, TextView textAutoMode,
      TextView textDialogSpeed, TextView textLeftTime,
      TextView textSpeed1x, TextView textSpeed2x, TextView textSpeed4x,
      TextView textTitle) {
    this.rootView = rootView;
    this.btnGlobalAutopassExtend = btnGlobalAutopassExtend;
    this.layoutLeftTime = layoutLeftTime;
    this.layoutPanel = layoutPanel;
    this.layoutSpeed = layoutSpeed;
    this.switchAutoMode = switchAutoMode;
    this.textAutoMode = textAutoMode;
    this.textDialogSpeed = textDialogSpeed;
    this.textLeftTime = textLeftTime;
    this.textSpeed1x = textSpeed1x;
    this.textSpeed2x = textSpeed2x;
    this.textSpeed4x = textSpeed4x;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root passed to bind, already cast, so callers need no cast of their own.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order shown, with id reassigned before each, and the first null leaves the
   * labeled block. For example, a root holding everything except text_speed_4x and text_title
   * fails on text_speed_4x, the eleventh lookup, and text_title is never checked.
   */
  public static SpeedPanelBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_global_autopass_extend;
      TextView btnGlobalAutopassExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnGlobalAutopassExtend == null) {
        break missingId;
      }

      id = R.id.layout_left_time;
      ConstraintLayout layoutLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftTime == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      CardView layoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.switch_auto_mode;
      SwitchCompat switchAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoMode == null) {
        break missingId;
      }

      id = R.id.text_auto_mode;
      TextView textAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (textAutoMode == null) {
        break missingId;
      }

      id = R.id.text_dialog_speed;
      TextView textDialogSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textDialogSpeed == null) {
        break missingId;
      }

      id = R.id.text_left_time;
      TextView textLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (textLeftTime == null) {
        break missingId;
      }

      id = R.id.text_speed_1x;
      TextView textSpeed1x = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed1x == null) {
        break missingId;
      }

      id = R.id.text_speed_2x;
      TextView textSpeed2x = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed2x == null) {
        break missingId;
      }

      id = R.id.text_speed_4x;
      TextView textSpeed4x = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed4x == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes only after all twelve lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SpeedPanelBinding((ConstraintLayout) rootView, btnGlobalAutopassExtend,
          layoutLeftTime, layoutPanel, layoutSpeed, switchAutoMode, textAutoMode, textDialogSpeed,
          textLeftTime, textSpeed1x, textSpeed2x, textSpeed4x, textTitle);
    }
    // The message names the first missing view as a package:id/name string, taken from the id left
    // by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
