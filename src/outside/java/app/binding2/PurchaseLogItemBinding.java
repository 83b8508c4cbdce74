/*
 * Abstract data-binding base for a purchase-log row that holds the divider and four text views
 * along with the UserPurchase being shown. Subclasses implement setPurchase. Both inflate
 * overloads go through ViewDataBinding with item_purchase_log; the shorter one passes f_2.d() as
 * the component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.protocol.model.UserPurchase;

public abstract class PurchaseLogItemBinding extends ViewDataBinding {
  public final View divider;

  public final TextView textProductName;

  public final TextView textPurchaseDate;

  public final TextView textPrice;

  public final TextView textStatus;

  /**
   * Protected so a subclass can store the purchase it binds in setPurchase.
   */
  protected UserPurchase mPurchase;

  protected PurchaseLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, Guideline guideline, TextView textProductName, TextView textPurchaseDate,
      TextView textPrice, TextView textStatus) {
    // The base receives the component, root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.textProductName = textProductName;
    this.textPurchaseDate = textPurchaseDate;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
  }

  public abstract void setPurchase(UserPurchase purchase);

  public static PurchaseLogItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, f_2.d());
  }

  @Deprecated
  public static PurchaseLogItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is cast, so item_purchase_log must yield a binding of this type or a
    // ClassCastException follows.
    return (PurchaseLogItemBinding) ViewDataBinding.x(inflater, R.layout.item_purchase_log, root,
        attachToRoot, component);
  }
}
