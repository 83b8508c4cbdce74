/*
 * Concrete binding for an image viewer layout that wires views but holds no bound variables. A
 * static table maps seven view IDs to slots 1 to 7, and slot 0 is the root ConstraintLayout. The
 * private constructor casts each slot of the array returned by ViewDataBinding.B and passes the
 * views to AssetImageBinding. A single dirtyFlags word, always accessed under a lock on this,
 * records pending work: y sets it, w reports it and l clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class ImageViewerBinding extends AssetImageBinding  {

    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers must match the indices the private constructor reads. For example,
        // R.id.image_asset maps to 6, and bindings[6] is cast to PhotoView. Index 0 is not in the
        // table and is read as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.nested_scroll_image, 4);
        sViewsWithIds.put(R.id.image_asset_scrolling, 5);
        sViewsWithIds.put(R.id.image_asset, 6);
        sViewsWithIds.put(R.id.lottie_asset, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;

    // runtime
    @NonNull
    private long dirtyFlags = -1;
    public ImageViewerBinding(@NonNull androidx.databinding.e_2 asset, 
            @NonNull View root) {
        // The 8 equals the number of indices the private constructor reads, 0 through 7.
        this(asset, root, ViewDataBinding.B(asset, root, 8, sIncludes, sViewsWithIds));
    }
    private ImageViewerBinding(androidx.databinding.e_2 asset, View root, Object[] bindings) {
        super(asset, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[6]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        L(root);
        // Calling y after every field is set replaces the initial -1 with 1, so a new binding
        // starts with work pending.
        y();
    }

    @Override
    public boolean w() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    protected boolean C(
        int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so this method returns false for every local field id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void l() {
        synchronized(this) {
            // Clearing is the whole job, because no view in this layout takes a bound value.
            dirtyFlags = 0;
        }
    }

}
