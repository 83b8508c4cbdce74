/*
 * Gives typed access to an ending-book list item: a ConstraintLayout root, an edit-title button,
 * play and replace ending buttons, a rounded scenario image and three texts. inflate creates the
 * layout unattached, adds it to the parent on request, and calls bind. bind looks up the seven
 * child views in a fixed order and builds the binding only if every one of them is found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public final class TorteTroItemBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView editTitleButton;
    public final TextView playEndingButton;
    public final TextView replaceEndingButton;
    public final RoundedImageView scenarioImage;
    public final TextView roleNameText;
    public final TextView saveTitleText;
    public final TextView scenarioTitleText;

    private TorteTroItemBinding(ConstraintLayout rootView,
                                  ImageView editTitleButton,
                                  TextView playEndingButton,
                                  TextView replaceEndingButton,
                                  RoundedImageView scenarioImage,
                                  ConstraintLayout rootLayout,
                                  TextView roleNameText,
                                  TextView saveTitleText,
                                  TextView scenarioTitleText) {
        this.rootView = rootView;
        this.editTitleButton = editTitleButton;
        this.playEndingButton = playEndingButton;
        this.replaceEndingButton = replaceEndingButton;
        this.scenarioImage = scenarioImage;
        this.roleNameText = roleNameText;
        this.saveTitleText = saveTitleText;
        this.scenarioTitleText = scenarioTitleText;
    }

    public static TorteTroItemBinding bind(View view) {
        // id always holds the id of the view being looked up, so if a lookup returns null the
        // nested checks fall through and the exception reports that view's resource name. For
        // example, a missing text_save_title skips the last two checks and is the one named.
        int id = R.id.btn_edit_title;
        ImageView editTitle = (ImageView) a1.a_2.a(view, id);
        if (editTitle != null) {
            id = R.id.btn_play_ending_book;
            TextView playEnding = (TextView) a1.a_2.a(view, id);
            if (playEnding != null) {
                id = R.id.btn_replace_ending_book;
                TextView replaceEnding = (TextView) a1.a_2.a(view, id);
                if (replaceEnding != null) {
                    id = R.id.image_scenario;
                    RoundedImageView scenarioImageView = (RoundedImageView) a1.a_2.a(view, id);
                    if (scenarioImageView != null) {
                        // The root is cast without any lookup, so a layout whose root is not a
                        // ConstraintLayout fails with ClassCastException rather than with the
                        // missing-view message.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.text_role_name;
                        TextView roleName = (TextView) a1.a_2.a(view, id);
                        if (roleName != null) {
                            id = R.id.text_save_title;
                            TextView saveTitle = (TextView) a1.a_2.a(view, id);
                            if (saveTitle != null) {
                                id = R.id.text_scenario_title;
                                TextView scenarioTitle = (TextView) a1.a_2.a(view, id);
                                if (scenarioTitle != null) {
                                    // Reached only after all seven lookups succeed, so every
                                    // public view field of the binding is non-null.
                                    return new TorteTroItemBinding(
                                            root,
                                            editTitle,
                                            playEnding,
                                            replaceEnding,
                                            scenarioImageView,
                                            root,
                                            roleName,
                                            saveTitle,
                                            scenarioTitle
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TorteTroItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the item's own root, which bind needs. When
        // attachToParent is true the view is added by hand, so parent must not be null in that
        // case.
        View root = inflater.inflate(R.layout.item_ending_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
