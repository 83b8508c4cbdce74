/*
 * Wraps the footer layout of a free-product list: inflate builds the view tree and hands its root
 * to bind, which finds the one footer TextView and keeps it with the root ConstraintLayout. A
 * missing child or a root of another type fails inside bind, before the binding is returned.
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
 * 무료 상품 리스트 footer(item_free_product_footer) 레이아웃 바인딩입니다.
 * footer 텍스트를 제공합니다.
 */
public final class FreeProductFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** footer 텍스트 뷰입니다. */
  @NonNull
  public final TextView textFooter;

  private FreeProductFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.textFooter = textFooter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeProductFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_free_product_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeProductFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      return new FreeProductFooterBinding((ConstraintLayout) rootView, textFooter);
    }
    // Turns the failing id into its package-qualified resource name for the message, e.g. one
    // ending in id/text_footer when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
