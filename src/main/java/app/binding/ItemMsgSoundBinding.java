/*
 * Binds an audio message item: start, pause and stop ImageViews, a SeekBar, and three TextViews
 * for the current time, a dividing text and the total time. inflate builds R.layout.item_msg_sound
 * and bind resolves seven ids in order. A binding returned from either method therefore has every
 * player view set. The fields are only references; nothing here sets listeners, text or seek
 * position.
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

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgSoundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Start, pause and stop are three separate views, and bind requires all three in the layout.
   */
  @NonNull
  public final ImageView btnPlayerPause;

  @NonNull
  public final ImageView btnPlayerStart;

  @NonNull
  public final ImageView btnPlayerStop;

  @NonNull
  public final SeekBar seekPlayer;

  @NonNull
  public final TextView textPlayerDividingText;

  @NonNull
  public final TextView textPlayerNowTime;

  @NonNull
  public final TextView textPlayerTotalTime;

  private ItemMsgSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlayerPause, @NonNull ImageView btnPlayerStart,
      @NonNull ImageView btnPlayerStop, @NonNull SeekBar seekPlayer,
      @NonNull TextView textPlayerDividingText, @NonNull TextView textPlayerNowTime,
      @NonNull TextView textPlayerTotalTime) {
    this.rootView = rootView;
    this.btnPlayerPause = btnPlayerPause;
    this.btnPlayerStart = btnPlayerStart;
    this.btnPlayerStop = btnPlayerStop;
    this.seekPlayer = seekPlayer;
    this.textPlayerDividingText = textPlayerDividingText;
    this.textPlayerNowTime = textPlayerNowTime;
    this.textPlayerTotalTime = textPlayerTotalTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_msg_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Seven checks run in sequence, and the first null ends the block with id on that entry.
    // Example: a layout lacking seek_player but holding the three buttons reports seek_player, and
    // the three text ids are never looked up.
    missingId: {
      id = R.id.btn_player_pause;
      ImageView btnPlayerPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerPause == null) {
        break missingId;
      }

      id = R.id.btn_player_start;
      ImageView btnPlayerStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerStart == null) {
        break missingId;
      }

      id = R.id.btn_player_stop;
      ImageView btnPlayerStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerStop == null) {
        break missingId;
      }

      id = R.id.seek_player;
      SeekBar seekPlayer = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekPlayer == null) {
        break missingId;
      }

      id = R.id.text_player_dividing_text;
      TextView textPlayerDividingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlayerDividingText == null) {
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

      // Arguments follow the constructor's order, which matches the lookup order. Swapping two
      // ImageView or two TextView arguments would still compile because they share a type, so the
      // order must be kept by hand.
      return new ItemMsgSoundBinding((ConstraintLayout) rootView, btnPlayerPause, btnPlayerStart,
          btnPlayerStop, seekPlayer, textPlayerDividingText, textPlayerNowTime, textPlayerTotalTime);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
