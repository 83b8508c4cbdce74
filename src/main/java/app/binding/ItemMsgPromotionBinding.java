/*
 * Binds a message item whose root holds one included sub-layout, exposed as a nested
 * PromotionBinding rather than a plain view. bind finds the included root by id and passes it to
 * PromotionBinding.bind, so an instance is built only when the included root is found and that
 * nested bind returns normally.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgPromotionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PromotionBinding scriptPromotion;

  private ItemMsgPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull PromotionBinding scriptPromotion) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.scriptPromotion = scriptPromotion;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgPromotionBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any id is checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // id holds the looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_script_promotion;
      View scriptPromotion = ViewBindings.findChildViewById(rootView, id);
      if (scriptPromotion == null) {
        break missingId;
      }
      // Any exception PromotionBinding.bind throws is not caught here and reaches the caller.
      PromotionBinding binding_scriptPromotion = PromotionBinding.bind(scriptPromotion);

      // rootLayout is the same object as rootView, so it and getRoot() return one view.
      return new ItemMsgPromotionBinding((ConstraintLayout) rootView, rootLayout,
          binding_scriptPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
