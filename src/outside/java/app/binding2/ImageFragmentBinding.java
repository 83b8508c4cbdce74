/*
 * Holds the back image and photo pager of the fragment_image layout, looked up by id. inflate
 * creates the layout and hands the root to bind. bind throws, naming the id, if either view is not
 * found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.ImageViewPager;

public final class ImageFragmentBinding {
    public final ImageView imageBack;

    public final ImageViewPager pagerPhoto;
    private final ConstraintLayout rootLayout;

    private ImageFragmentBinding(ConstraintLayout rootLayout, ImageView imageBack, ImageViewPager pagerPhoto) {
        this.rootLayout = rootLayout;
        this.imageBack = imageBack;
        this.pagerPhoto = pagerPhoto;
    }

    public static ImageFragmentBinding bind(View rootView) {
        // The imageBack field is looked up with the btn_back id. id is updated before each lookup,
        // so the exception below reports the lookup that failed.
        int id = R.ViewIds.btn_back;
        ImageView imageBack = (ImageView) a1.a_2.a(rootView, id);
        if (imageBack != null) {
            id = R.ViewIds.pager_photo;
            ImageViewPager pagerPhoto = (ImageViewPager) a1.a_2.a(rootView, id);
            if (pagerPhoto != null) {
                return new ImageFragmentBinding((ConstraintLayout) rootView, imageBack, pagerPhoto);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ImageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the root is added by hand, so
        // parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
