/*
 * Gives typed access to the call screen layout: a ConstraintLayout root holding a fragment
 * container and an ExoPlayer PlayerView. inflate builds the layout unattached, adds it to the
 * parent when asked, and passes it to bind, which requires both child views before it creates the
 * binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka_english.R;

public final class CallActivityBinding {

    private final ConstraintLayout rootView;
    public final FrameLayout layoutFragment;
    public final PlayerView playerView;

    private CallActivityBinding(ConstraintLayout rootView, FrameLayout layoutFragment, PlayerView playerView) {
        this.rootView = rootView;
        this.layoutFragment = layoutFragment;
        this.playerView = playerView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup returns null the exception names the
     * view that failed.
     */
    public static CallActivityBinding bind(View view) {
        int id = R.id.layout_fragment;
        FrameLayout fragment = (FrameLayout) a1.a_2.a(view, id);
        if (fragment != null) {
            id = R.id.player_view;
            PlayerView player = (PlayerView) a1.a_2.a(view, id);
            if (player != null) {
                return new CallActivityBinding((ConstraintLayout) view, fragment, player);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CallActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind expects;
        // the view is then added to the parent by hand.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
