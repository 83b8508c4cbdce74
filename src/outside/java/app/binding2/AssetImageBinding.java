/*
 * Abstract holder for the views of the activity_asset_image layout, exposed as public final
 * fields. Both inflate methods go through ViewDataBinding.inflateInternal and cast the result to
 * this type. The cast succeeds only when the binding the library creates for that layout extends
 * this class. Subclasses fill the fields by calling the protected constructor with the views they
 * looked up.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalnelia.picka_english.R;

public abstract class AssetImageBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ConstraintLayout rootLayout;
    public final PhotoView photoView;
    public final PhotoView thumbnailPhotoView;
    public final LottieAnimationView loadingAnimation;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final TextView titleText;


    /**
     * Parameters are matched by position, not by field order. The ninth view argument, titleAsset,
     * becomes titleText. A subclass must pass its views in exactly this sequence or the casts it
     * performs will assign the wrong views.
     */
    protected AssetImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, PhotoView photoView, PhotoView thumbnailPhotoView, ConstraintLayout rootLayout,  LottieAnimationView loadingAnimation, NestedScrollView scrollView, TextView titleAsset
          ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.photoView = photoView;
        this.thumbnailPhotoView = thumbnailPhotoView;
        this.rootLayout = rootLayout;
        this.loadingAnimation = loadingAnimation;
        this.scrollView = scrollView;
        this.titleText = titleAsset;
    }


    /**
     * Uses whatever default component DataBindingUtil currently holds, which may be null if none
     * was set.
     */
    public static AssetImageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AssetImageBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
        // returns the binding created for that layout.
        return (AssetImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_asset_image, root, attachToRoot, component);
    }
}
