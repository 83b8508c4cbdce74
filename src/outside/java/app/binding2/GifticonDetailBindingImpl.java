/*
 * Concrete binding for the gifticon detail layout. mapBindings walks the root with the id table
 * below to fill a 24-slot array. The private constructor casts each slot to its view type and
 * passes them in order to GifticonDetailBinding. The layout has no variables, so dirtyFlags only
 * records whether the initial rebind has run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class GifticonDetailBindingImpl extends GifticonDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        // The layout includes no other layouts, so the include table is null.
        ViewDataBinding.IncludedLayouts iIncludes = null;
        sIncludes = iIncludes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to an array slot from 1 to 23, and slot 0 is kept for the root, so the size
        // passed to mapBindings must be 24, one more than the highest slot.
        sparseIntArray.put(R.ViewIds.layout_top, 1);
        sViewsWithIds.put(R.ViewIds.btn_cancel, 2);
        sViewsWithIds.put(R.ViewIds.divider_1, 3);
        sViewsWithIds.put(R.ViewIds.layout_gifticon, 4);
        sViewsWithIds.put(R.ViewIds.image_camera_profile_background, 5);
        sViewsWithIds.put(R.ViewIds.image_icon, 6);
        sViewsWithIds.put(R.ViewIds.text_gifticon_value, 7);
        sViewsWithIds.put(R.ViewIds.layout_gifticon_description, 8);
        sViewsWithIds.put(R.ViewIds.text_type, 9);
        sViewsWithIds.put(R.ViewIds.text_value, 10);
        sViewsWithIds.put(R.ViewIds.text_expired_time, 11);
        sViewsWithIds.put(R.ViewIds.divider_2, 12);
        sViewsWithIds.put(R.ViewIds.layout_gifticon_constraints, 13);
        sViewsWithIds.put(R.ViewIds.layout_validity_warning, 14);
        sViewsWithIds.put(R.ViewIds.image_indicator_1, 15);
        sViewsWithIds.put(R.ViewIds.text_validity_warning, 16);
        sViewsWithIds.put(R.ViewIds.layout_gifticon_warning, 17);
        sViewsWithIds.put(R.ViewIds.image_indicator_2, 18);
        sViewsWithIds.put(R.ViewIds.text_gifticon_warning, 19);
        sViewsWithIds.put(R.ViewIds.btn_use, 20);
        sViewsWithIds.put(R.ViewIds.guide_1, 21);
        sViewsWithIds.put(R.ViewIds.guide_2, 22);
        sViewsWithIds.put(R.ViewIds.guide_3, 23);
    }

    public GifticonDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private GifticonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by parameter position, not in slot order: bindings[2] (btn_cancel)
        // becomes btnCancel and bindings[20] (btn_use) becomes btnUse. The root in bindings[0]
        // goes to the layoutTop parameter, while bindings[1], mapped from layout_top, goes to
        // layoutTopContainer.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[20], (View) bindings[3], (View) bindings[12], (Guideline) bindings[21], (Guideline) bindings[22], (Guideline) bindings[23], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[15], (ImageView) bindings[18], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[8], (LinearLayout) bindings[17], (ConstraintLayout) bindings[1], (LinearLayout) bindings[14], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[19], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[10]);
        // Clears the tag on layoutTop, which holds the root view, before setRootTag attaches this
        // binding to the root.
        this.layoutTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This only clears the pending state; no view values are written.
            this.dirtyFlags = 0L;
        }
    }
}
