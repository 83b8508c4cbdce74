/*
 * Wraps the item_shorts_editor_emoji layout: a FrameLayout root holding one ImageView. inflate
 * builds the item and calls bind. bind finds image_emoji, throws if it is absent, and casts the
 * root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for item_shorts_editor_emoji.xml.
 */
public final class ShortsEmojiBinding {

    @NonNull
    private final FrameLayout root;

    // IDs from layout: R.id.image_emoji -> ImageView
    @NonNull
    public final ImageView imageEmoji;

    private ShortsEmojiBinding(@NonNull FrameLayout root, @NonNull ImageView imageEmoji) {
        this.root = root;
        this.imageEmoji = imageEmoji;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShortsEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout params but attaches only through the explicit
        // addView, so a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.item_shorts_editor_emoji, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ShortsEmojiBinding bind(@NonNull View rootView) {
        ImageView imageEmoji = ViewBindings.findChildViewById(rootView, R.id.image_emoji);
        if (imageEmoji == null) {
            String missingId = rootView.getResources().getResourceName(R.id.image_emoji);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // A root that is not a FrameLayout or a subclass of it fails this cast with
        // ClassCastException.
        return new ShortsEmojiBinding((FrameLayout) rootView, imageEmoji);
    }
}
