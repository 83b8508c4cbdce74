/*
 * Binds the activity_short_form_video layout without data binding. inflate inflates the layout,
 * attaches it to a parent only on request, and hands the root to bind. bind looks up the back
 * button, the two speaker images and the player view by id, and throws a NullPointerException
 * naming the first one missing. The video layout is the root itself rather than a looked-up child,
 * so getRoot and playerLayout return the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka_english.R;

public final class ShortFormVideoBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final ImageView speakerOffButton;
    public final ImageView speakerOnButton;
    public final ConstraintLayout playerLayout;
    public final PlayerView playerView;
    private ShortFormVideoBinding( final ConstraintLayout rootLayout,  final ImageView btnBack,  final ImageView imageSpeakerOff,
             final ImageView imageSpeakerOn,  final ConstraintLayout layoutVideo,
             final PlayerView playerView) {
        this.rootLayout = rootLayout;
        this.backButton = btnBack;
        this.speakerOffButton = imageSpeakerOff;
        this.speakerOnButton = imageSpeakerOn;
        this.playerLayout = layoutVideo;
        this.playerView = playerView;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Always inflates with attachToRoot false. When attachToParent is true, parent must be
     * non-null, because the root is then added with addView.
     */
    public static ShortFormVideoBinding inflate( final LayoutInflater inflater,
             final ViewGroup parent,  final boolean attachToParent) {
         final View root = inflater.inflate(R.layout.activity_short_form_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView's children. rootView must be a ConstraintLayout, because it is
     * cast to one to serve as the video layout.
     */
    public static ShortFormVideoBinding bind( final View rootView) {
         int id;
        // Any break skips the return and reaches the throw, with id holding the id that was being
        // looked up.
        missingId: {
            id = R.id.btn_back;
             final ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.image_speaker_off;
             final ImageView imageSpeakerOff = ViewBindings.findChildViewById(rootView, R.id.image_speaker_off);
            if (imageSpeakerOff == null) {
                break missingId;
            }

            id = R.id.image_speaker_on;
             final ImageView imageSpeakerOn = ViewBindings.findChildViewById(rootView, R.id.image_speaker_on);
            if (imageSpeakerOn == null) {
                break missingId;
            }

             // No lookup happens here, so no break is possible and id is not updated. The cast
             // throws ClassCastException if the root is a different type.
             final ConstraintLayout layoutVideo = (ConstraintLayout) rootView;

            id = R.id.player_view;
             final PlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.player_view);
            if (playerView == null) {
                break missingId;
            }

            // layoutVideo is passed twice, once as the root and once as the video layout.
            return new ShortFormVideoBinding(layoutVideo, btnBack, imageSpeakerOff,
                    imageSpeakerOn, layoutVideo, playerView);
        }
         // Produces the full resource name of the failing id for the exception message.
         final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
