/*
 * Abstract data binding for the item_msg_promotion layout. It exposes the root ConstraintLayout
 * and, as scriptPromotion, the binding of the layout included inside it. Instances come from
 * inflate, whose short overload supplies DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class PromotionMessageBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This field is a nested binding rather than a view, because the promotion script layout is
   * included in this one; the subclass keeps it in step with this binding.
   */
  @NonNull
  public final TextOverlayBinding scriptPromotion;

  protected PromotionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextOverlayBinding scriptPromotion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.scriptPromotion = scriptPromotion;
  }

  @NonNull
  public static PromotionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_msg_promotion and returns its binding, adding the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_promotion, root, attachToRoot, component);
  }
}
