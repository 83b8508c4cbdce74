/*
 * Binds the item_tarot_cards layout, whose root LinearLayout is also exposed as layoutRoot; there
 * are no child lookups, so binding only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnelia.picka.R;

public final class TarotCardsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  private TarotCardsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarotCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the item's own root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tarot_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarotCardsItemBinding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-id path, so a null root is the only input rejected
    // with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutRoot is the root itself, so both fields refer to one object; a non-LinearLayout root
    // throws ClassCastException.
    LinearLayout layoutRoot = (LinearLayout) rootView;

    return new TarotCardsItemBinding((LinearLayout) rootView, layoutRoot);
  }
}
