/*
 * Concrete data binding for one purchase record view. It maps the layout's tagged views into an
 * array, hands them to the parent binding, and refreshes four texts whenever a purchase is set.
 * setPurchase and invalidateAll set dirty bits under the object lock and request a rebind.
 * executeBindings then takes and clears those bits, reads the purchase's expiry state, received
 * state and currency text, and applies one text colour per view. The dirtyFlags field is the state
 * shared between the setters and the binding pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.protocol.model.UserPurchase;

public class PurchaseDetailBinding extends PurchaseLogItemBinding {
  /**
   * Null because the layout has no included sub-layouts for mapBindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps ids of views that have no binding expressions to array slots 5 and 6. Slot 0 holds the
   * root and slots 1 to 4 hold the tagged TextViews.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.divider_1, 5);
    viewsWithIds.put(R.id.guide_1, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public PurchaseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the root, four tagged texts and two id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }
  private PurchaseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[5]
      , (Guideline) bindings[6]
      , (TextView) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tags that mapBindings used to locate these views, leaving the tags of
    // these views unset after construction.
    this.rootLayout.setTag(null);
    this.textProductName.setTag(null);
    this.textPurchaseDate.setTag(null);
    this.textPrice.setTag(null);
    this.textStatus.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so the texts are set even if setPurchase is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means rebind everything. Assigning it rather than ORing replaces the all-ones
      // initial value, leaving only this bit set.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // With no included bindings to consult, any set dirty bit alone makes the answer true.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setPurchase(@Nullable com.jalnelia.picka_english.data.protocol.model.UserPurchase Purchase) {
    this.purchase = Purchase;
    synchronized(this) {
      // Bit 0x1 records the purchase change. Either 0x1 or 0x2 makes executeBindings refresh all
      // four texts.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the parent received a field count of 0, so there
    // is never a field change to rebind on.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setPurchase arriving during this pass sets a
    // fresh bit and triggers another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean PurchaseIsExpired = false;
    int textProductNameAndroidColorBlack22AndroidColorGrey51TextProductNameAndroidColorGreyCC = 0;
    java.lang.String PurchaseCurrencySource = null;
    int textStatusAndroidColorBlack22TextStatusAndroidColorGreyCC = 0;
    boolean PurchaseIsGot = false;
    int textPriceAndroidColorGrey51TextPriceAndroidColorGreyCC = 0;
    com.jalnelia.picka_english.data.protocol.model.UserPurchase Purchase = this.purchase;
    int textPurchaseDateAndroidColorBlack22TextPurchaseDateAndroidColorGreyCC = 0;

    if ((dirtyFlags & 0x3L) != 0) {



            // With a null purchase, both flags stay false and the currency text stays null. The
            // result is a greyCC name, black22 status and date, a grey51 price colour and an empty
            // price text.
            if (Purchase != null) {
              // read Purchase.isExpired()
              PurchaseIsExpired = Purchase.isExpired();
              // read Purchase.currencySource
              PurchaseCurrencySource = Purchase.getCurrencySource();
              // read Purchase.isGot
              PurchaseIsGot = Purchase.isGot();
            }
        if((dirtyFlags & 0x3L) != 0) {
          if(PurchaseIsExpired) {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x20L;
                      dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x4L;
                  dirtyFlags |= 0x10L;
                      dirtyFlags |= 0x40L;
          }
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(PurchaseIsGot) {
                  dirtyFlags |= 0x200L;
        }
        else {
                  dirtyFlags |= 0x100L;
        }
      }


        // read PurchaseIsGot ? @color/grey51 : @color/greyCC
        textProductNameAndroidColorBlack22AndroidColorGrey51TextProductNameAndroidColorGreyCC = PurchaseIsGot ? ViewDataBinding.getColorFromResource(textProductName, R.color.grey51) : ViewDataBinding.getColorFromResource(textProductName, R.color.greyCC);
        // read PurchaseIsExpired ? @color/greyCC : @color/black22
        textStatusAndroidColorBlack22TextStatusAndroidColorGreyCC = PurchaseIsExpired ? ViewDataBinding.getColorFromResource(textStatus, R.color.greyCC) : ViewDataBinding.getColorFromResource(textStatus, R.color.black22);
        // read PurchaseIsExpired ? @color/greyCC : @color/grey51
        textPriceAndroidColorGrey51TextPriceAndroidColorGreyCC = PurchaseIsExpired ? ViewDataBinding.getColorFromResource(textPrice, R.color.greyCC) : ViewDataBinding.getColorFromResource(textPrice, R.color.grey51);
        // read PurchaseIsExpired ? @color/greyCC : @color/black22
        textPurchaseDateAndroidColorBlack22TextPurchaseDateAndroidColorGreyCC = PurchaseIsExpired ? ViewDataBinding.getColorFromResource(textPurchaseDate, R.color.greyCC) : ViewDataBinding.getColorFromResource(textPurchaseDate, R.color.black22);
    }
    // The product name colour follows isGot: grey51 when got, otherwise greyCC. Status, date and
    // price follow isExpired: greyCC when expired, otherwise black22, or grey51 for the price.
    if ((dirtyFlags & 0x3L) != 0) {

      this.textProductName.setTextColor(textProductNameAndroidColorBlack22AndroidColorGrey51TextProductNameAndroidColorGreyCC);
      this.textPurchaseDate.setTextColor(textPurchaseDateAndroidColorBlack22TextPurchaseDateAndroidColorGreyCC);
      TextViewBindingAdapter.setText(this.textPrice, PurchaseCurrencySource);
      this.textPrice.setTextColor(textPriceAndroidColorGrey51TextPriceAndroidColorGreyCC);
      this.textStatus.setTextColor(textStatusAndroidColorBlack22TextStatusAndroidColorGreyCC);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
