/*
 * Binds the item_call_user_say layout, a ConstraintLayout wrapping one required TextView. inflate
 * creates the view, and bind finds the text child or throws NullPointerException with its resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * item_call_user_say 레이아웃 바인딩
 */
public final class ItemCallUserSayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textUserSay;

  private ItemCallUserSayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textUserSay) {
    this.rootView = rootView;
    this.textUserSay = textUserSay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallUserSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so that when the caller asks, it is added to parent
    // explicitly below. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_call_user_say, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallUserSayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_user_say;
      TextView textUserSay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserSay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the text view is found. Any other root
      // type throws ClassCastException here.
      return new ItemCallUserSayBinding((ConstraintLayout) rootView, textUserSay);
    }
    // Reached only when text_user_say is absent, since that is the single ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
