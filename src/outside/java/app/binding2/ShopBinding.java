/*
 * Binds the shop screen's views to the fields of ShopActivityBinding. The public constructor maps
 * the view tree into a 30-slot array: the root is in slot 0, and slots 1 to 29 come from the ids
 * in sViewsWithIds. The private constructor passes these views to the superclass. Slot 1 is
 * wrapped in a ProductDetailBinding through ProductDetailBinding.bind when it is present. No
 * variables or observed fields exist, so setVariable stores nothing and executeBindings only
 * clears the dirty flag that hasPendingBindings checks.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka_english.R;

public class ShopBinding extends ShopActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the ticket product layout, which the constructor turns into a nested
        // ProductDetailBinding instead of passing it as a plain view.
        sViewsWithIds.put(R.id.layout_ticket_product, 1);
        sViewsWithIds.put(R.id.toolbar_shop, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.divider_toolbar, 5);
        sViewsWithIds.put(R.id.layout_terms_battery, 6);
        sViewsWithIds.put(R.id.image_term_battery, 7);
        sViewsWithIds.put(R.id.text_term_battery, 8);
        sViewsWithIds.put(R.id.divider_4, 9);
        sViewsWithIds.put(R.id.layout_currency, 10);
        sViewsWithIds.put(R.id.divider_6, 11);
        sViewsWithIds.put(R.id.divider_7, 12);
        sViewsWithIds.put(R.id.btn_battery, 13);
        sViewsWithIds.put(R.id.image_battery, 14);
        sViewsWithIds.put(R.id.text_title_battery, 15);
        sViewsWithIds.put(R.id.text_battery, 16);
        sViewsWithIds.put(R.id.btn_gold, 17);
        sViewsWithIds.put(R.id.image_gold, 18);
        sViewsWithIds.put(R.id.text_title_play_state, 19);
        sViewsWithIds.put(R.id.text_gold, 20);
        sViewsWithIds.put(R.id.btn_gifticon, 21);
        sViewsWithIds.put(R.id.image_send_wait_info, 22);
        sViewsWithIds.put(R.id.text_title_gifticon, 23);
        sViewsWithIds.put(R.id.text_gifticon_count, 24);
        sViewsWithIds.put(R.id.divider_5, 25);
        sViewsWithIds.put(R.id.tab_shop, 26);
        sViewsWithIds.put(R.id.divider_tab, 27);
        sViewsWithIds.put(R.id.pager_shop, 28);
        sViewsWithIds.put(R.id.layout_product_detail_dim, 29);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so every bit is set and the binding counts as pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ShopBinding(DataBindingComponent bindingComponent, View root) {
        // 30 is the root slot plus the 29 id'd views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order. The back button
        // is slot 3, and the battery, gifticon and gold buttons are slots 13, 21 and 17. The list
        // continues through the dividers, images, layouts, nested product detail, pager (slot 28),
        // tabs (slot 26), eight texts and finally the toolbar (slot 2). A null slot 1 gives a null
        // nested binding.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[21]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[9]
            , (View) bindings[25]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[27]
            , (View) bindings[5]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[22]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[6]
            , bindings[1] != null ? ProductDetailBinding.bind((View) bindings[1]) : null
            , (ViewPager) bindings[28]
            , (TabLayout) bindings[26]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (Toolbar) bindings[2]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on the root
        // view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        // Ignores both arguments and reports true for any id, so a caller cannot tell from the
        // result whether a variable exists.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,  final Object object,  final int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so resetting the flag is all a rebind does.
            this.dirtyFlags = 0;
        }
    }
}
