/*
 * Holds typed references to the root ConstraintLayout of the item_ama_content layout and its one
 * ImageView child. inflate creates the tree and hands it to bind, which finds the ImageView by id
 * and returns the binding, or throws naming that id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemAmaContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAmaContent;

  private ItemAmaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAmaContent) {
    this.rootView = rootView;
    this.imgAmaContent = imgAmaContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmaContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // LayoutParams for the root; attaching happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ama_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmaContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_ama_content;
      ImageView imgAmaContent = ViewBindings.findChildViewById(rootView, id);
      if (imgAmaContent == null) {
        break missingId;
      }

      return new ItemAmaContentBinding((ConstraintLayout) rootView, imgAmaContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
