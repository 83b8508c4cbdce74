/*
 * Binds a single required FragmentContainerView inside a ConstraintLayout root. inflate builds
 * R.layout.fragment_shorts_info_dialog and calls bind. bind throws a NullPointerException naming
 * fragment_shorts_feed if that descendant is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class FragmentShortsInfoDialogBinding {
    private final ConstraintLayout root;

    public final FragmentContainerView fragmentShortsFeed;

    private FragmentShortsInfoDialogBinding(ConstraintLayout root, FragmentContainerView fragmentShortsFeed) {
        this.root = root;
        this.fragmentShortsFeed = fragmentShortsFeed;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentShortsInfoDialogBinding bind(View view) {
        FragmentContainerView fragmentShortsFeed = (FragmentContainerView) ViewBindings.findChildViewById(
            view, R.id.fragment_shorts_feed);
        // With only one view there is no nesting and no id variable, so the constant is repeated
        // to build the message.
        if (fragmentShortsFeed == null) {
            String missingId = view.getResources().getResourceName(R.id.fragment_shorts_feed);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentShortsInfoDialogBinding((ConstraintLayout) view, fragmentShortsFeed);
    }

    public static FragmentShortsInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_shorts_info_dialog, parent, false);
        // Added to parent before bind runs, so a failing bind leaves the view attached.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
