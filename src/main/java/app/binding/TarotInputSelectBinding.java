/*
 * Gives typed access to the item_tarot_input_select layout. Its root FrameLayout is exposed both
 * by getRoot and as selectRoot, along with a single text label found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class TarotInputSelectBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout selectRoot;

  @NonNull
  public final TextView textSelect;

  private TarotInputSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout selectRoot,
      @NonNull TextView textSelect) {
    this.rootView = rootView;
    this.selectRoot = selectRoot;
    this.textSelect = textSelect;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarotInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tarot_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarotInputSelectBinding bind(@NonNull View rootView) {
    // selectRoot is the root itself, not a child lookup, so it is the same object as rootView. The
    // cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout selectRoot = (FrameLayout) rootView;

    // With only one required child, a plain null check replaces the labelled-block pattern; the
    // thrown message still names the id through getResourceName.
    int id = R.id.text_select;
    TextView textSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textSelect == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TarotInputSelectBinding((FrameLayout) rootView, selectRoot, textSelect);
  }
}
