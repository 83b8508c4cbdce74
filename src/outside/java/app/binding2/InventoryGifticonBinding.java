/*
 * Gives typed access to the views of one inventory gifticon item: the root, two dividers, icon and
 * lock images, and name and price texts. The class is abstract. inflate asks the data-binding
 * library for the implementation tied to the layout resource, and that implementation passes the
 * resolved views to the protected constructor. No bindable variable is declared, so callers fill
 * the views themselves.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class InventoryGifticonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * Parameter names follow the layout ids and differ from the field names; for example, imageIcon
   * becomes iconImage and textPrice becomes priceText.
   */
  protected InventoryGifticonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View topDivider, View bottomDivider, ImageView imageIcon,
      ImageView imageLock, TextView textName, TextView textPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.iconImage = imageIcon;
    this.lockImage = imageLock;
    this.nameText = textName;
    this.priceText = textPrice;
  }

  @NonNull
  public static InventoryGifticonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InventoryGifticonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; either way, the returned binding
    // refers to views from this single inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_inventory_gifticon, root, attachToRoot, component);
  }
}
