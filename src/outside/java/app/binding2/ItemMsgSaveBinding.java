/*
 * Abstract holder for a save marker item that exposes two divider views. The protected constructor
 * initialises ViewDataBinding and then stores the dividers. inflate creates instances from
 * R.layout.item_msg_save, and the three-argument form supplies the default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class ItemMsgSaveBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * The argument order divider1, divider2, textSave is the order ItemMsgSaveBindingImpl uses when
   * it passes bindings[1], [3] and [2].
   */
  protected ItemMsgSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, TextView textSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @NonNull
  public static ItemMsgSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.d());
  }

  @NonNull
  @Deprecated
  public static ItemMsgSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.x(inflater, R.layout.item_msg_save, root, attachToRoot, component);
  }
}
