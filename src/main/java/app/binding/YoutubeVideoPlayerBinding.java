/*
 * Binds the video player layout: a FrameLayout root holding one YouTubePlayerView. inflate creates
 * the layout and hands its root to bind, which finds the player by ID or throws naming that ID.
 * The player's lifecycle is not handled here; callers reach it through youtubePlayerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.jalnelia.picka.R;

public final class YoutubeVideoPlayerBinding {
  private final FrameLayout rootView;

  public final YouTubePlayerView youtubePlayerView;

  private YoutubeVideoPlayerBinding(FrameLayout rootView, YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static YoutubeVideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_youtube_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static YoutubeVideoPlayerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws; no field aliases it, so getRoot is the
      // only way to reach it.
      return new YoutubeVideoPlayerBinding((FrameLayout) rootView, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
