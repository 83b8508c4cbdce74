/*
 * Wraps the free-product item layout and holds its required child views in final fields. inflate
 * builds the view tree and always finishes through bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks each child in a fixed order and either returns a fully populated instance
 * or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 무료 상품 아이템 Binding class
 */
public final class FreeProductItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView bannerCard;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final FrameLayout alertLayout;

    @NonNull
    public final ConstraintLayout layoutButton;

    @NonNull
    public final TextView alertText;

    /**
     * Private, so every instance comes from bind after all of its lookups have succeeded.
     */
    private FreeProductItemBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final CardView bannerCard, @NonNull final ImageView bannerImage,
        @NonNull final FrameLayout alertLayout,
        @NonNull final ConstraintLayout layoutButton, @NonNull final TextView alertText
    ) {
        this.rootView = rootView;
        this.bannerCard = bannerCard;
        this.bannerImage = bannerImage;
        this.alertLayout = alertLayout;
        this.layoutButton = layoutButton;
        this.alertText = alertText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreeProductItemBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params here. When attaching is
        // requested, addView does it next, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_free_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeProductItemBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        // A null lookup breaks out of this block with id still set to that view, so only a full
        // set of views reaches the return inside it.
        missingId:
        {
            id = R.id.card_banner;
            CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
            if (bannerCard == null) {
                break missingId;
            }

            id = R.id.image_banner;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.layout_alert;
            FrameLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertLayout == null) {
                break missingId;
            }

            // This is the root itself, cast rather than looked up, so it is the same object
            // getRoot returns. A root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout layoutButton = (ConstraintLayout) rootView;

            id = R.id.text_alert;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            return new FreeProductItemBinding((ConstraintLayout) rootView, bannerCard, bannerImage,
                alertLayout, layoutButton, alertText);
        }
        // Example: with card_banner present but image_banner absent, id is R.id.image_banner and
        // the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
