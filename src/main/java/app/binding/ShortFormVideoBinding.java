/*
 * Binds the activity_short_form_video layout: a ConstraintLayout root with a video player view, a
 * back button and separate speaker-on and speaker-off images. inflate builds the tree and calls
 * bind. bind finds the four children by id, treats the root as rootLayout, and returns a holder
 * whose fields never change, or throws naming the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka.R;

public final class ShortFormVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Both speaker images are required children. bind sets neither one's visibility, so choosing
   * which one shows is left to callers.
   */
  @NonNull
  public final ImageView imageSpeakerOff;

  @NonNull
  public final ImageView imageSpeakerOn;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the player view from the ExoPlayer UI library. Nothing here attaches a player to it.
   */
  @NonNull
  public final PlayerView playerView;

  private ShortFormVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imageSpeakerOff, @NonNull ImageView imageSpeakerOn,
      @NonNull ConstraintLayout rootLayout, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageSpeakerOff = imageSpeakerOff;
    this.imageSpeakerOn = imageSpeakerOn;
    this.rootLayout = rootLayout;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent provides layout params only. The root is attached through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ShortFormVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_short_form_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortFormVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookups go btn_back, image_speaker_off, image_speaker_on, player_view. If only
    // player_view is missing, the exception names player_view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_speaker_off;
      ImageView imageSpeakerOff = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeakerOff == null) {
        break missingId;
      }

      id = R.id.image_speaker_on;
      ImageView imageSpeakerOn = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeakerOn == null) {
        break missingId;
      }

      // The root is reused here with no lookup, so a non-ConstraintLayout root throws
      // ClassCastException before player_view is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ShortFormVideoBinding((ConstraintLayout) rootView, btnBack, imageSpeakerOff,
          imageSpeakerOn, rootLayout, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
