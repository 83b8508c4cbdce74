/*
 * Wraps the gifticon detail fragment layout and holds each of its required views, including three
 * guidelines, in final fields. inflate creates the tree, using the parent only for layout params,
 * and hands it to bind; bind can also be called on a tree inflated elsewhere. bind looks up the
 * views one by one in a fixed order, stops at the first null lookup and throws with that view's
 * resource name, so a returned instance never holds a null field. The root is exposed both through
 * getRoot and as layoutGifticon.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 기프티콘 상세 Binding class
 */
public final class GifticonDetailBinding {

    /**
     * Kept private and reached through getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any widget class under this id, while callers get only
     * View methods.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final TextView useButton;

    @NonNull
    public final View divider;

    /**
     * Guidelines are looked up like any other view, so a layout without guide_1, guide_2 or
     * guide_3 makes bind throw.
     */
    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final Guideline thirdGuideline;

    @NonNull
    public final ImageView cameraProfileBackground;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView indicatorOneImage;

    @NonNull
    public final ImageView indicatorTwoImage;

    /**
     * Same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout layoutGifticon;

    /**
     * Unlike layoutGifticon, this one is found by R.id.layout_gifticon among the root's
     * descendants.
     */
    @NonNull
    public final ConstraintLayout gifticonLayout;

    @NonNull
    public final LinearLayout gifticonConstraintsLayout;

    @NonNull
    public final LinearLayout gifticonDescriptionLayout;

    @NonNull
    public final LinearLayout gifticonWarningLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final LinearLayout validityWarningLayout;

    @NonNull
    public final ScrollView constraintsScrollView;

    @NonNull
    public final TextView expiredTimeText;

    @NonNull
    public final TextView gifticonValueText;

    @NonNull
    public final TextView gifticonWarningText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView validityWarningText;

    @NonNull
    public final TextView valueText;

