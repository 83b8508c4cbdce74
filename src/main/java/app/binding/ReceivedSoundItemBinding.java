/*
 * Binds the item_msg_recv_sound layout, holding typed references to ten required views: three
 * player buttons, a circular profile image, a body container, a seek bar and four text labels.
 * inflate builds the tree without attaching it and passes it to bind. bind resolves each id in a
 * fixed order and throws on the first missing one. Instances are created only through bind, so
 * every field is non-null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReceivedSoundItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnPlayerPause;

  public final ImageView btnPlayerStart;

  public final ImageView btnPlayerStop;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the cast in bind fails if
   * the view with this id is of a different class.
   */
  public final CircleImageView imageActorProfile;

  public final ConstraintLayout layoutBody;

  /**
   * The SeekBar is only located; its range, progress and listener are left to the caller.
   */
  public final SeekBar seekPlayer;

  public final TextView textActorName;

  public final TextView textPlayerDividingText;

  public final TextView textPlayerNowTime;

  public final TextView textPlayerTotalTime;

  /**
   * The argument order matches the order in which bind resolves the views, with the root first.
   */
  private ReceivedSoundItemBinding(ConstraintLayout rootView,
      ImageView btnPlayerPause, ImageView btnPlayerStart,
      ImageView btnPlayerStop, CircleImageView imageActorProfile,
      ConstraintLayout layoutBody, SeekBar seekPlayer,
      TextView textActorName, TextView textPlayerDividingText,
      TextView textPlayerNowTime, TextView textPlayerTotalTime) {
    this.rootView = rootView;
    this.btnPlayerPause = btnPlayerPause;
    this.btnPlayerStart = btnPlayerStart;
    this.btnPlayerStop = btnPlayerStop;
    this.imageActorProfile = imageActorProfile;
    this.layoutBody = layoutBody;
    this.seekPlayer = seekPlayer;
    this.textActorName = textActorName;
    this.textPlayerDividingText = textPlayerDividingText;
    this.textPlayerNowTime = textPlayerNowTime;
    this.textPlayerTotalTime = textPlayerTotalTime;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with attach set to false.
   */
  public static ReceivedSoundItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_recv_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the lookup currently being tried. Example: with the three buttons found but
   * image_actor_profile missing, the break exits with id set to R.id.image_actor_profile, and only
   * that name is reported.
   */
  public static ReceivedSoundItemBinding bind(View rootView) {
    int id;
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

      id = R.id.image_actor_profile;
      CircleImageView imageActorProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActorProfile == null) {
        break missingId;
      }

      id = R.id.layout_body;
      ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.seek_player;
      SeekBar seekPlayer = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekPlayer == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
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

      // Every local here is non-null by the checks above; only the root cast can still fail, with
      // ClassCastException.
      return new ReceivedSoundItemBinding((ConstraintLayout) rootView, btnPlayerPause, btnPlayerStart,
          btnPlayerStop, imageActorProfile, layoutBody, seekPlayer, textActorName,
          textPlayerDividingText, textPlayerNowTime, textPlayerTotalTime);
    }
    // Resolving the name through the root's Resources makes the message show the id's entry name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
