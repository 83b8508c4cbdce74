/*
 * Abstract data binding for the item_setting layout. It exposes a switch plus title and
 * description text views, and it has a SettingItem model slot that subclasses fill through
 * setModel. Instances are made through inflate, whose short form supplies the default binding
 * component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

import setting.SettingItem;

public abstract class SettingItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView descriptionText;

  /**
   * Protected so the implementing subclass can store the value given to setModel; it stays null
   * until a model is set.
   */
  protected SettingItem mModel;

  @NonNull
  public final Switch switchToggle;

  @NonNull
  public final TextView titleText;

  protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch switchToggle, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchToggle = switchToggle;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Accepts null, and the implementing subclass decides what the views show in that case.
   */
  public abstract void setModel(@Nullable SettingItem model);

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_setting and returns its binding, adding the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, component);
  }
}
