/*
 * Declares the binding for the activity_purchase_list layout and exposes its back image, root
 * layout and recycler view. It also holds a view model slot that subclasses fill through
 * setViewModel. inflate passes the layout id to the data binding library and casts the result to
 * this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import app.purchase.PurchaseListViewModel;

public abstract class PurchaseListActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so the concrete binding can assign and read it. It stays null until a model is
     * set.
     */
    @Nullable
    protected PurchaseListViewModel mViewModel;

    protected PurchaseListActivityBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ImageView imageBack
            , @NonNull ConstraintLayout rootLayout
            , @NonNull RecyclerView recyclerView
            , @NonNull TextView textGem
            , @NonNull TextView textTitle
            , @NonNull Toolbar toolbar
    ) {
        // localFieldCount is forwarded as the number of fields the concrete binding may observe.
        super(bindingComponent, root, localFieldCount);
        this.imageBack = imageBack;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PurchaseListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PurchaseListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PurchaseListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_purchase_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract so callers can set the model without knowing which concrete binding the library
     * created. null is accepted.
     */
    public abstract void setViewModel(@Nullable PurchaseListViewModel viewModel);
}
