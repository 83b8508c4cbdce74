/*
 * Abstract data-binding class for the shop activity layout, holding the shop screen's views as
 * public final fields, including a view pager with its tab layout and a nested binding for product
 * details. The concrete subclass maps the views and passes them to the protected constructor.
 * inflate inflates R.layout.activity_shop through ViewDataBinding.inflateInternal and casts the
 * resulting binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka_english.R;

public abstract class ShopActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutTab;

    @NonNull
    public final ConstraintLayout layoutCoin;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View viewEmpty1;

    @NonNull
    public final View viewEmpty2;

    @NonNull
    public final View viewEmpty3;

    @NonNull
    public final ConstraintLayout layoutItems;

    @NonNull
    public final ConstraintLayout layoutBuy;

    @NonNull
    public final ConstraintLayout layoutGem;

    /**
     * Another binding object rather than a view, so the product detail views are reached through
     * its own fields.
     */
    @NonNull
    public final ProductDetailBinding contentBinding;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textCoin;

    @NonNull
    public final TextView textGem;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives the views the concrete subclass mapped; the first three arguments go to
     * ViewDataBinding, and each stored field is assigned from its matching argument, with
     * toolbarShop kept as toolbar.
     */
    protected ShopActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView imageBack, ConstraintLayout layoutTop,
                                  ConstraintLayout layoutTab, ConstraintLayout layoutCoin,
                                  View dividerTop, View dividerMiddle, View dividerBottom,
                                  View viewEmpty1, View viewEmpty2, View viewEmpty3,
                                  ImageView imageSlot1, ImageView imageSlot2, ImageView imageSlot3,
                                  ImageView imageSlot4, ConstraintLayout layoutItems,
                                  ConstraintLayout layoutBuy, ConstraintLayout layoutGem,
                                  ProductDetailBinding contentBinding, ViewPager viewPager,
                                  TabLayout tabLayout, TextView textTitle, TextView textCoin,
                                  TextView textGem, TextView textCount, TextView textSlot1,
                                  TextView textSlot2, TextView textSlot3, TextView textSlot4,
                                  Toolbar toolbarShop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutTop = layoutTop;
        this.layoutTab = layoutTab;
        this.layoutCoin = layoutCoin;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.viewEmpty1 = viewEmpty1;
        this.viewEmpty2 = viewEmpty2;
        this.viewEmpty3 = viewEmpty3;
        this.layoutItems = layoutItems;
        this.layoutBuy = layoutBuy;
        this.layoutGem = layoutGem;
        this.contentBinding = contentBinding;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.textTitle = textTitle;
        this.textCoin = textCoin;
        this.textGem = textGem;
        this.textCount = textCount;
        this.toolbar = toolbarShop;
    }

    @NonNull
    public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; callers that need a specific component call
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_shop with the given binding component.
     */
    @NonNull
    @Deprecated
    public static ShopActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for activity_shop is a ShopActivityBinding; any
        // other binding class would throw ClassCastException. With attachToRoot true, the inflated
        // view is added to root, as with LayoutInflater.
        return (ShopActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, component);
    }
}