    /**
     * Private, so instances only come from bind once every view has been found.
     */
    private GifticonDetailBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final View backgroundView, @NonNull final ImageView cancelButton,
        @NonNull final TextView useButton, @NonNull final View divider,
        @NonNull final Guideline firstGuideline, @NonNull final Guideline secondGuideline,
        @NonNull final Guideline thirdGuideline, @NonNull final ImageView cameraProfileBackground,
        @NonNull final ImageView iconImage, @NonNull final ImageView indicatorOneImage,
        @NonNull final ImageView indicatorTwoImage,
        @NonNull final ConstraintLayout layoutGifticon,
        @NonNull final ConstraintLayout gifticonLayout,
        @NonNull final LinearLayout gifticonConstraintsLayout,
        @NonNull final LinearLayout gifticonDescriptionLayout,
        @NonNull final LinearLayout gifticonWarningLayout,
        @NonNull final ConstraintLayout topLayout,
        @NonNull final LinearLayout validityWarningLayout,
        @NonNull final ScrollView constraintsScrollView,
        @NonNull final TextView expiredTimeText, @NonNull final TextView gifticonValueText,
        @NonNull final TextView gifticonWarningText, @NonNull final TextView typeText,
        @NonNull final TextView validityWarningText, @NonNull final TextView valueText
    ) {
        // Only references are stored, so each field points at the live view in the bound tree.
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.cancelButton = cancelButton;
        this.useButton = useButton;
        this.divider = divider;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.cameraProfileBackground = cameraProfileBackground;
        this.iconImage = iconImage;
        this.indicatorOneImage = indicatorOneImage;
        this.indicatorTwoImage = indicatorTwoImage;
        this.layoutGifticon = layoutGifticon;
        this.gifticonLayout = gifticonLayout;
        this.gifticonConstraintsLayout = gifticonConstraintsLayout;
        this.gifticonDescriptionLayout = gifticonDescriptionLayout;
        this.gifticonWarningLayout = gifticonWarningLayout;
        this.topLayout = topLayout;
        this.validityWarningLayout = validityWarningLayout;
        this.constraintsScrollView = constraintsScrollView;
        this.expiredTimeText = expiredTimeText;
        this.gifticonValueText = gifticonValueText;
        this.gifticonWarningText = gifticonWarningText;
        this.typeText = typeText;
        this.validityWarningText = validityWarningText;
        this.valueText = valueText;
    }

    /**
     * Returns the same root on every call; it is the view to place in a hierarchy when inflate ran
     * with attachToParent false.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GifticonDetailBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // attachToRoot is false, so the parent is used only to build layout params for the new
        // root; attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_detail_gifticon, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, and attaching first does not change
        // which views it finds.
        return bind(root);
    }

    @NonNull
    public static GifticonDetailBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        // Each failed lookup breaks out of this labelled block, while success returns from inside
        // it, so the code after the block runs only on failure.
        missingId:
        {
            // findChildViewById searches the root's children and their subtrees. If rootView is
            // not a ViewGroup, it returns null and bind throws here, naming this first id.
            id = R.id.background_gifticon_constraints;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_use;
            TextView useButton = ViewBindings.findChildViewById(rootView, id);
            if (useButton == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The three guideline lookups follow the same pattern. When several views are missing,
            // the order of the checks decides which id is reported.
            id = R.id.guide_1;
            Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
            if (firstGuideline == null) {
                break missingId;
            }

            id = R.id.guide_2;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
                break missingId;
            }

            id = R.id.guide_3;
            Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (thirdGuideline == null) {
                break missingId;
            }

            id = R.id.image_camera_profile_background;
            ImageView cameraProfileBackground = ViewBindings.findChildViewById(rootView, id);
            if (cameraProfileBackground == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.image_indicator_1;
            ImageView indicatorOneImage = ViewBindings.findChildViewById(rootView, id);
            if (indicatorOneImage == null) {
                break missingId;
            }

            id = R.id.image_indicator_2;
            ImageView indicatorTwoImage = ViewBindings.findChildViewById(rootView, id);
            if (indicatorTwoImage == null) {
                break missingId;
            }

            // Casting here means a root that is not a ConstraintLayout fails with
            // ClassCastException before the remaining lookups run.
            ConstraintLayout layoutGifticon = (ConstraintLayout) rootView;

            // Resolved among the root's descendants only, so this can never be the root even if
            // the root carries the same id.
            id = R.id.layout_gifticon;
            ConstraintLayout gifticonLayout = ViewBindings.findChildViewById(rootView, id);
            if (gifticonLayout == null) {
                break missingId;
            }

            id = R.id.layout_gifticon_constraints;
            LinearLayout gifticonConstraintsLayout = ViewBindings.findChildViewById(rootView, id);
            if (gifticonConstraintsLayout == null) {
                break missingId;
            }

            id = R.id.layout_gifticon_description;
            LinearLayout gifticonDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (gifticonDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.layout_gifticon_warning;
            LinearLayout gifticonWarningLayout = ViewBindings.findChildViewById(rootView, id);
            if (gifticonWarningLayout == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.layout_validity_warning;
            LinearLayout validityWarningLayout = ViewBindings.findChildViewById(rootView, id);
            if (validityWarningLayout == null) {
                break missingId;
            }

            id = R.id.scroll_gifticon_constraints;
            ScrollView constraintsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (constraintsScrollView == null) {
                break missingId;
            }

            id = R.id.text_expired_time;
            TextView expiredTimeText = ViewBindings.findChildViewById(rootView, id);
            if (expiredTimeText == null) {
                break missingId;
            }

            id = R.id.text_gifticon_value;
            TextView gifticonValueText = ViewBindings.findChildViewById(rootView, id);
            if (gifticonValueText == null) {
                break missingId;
            }

            id = R.id.text_gifticon_warning;
            TextView gifticonWarningText = ViewBindings.findChildViewById(rootView, id);
            if (gifticonWarningText == null) {
                break missingId;
            }

            id = R.id.text_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.text_validity_warning;
            TextView validityWarningText = ViewBindings.findChildViewById(rootView, id);
            if (validityWarningText == null) {
                break missingId;
            }

            // This is the last check, so reaching the return means all twenty-four id lookups
            // succeeded.
            id = R.id.text_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // rootView appears twice in the result: once as the root and once, through
            // layoutGifticon, as a field of its own.
            return new GifticonDetailBinding((ConstraintLayout) rootView, backgroundView,
                    cancelButton, useButton, divider, firstGuideline, secondGuideline,
                    thirdGuideline, cameraProfileBackground, iconImage, indicatorOneImage,
                    indicatorTwoImage, layoutGifticon, gifticonLayout, gifticonConstraintsLayout,
                    gifticonDescriptionLayout, gifticonWarningLayout, topLayout,
                    validityWarningLayout, constraintsScrollView, expiredTimeText,
                    gifticonValueText, gifticonWarningText, typeText, validityWarningText,
                    valueText);
        }
        // Example: if btn_cancel is missing, id holds R.id.btn_cancel and the message is the
        // prefix followed by its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception type covers every missing view; only the message tells which one is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
