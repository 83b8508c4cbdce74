/*
 * Declares the data-binding contract for the history fragment layout: typed references to its two
 * buttons, title, list and empty-state text, plus a bindable FriendPlayViewModel that a concrete
 * subclass must accept through setHandler. The constructor is protected, and instances come from
 * the inflate methods. These route through the data-binding library, which creates the
 * implementation class registered for the layout resource and passes it the resolved views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import viewmodel.FriendPlayViewModel;

public abstract class HistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable marks this as an observable property of the binding; it is protected, so outside code
   * changes it only through setHandler.
   */
  @Bindable
  protected FriendPlayViewModel handler;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView emptyText;

  protected HistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, TextView titleText, ConstraintLayout historyContent,
      RecyclerView historyList, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.historyList = historyList;
    this.emptyText = textEmpty;
  }

  public abstract void setHandler(@Nullable FriendPlayViewModel handler);

  /**
   * Forwards to the four-argument form with the library-wide default binding component, which is
   * null when none has been set.
   */
  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. With attachToRoot
    // false, the inflated view is not added to root, which only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }
}
