/*
 * Wraps the shorts info editor fragment layout and holds its required views, including two lists,
 * a switch and an edit field, in final fields. inflate creates the tree, using the parent only for
 * layout params, optionally attaches it and always finishes through bind. bind looks up nineteen
 * ids in a fixed order, stops at the first missing one and throws with that view's resource name,
 * so a returned instance has no null fields. The root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 쇼츠 정보 편집기 Binding class
 */
public final class ShortsInfoEditorBinding {

    /**
     * Private and exposed through getRoot; bind casts the passed view to ConstraintLayout only
     * when it builds the instance.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundColorButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * Typed as plain View, so any widget class under btn_preview satisfies bind, while callers get
     * only View methods.
     */
    @NonNull
    public final View previewButton;

    @NonNull
    public final TextView publishButton;

    @NonNull
    public final CardView previewThumbnailCard;

    @NonNull
    public final ConstraintLayout backgroundSettingContainer;

    @NonNull
    public final LinearLayout publishedDialogContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText descriptionEdit;

    @NonNull
    public final ConstraintLayout appbarLayout;

    /**
     * bind only checks that the RecyclerViews exist and sets no adapter or layout manager, so
     * callers must set both before any items appear.
     */
    @NonNull
    public final RecyclerView keywordList;

    @NonNull
    public final RecyclerView previewList;

    /**
     * A platform Switch under switch_dialog_published is not a SwitchCompat, so the lookup would
     * fail with ClassCastException.
     */
    @NonNull
    public final SwitchCompat publishedSwitch;

    @NonNull
    public final TextView descriptionCountText;

    @NonNull
    public final TextView backgroundSettingText;

    @NonNull
    public final TextView publishedDialogText;

    @NonNull
    public final TextView keywordListTitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView warningText;

    /**
     * Private, so instances come only from bind after all nineteen lookups succeed.
     */
    private ShortsInfoEditorBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final ImageView backgroundColorButton, @NonNull final ImageView closeButton,
        @NonNull final View previewButton, @NonNull final TextView publishButton,
        @NonNull final CardView previewThumbnailCard,
        @NonNull final ConstraintLayout backgroundSettingContainer,
        @NonNull final LinearLayout publishedDialogContainer, @NonNull final View divider,
        @NonNull final EditText descriptionEdit,
        @NonNull final ConstraintLayout appbarLayout, @NonNull final RecyclerView keywordList,
        @NonNull final RecyclerView previewList, @NonNull final SwitchCompat publishedSwitch,
        @NonNull final TextView descriptionCountText,
        @NonNull final TextView backgroundSettingText,
        @NonNull final TextView publishedDialogText,
        @NonNull final TextView keywordListTitleText, @NonNull final TextView titleText,
        @NonNull final TextView warningText
    ) {
        // Only references are stored, so the fields point at the live views in the tree.
        this.rootView = rootView;
        this.backgroundColorButton = backgroundColorButton;
        this.closeButton = closeButton;
        this.previewButton = previewButton;
        this.publishButton = publishButton;
        this.previewThumbnailCard = previewThumbnailCard;
        this.backgroundSettingContainer = backgroundSettingContainer;
        this.publishedDialogContainer = publishedDialogContainer;
        this.divider = divider;
        this.descriptionEdit = descriptionEdit;
        this.appbarLayout = appbarLayout;
        this.keywordList = keywordList;
        this.previewList = previewList;
        this.publishedSwitch = publishedSwitch;
        this.descriptionCountText = descriptionCountText;
        this.backgroundSettingText = backgroundSettingText;
        this.publishedDialogText = publishedDialogText;
        this.keywordListTitleText = keywordListTitleText;
        this.titleText = titleText;
        this.warningText = warningText;
    }

    /**
     * Returns the same root on every call; with attachToParent false, the caller must place it in
     * a hierarchy.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortsInfoEditorBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_shorts_info_editor, parent, false);
        // attachToParent true requires a non-null parent, since addView is called directly on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShortsInfoEditorBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        // A failed lookup breaks out of this labelled block with id still naming that view, and
        // the return inside runs only when every lookup passed.
        missingId:
        {
            // findChildViewById searches below the root only. If rootView is not a ViewGroup, it
            // returns null and bind reports btn_background_color.
            id = R.id.btn_background_color;
            ImageView backgroundColorButton = ViewBindings.findChildViewById(rootView, id);
            if (backgroundColorButton == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btn_preview;
            View previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break missingId;
            }

            id = R.id.btn_publish;
            TextView publishButton = ViewBindings.findChildViewById(rootView, id);
            if (publishButton == null) {
                break missingId;
            }

            id = R.id.card_preview_thumbnail;
            CardView previewThumbnailCard = ViewBindings.findChildViewById(rootView, id);
            if (previewThumbnailCard == null) {
                break missingId;
            }

            id = R.id.container_dialog_background_setting;
            ConstraintLayout backgroundSettingContainer = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSettingContainer == null) {
                break missingId;
            }

            id = R.id.container_dialog_published;
            LinearLayout publishedDialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (publishedDialogContainer == null) {
                break missingId;
            }

            // bind checks ids, not which layout was inflated: any tree that has all nineteen ids
            // passes. R.id.divider_1 is also used by other bindings in this package.
            id = R.id.divider_1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit_description;
            EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEdit == null) {
                break missingId;
            }

            id = R.id.layout_appbar;
            ConstraintLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.list_keyword;
            RecyclerView keywordList = ViewBindings.findChildViewById(rootView, id);
            if (keywordList == null) {
                break missingId;
            }

            id = R.id.list_preview;
            RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
            if (previewList == null) {
                break missingId;
            }

            id = R.id.switch_dialog_published;
            SwitchCompat publishedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (publishedSwitch == null) {
                break missingId;
            }

            // This is checked after the switch; when several views are missing, only the earliest
            // in this order is reported.
            id = R.id.text_description_character_count;
            TextView descriptionCountText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCountText == null) {
                break missingId;
            }

            id = R.id.text_dialog_background_setting;
            TextView backgroundSettingText = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSettingText == null) {
                break missingId;
            }

            id = R.id.text_dialog_published;
            TextView publishedDialogText = ViewBindings.findChildViewById(rootView, id);
            if (publishedDialogText == null) {
                break missingId;
            }

            id = R.id.text_keyword_list_title;
            TextView keywordListTitleText = ViewBindings.findChildViewById(rootView, id);
            if (keywordListTitleText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_warn_1;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // The root is cast after all the lookups, so a root that is not a ConstraintLayout but
            // holds every child fails here with ClassCastException.
            return new ShortsInfoEditorBinding((ConstraintLayout) rootView, backgroundColorButton,
                    closeButton, previewButton, publishButton, previewThumbnailCard,
                    backgroundSettingContainer, publishedDialogContainer, divider, descriptionEdit,
                    appbarLayout, keywordList, previewList, publishedSwitch, descriptionCountText,
                    backgroundSettingText, publishedDialogText, keywordListTitleText, titleText,
                    warningText);
        }
        // Example: if edit_description is missing, the eight earlier lookups succeed and the
        // message ends with the full resource name of edit_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
