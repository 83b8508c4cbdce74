/*
 * Gives typed access to a layout whose ConstraintLayout root holds a divider view and three
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up the four views by
 * id in a fixed order and builds the binding only when all are found. Otherwise it throws naming
 * the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseLogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.divider_1 and typed as plain View, so bind does no cast and only absence can
   * fail this lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textValue;

  /**
   * The three TextView parameters share one type. Swapping arguments in bind would still compile
   * but would expose the wrong views.
   */
  private ItemPurchaseLogBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView textDate, @NonNull TextView textSource, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.textDate = textDate;
    this.textSource = textSource;
    this.textValue = textValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sizes the root's layout params. Attaching is done by hand below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_purchase_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The search stops at the first miss. For example, if text_source is missing, id holds
    // R.id.text_source when the block is left, and text_value is never searched.
    missingId: {
      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The root is cast, so a root of any other type throws ClassCastException here.
      return new ItemPurchaseLogBinding((ConstraintLayout) rootView, divider, textDate,
          textSource, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
