/*
 * Binds the activity_ama_player layout: inflate builds it and bind resolves, in a fixed order, the
 * two image views, the AmaContentProgressBar and the ViewPager2 below the root. The first id that
 * cannot be found ends the search with a NullPointerException naming that id, so a returned
 * binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaContentProgressBar;

public final class AmaPlayerBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundContentProgressBar;

    public final ImageView btnClose;

    public final AmaContentProgressBar contentProgressBar;

    /**
     * Not a separate child: bind fills it with the root view itself, so this field and getRoot
     * return the same ConstraintLayout.
     */
    public final ConstraintLayout layoutContent;

    public final ViewPager2 viewPagerContent;

    private AmaPlayerBinding(ConstraintLayout rootView, ImageView backgroundContentProgressBar,
            ImageView btnClose, AmaContentProgressBar contentProgressBar,
            ConstraintLayout layoutContent, ViewPager2 viewPagerContent) {
        this.rootView = rootView;
        this.backgroundContentProgressBar = backgroundContentProgressBar;
        this.btnClose = btnClose;
        this.contentProgressBar = contentProgressBar;
        this.layoutContent = layoutContent;
        this.viewPagerContent = viewPagerContent;
    }

    public static AmaPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_ama_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AmaPlayerBinding bind(View view) {
        // Holds the id currently being looked up; because every step assigns it before searching,
        // its value when control reaches the throw is the id that was missing.
        int id;
        missingId: {
            id = R.id.background_content_progress_bar;
            ImageView backgroundContentProgressBar = ViewBindings.findChildViewById(view, id);
            if (backgroundContentProgressBar != null) {
                id = R.id.btn_close;
                ImageView btnClose = ViewBindings.findChildViewById(view, id);
                if (btnClose != null) {
                    id = R.id.content_progress_bar;
                    AmaContentProgressBar contentProgressBar = ViewBindings.findChildViewById(view, id);
                    if (contentProgressBar != null) {
                        // Taken from the root instead of from a lookup, so this step cannot fail
                        // and does not change id.
                        ConstraintLayout layoutContent = (ConstraintLayout) view;
                        id = R.id.view_pager_content;
                        ViewPager2 viewPagerContent = ViewBindings.findChildViewById(view, id);
                        if (viewPagerContent != null) {
                            return new AmaPlayerBinding((ConstraintLayout) view, backgroundContentProgressBar, btnClose, contentProgressBar, layoutContent, viewPagerContent);
                        }
                    }
                }
            }
        }
        // Example: if btn_close is found but content_progress_bar is not, id still equals
        // R.id.content_progress_bar here and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
