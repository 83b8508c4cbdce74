/*
 * Holds typed references to a layout with back and play buttons, a seek bar with two time labels,
 * a title and a recycler list, so callers reach each child without their own lookups. inflate
 * builds the layout from its resource and hands the new view to bind. bind looks up ten required
 * children by id and passes them, with the root, to the private constructor. An instance exists
 * only when every lookup succeeded, so each public field is non-null; getRoot returns the outer
 * ConstraintLayout that a caller installs or attaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ActivityAssetVoiceCallBinding {
  /**
   * Top view of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPlayer;

  @NonNull
  public final ConstraintLayout layoutMediaController;

  @NonNull
  public final ConstraintLayout layoutSeekBar;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView listDialogScript;

  @NonNull
  public final SeekBar seekPlayer;

  @NonNull
  public final TextView textPlayerNowTime;

  @NonNull
  public final TextView textPlayerTotalTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityAssetVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnPlayer,
      @NonNull ConstraintLayout layoutMediaController, @NonNull ConstraintLayout layoutSeekBar,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView listDialogScript,
      @NonNull SeekBar seekPlayer, @NonNull TextView textPlayerNowTime,
      @NonNull TextView textPlayerTotalTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlayer = btnPlayer;
    this.layoutMediaController = layoutMediaController;
    this.layoutSeekBar = layoutSeekBar;
    this.layoutTop = layoutTop;
    this.listDialogScript = listDialogScript;
    this.seekPlayer = seekPlayer;
    this.textPlayerNowTime = textPlayerNowTime;
    this.textPlayerTotalTime = textPlayerTotalTime;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // adding the view yet; the add happens just below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_asset_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout; the root must be a ConstraintLayout or the
   * cast at construction throws ClassCastException. Lookups run in field order, so if several
   * children are missing, the first in that order is reported. A child found under an expected id
   * but of another class fails its cast with ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ActivityAssetVoiceCallBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup so that, on break, it still holds the id of the child
    // that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_player;
      ImageView btnPlayer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.layout_media_controller;
      ConstraintLayout layoutMediaController = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaController == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      ConstraintLayout layoutSeekBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.list_dialog_script;
      RecyclerView listDialogScript = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listDialogScript == null) {
        break missingId;
      }

      id = R.id.seek_player;
      SeekBar seekPlayer = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekPlayer == null) {
        break missingId;
      }

      id = R.id.text_player_now_time;
      TextView textPlayerNowTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayerNowTime == null) {
        break missingId;
      }

      id = R.id.text_player_total_time;
      TextView textPlayerTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayerTotalTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view.
      return new ActivityAssetVoiceCallBinding((ConstraintLayout) rootView, btnBack, btnPlayer,
          layoutMediaController, layoutSeekBar, layoutTop, listDialogScript, seekPlayer,
          textPlayerNowTime, textPlayerTotalTime, textTitle);
    }
    // Turns the numeric id into its resource name so the message names the layout entry, such as
    // seek_player, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
