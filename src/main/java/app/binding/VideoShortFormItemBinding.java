/*
 * Binds item_msg_video_short_form: inflate builds the layout and bind finds the card, divider,
 * play icon, thumbnail and inner video layout in that order. Any absent id ends in a
 * NullPointerException naming it, so a returned binding has all five children set; the root must
 * be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class VideoShortFormItemBinding {
    private final ConstraintLayout rootView;

    public final CardView cardImage;

    /**
     * Plain View, so any widget class under divider_1 satisfies the lookup.
     */
    public final View divider1;

    public final ImageView imagePlay;

    public final ImageView imageVideoThumbnail;

    /**
     * A ConstraintLayout found by id under the root, distinct from the root ConstraintLayout
     * returned by getRoot.
     */
    public final ConstraintLayout layoutVideo;

    private VideoShortFormItemBinding(ConstraintLayout rootView, CardView cardImage, View divider1,
            ImageView imagePlay, ImageView imageVideoThumbnail, ConstraintLayout layoutVideo) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.divider1 = divider1;
        this.imagePlay = imagePlay;
        this.imageVideoThumbnail = imageVideoThumbnail;
        this.layoutVideo = layoutVideo;
    }

    public static VideoShortFormItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; with
        // attachToParent true the parent must be non-null.
        View view = inflater.inflate(R.layout.item_msg_video_short_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VideoShortFormItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(view, id);
            if (cardImage != null) {
                id = R.id.divider_1;
                View divider1 = ViewBindings.findChildViewById(view, id);
                if (divider1 != null) {
                    id = R.id.image_play;
                    ImageView imagePlay = ViewBindings.findChildViewById(view, id);
                    if (imagePlay != null) {
                        id = R.id.image_video_thumbnail;
                        // If the thumbnail is absent but card_image, divider_1 and image_play were
                        // found, id holds R.id.image_video_thumbnail and the message names it.
                        ImageView imageVideoThumbnail = ViewBindings.findChildViewById(view, id);
                        if (imageVideoThumbnail != null) {
                            id = R.id.layout_video;
                            ConstraintLayout layoutVideo = ViewBindings.findChildViewById(view, id);
                            if (layoutVideo != null) {
                                return new VideoShortFormItemBinding((ConstraintLayout) view, cardImage, divider1, imagePlay, imageVideoThumbnail, layoutVideo);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
