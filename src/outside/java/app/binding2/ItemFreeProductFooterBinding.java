/*
 * Holds typed view references for the item_free_product_footer layout. inflate builds the tree and
 * passes its root to bind, which finds the footer text view by id and pairs it with the root. The
 * root must be a ConstraintLayout, and if the footer view is missing, bind throws a
 * NullPointerException naming that resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemFreeProductFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFooter;

  private ItemFreeProductFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.textFooter = textFooter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeProductFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always receives the layout's own root. It is added
    // to parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_free_product_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeProductFooterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id set to the lookup that failed, and the error
    // message below turns it into a resource name.
    missingId: {
      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // Casting the root assumes the footer layout's root element is a ConstraintLayout; any other
      // root type throws ClassCastException.
      return new ItemFreeProductFooterBinding((ConstraintLayout) rootView, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
