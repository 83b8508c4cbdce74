/*
 * Holds direct references to the views of the dialog_default layout, found by id without the
 * data-binding runtime. bind checks each required view in a fixed order and throws on the first
 * one that is absent. The inflate overloads inflate the layout and then pass the new root to bind,
 * so both entry points share the same lookup and failure path.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class DialogDefaultBinding {
    public final Button btnOk;
    public final View divider1;
    public final View divider2;
    public final ImageView imageIcon;
    private final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    public final TextView textContents;
    public final TextView textTitle;

    private DialogDefaultBinding(ConstraintLayout rootView, Button btnOk, View divider1, View divider2, ImageView imageIcon, ConstraintLayout layout, TextView textContents, TextView textTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imageIcon = imageIcon;
        this.layout = layout;
        this.textContents = textContents;
        this.textTitle = textTitle;
    }

    /**
     * id always holds the id of the latest lookup, so when a check fails the exception below names
     * exactly the view that was absent; for example, if divider_2 is not found, id is divider_2
     * when control falls through.
     */
    public static DialogDefaultBinding bind(View rootView) {
        int id = R.ViewIds.btn_ok;
        Button btnOk = (Button) a1.a_2.a(rootView, id);
        if (btnOk != null) {
            id = R.ViewIds.divider_1;
            View divider1 = a1.a_2.a(rootView, id);
            if (divider1 != null) {
                id = R.ViewIds.divider_2;
                View divider2 = a1.a_2.a(rootView, id);
                if (divider2 != null) {
                    id = R.ViewIds.image_icon;
                    ImageView imageIcon = (ImageView) a1.a_2.a(rootView, id);
                    if (imageIcon != null) {
                        // layout is the root itself, cast rather than looked up, so it and
                        // getRoot() return the same object; a root that is not a ConstraintLayout
                        // fails here with ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        id = R.ViewIds.text_contents;
                        TextView textContents = (TextView) a1.a_2.a(rootView, id);
                        if (textContents != null) {
                            id = R.ViewIds.text_title;
                            TextView textTitle = (TextView) a1.a_2.a(rootView, id);
                            if (textTitle != null) {
                                return new DialogDefaultBinding((ConstraintLayout) rootView, btnOk, divider1, divider2, imageIcon, layout, textContents, textTitle);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogDefaultBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static DialogDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets its layout params, but never lets the inflater
        // attach it; attaching is done by hand below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
