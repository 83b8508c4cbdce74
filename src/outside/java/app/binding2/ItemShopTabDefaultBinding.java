/*
 * Holds the product title text view for the item_shop_tab_default layout, whose root is a
 * LinearLayout. inflate creates the layout without a parent, and inflateWithParent can optionally
 * attach it. Both pass the root to bind, which finds the title by id or throws a
 * NullPointerException naming the missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemShopTabDefaultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textProductTitle;

  private ItemShopTabDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textProductTitle) {
    this.rootView = rootView;
    this.textProductTitle = textProductTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopTabDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied during inflation and nothing
    // is attached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemShopTabDefaultBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation makes bind always receive the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_shop_tab_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopTabDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup fails, id still holds this resource id when the block is left, so the
      // exception can name it.
      id = R.id.text_product_title;
      TextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemShopTabDefaultBinding((LinearLayout) rootView, textProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
