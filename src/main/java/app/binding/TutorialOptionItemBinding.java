/*
 * Binds item_shorts_editor_tutorial_option, a FrameLayout root with one TextView: inflate builds
 * the layout and bind requires text_tutorial_option beneath the root before constructing the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class TutorialOptionItemBinding {
    private final FrameLayout rootView;

    /**
     * Non-null in every instance, since bind throws rather than construct a binding without it.
     */
    public final TextView textTutorialOption;

    private TutorialOptionItemBinding(FrameLayout rootView, TextView textTutorialOption) {
        this.rootView = rootView;
        this.textTutorialOption = textTutorialOption;
    }

    public static TutorialOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only for layout params; it is attached afterwards, and only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_shorts_editor_tutorial_option, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TutorialOptionItemBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.text_tutorial_option;
            TextView textTutorialOption = ViewBindings.findChildViewById(view, id);
            if (textTutorialOption != null) {
                // A root of any class other than FrameLayout fails this cast.
                return new TutorialOptionItemBinding((FrameLayout) view, textTutorialOption);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
