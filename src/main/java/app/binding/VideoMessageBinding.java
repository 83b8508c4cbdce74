/*
 * Holds typed references to the five views of the item_msg_video layout under a ConstraintLayout
 * root: a card, play and thumbnail images, an inner video layout and a text view. inflate creates
 * the tree and calls bind. bind resolves each id in order, throws NullPointerException naming the
 * first missing one, and then builds the binding, whose fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for item_msg_video.xml.
 *
 * Contract (IDs/Types):
 * - cardImage: CardView (card_image)
 * - imagePlay: ImageView (image_play)
 * - imageVideoThumbnail: ImageView (image_video_thumbnail)
 * - layoutVideo: ConstraintLayout (layout_video)
 * - textClickHear: TextView (text_click_hear)
 */
public final class VideoMessageBinding {

    /**
     * Not looked up by id; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final CardView cardImage;
    public final ImageView imagePlay;
    /**
     * imagePlay and imageVideoThumbnail are both ImageViews, so only their ids keep them apart;
     * the constructor takes them in that order.
     */
    public final ImageView imageVideoThumbnail;
    public final ConstraintLayout layoutVideo;
    public final TextView textClickHear;

    private VideoMessageBinding(
            @NonNull ConstraintLayout root,
            @NonNull CardView cardImage,
            @NonNull ImageView imagePlay,
            @NonNull ImageView imageVideoThumbnail,
            @NonNull ConstraintLayout layoutVideo,
            @NonNull TextView textClickHear
    ) {
        this.root = root;
        this.cardImage = cardImage;
        this.imagePlay = imagePlay;
        this.imageVideoThumbnail = imageVideoThumbnail;
        this.layoutVideo = layoutVideo;
        this.textClickHear = textClickHear;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // inflate still returns the new item; addView then runs only on request and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.item_msg_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoMessageBinding bind(@NonNull View root) {
        final int idCardImage = R.id.card_image;
        final int idImagePlay = R.id.image_play;
        final int idImageVideoThumbnail = R.id.image_video_thumbnail;
        final int idLayoutVideo = R.id.layout_video;
        final int idTextClickHear = R.id.text_click_hear;

        // Checks run card_image, image_play, image_video_thumbnail, layout_video, text_click_hear;
        // with image_play and layout_video both absent, the thrown message names only image_play.
        CardView cardImage = ViewBindings.findChildViewById(root, idCardImage);
        if (cardImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(idCardImage));
        }

        ImageView imagePlay = ViewBindings.findChildViewById(root, idImagePlay);
        if (imagePlay == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(idImagePlay));
        }

        ImageView imageVideoThumbnail = ViewBindings.findChildViewById(root, idImageVideoThumbnail);
        if (imageVideoThumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(idImageVideoThumbnail));
        }

        // The lookup searches only the root's children and their descendants, so this
        // ConstraintLayout is never the root itself, even though both have that type.
        ConstraintLayout layoutVideo = ViewBindings.findChildViewById(root, idLayoutVideo);
        if (layoutVideo == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(idLayoutVideo));
        }

        TextView textClickHear = ViewBindings.findChildViewById(root, idTextClickHear);
        if (textClickHear == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    root.getResources().getResourceName(idTextClickHear));
        }

        // The root cast runs only after all five lookups succeed; a root of another class throws
        // ClassCastException here.
        return new VideoMessageBinding(
                (ConstraintLayout) root,
                cardImage,
                imagePlay,
                imageVideoThumbnail,
                layoutVideo,
                textClickHear
        );
    }
}
