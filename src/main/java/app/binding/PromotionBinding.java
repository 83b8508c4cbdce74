/*
 * Wraps the promotion layout and holds its required child views in final fields. Only bind is
 * offered, so the caller passes a view tree it has already inflated. bind looks up six ids in
 * order and throws at the first missing one, naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 프로모션 Binding class
 */
public final class PromotionBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstButton;

    @NonNull
    public final TextView secondButton;

    @NonNull
    public final TextView thirdButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView promotionImage;

    @NonNull
    public final TextView descriptionText;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private PromotionBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final TextView firstButton,
        @NonNull final TextView secondButton, @NonNull final TextView thirdButton,
        @NonNull final View divider, @NonNull final ImageView promotionImage,
        @NonNull final TextView descriptionText
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.divider = divider;
        this.promotionImage = promotionImage;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        // Every lookup that returns null jumps past the return to the error path, with id naming
        // the view that failed.
        missingId:
        {
            // If rootView has no children, or is not a ViewGroup, this first lookup returns null
            // and bind reports btn_1.
            id = R.id.btn_1;
            TextView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.btn_2;
            TextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.btn_3;
            TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.image_promotion;
            ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
            if (promotionImage == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast only after all the lookups, so a root of the wrong type that still
            // holds all six children fails here with ClassCastException.
            return new PromotionBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, divider, promotionImage, descriptionText);
        }
        // Example: if btn_3 is missing, btn_1 and btn_2 are found first and the message carries
        // the full resource name of btn_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
