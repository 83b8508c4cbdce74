/*
 * Binds the views of a link message card to the fields of MessageLinkItemBinding. The public
 * constructor maps the view tree into a six-slot array: the root is in slot 0, and slots 1 to 5
 * come from the five ids in sViewsWithIds. The private constructor hands those views to the
 * superclass. It then clears the root's tag, stores this binding on the root and marks everything
 * dirty. No variables are bound, so executeBindings only resets the dirty flag that
 * hasPendingBindings reads.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class CardLinkBinding extends MessageLinkItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 1);
        sViewsWithIds.put(R.id.image_link_thumbnail, 2);
        sViewsWithIds.put(R.id.divider_1, 3);
        sViewsWithIds.put(R.id.text_click_hear, 4);
        sViewsWithIds.put(R.id.text_click_me, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts as -1 so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    public CardLinkBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root plus the five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order. The card comes
        // from slot 1, the divider from slot 3, the thumbnail from slot 2, and the two texts from
        // slots 4 and 5.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (View) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first frame clears the pending state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,  final Object object,  final int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on data, so clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
