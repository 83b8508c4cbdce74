/*
 * Binds the item_shop_product_banner layout. inflate creates it, and bind looks up five children
 * in order under the root, throwing a NullPointerException named after the first missing id. The
 * found views are wrapped with the root, cast to ConstraintLayout; the header image, header layout
 * and content text are public fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemShopProductBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textContent;

  private ItemShopProductBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutProduct, @NonNull TextView textContent,
      @NonNull TextView textEvent) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.layoutHeader = layoutHeader;
    this.textContent = textContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopProductBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. With attachToParent true,
    // addView is called on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_shop_product_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id image_header_image backs the field headerImage, so renaming either side means
      // updating this lookup.
      id = R.id.image_header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_event;
      TextView textEvent = ViewBindings.findChildViewById(rootView, id);
      if (textEvent == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass. A non-ConstraintLayout root therefore
      // throws ClassCastException, not the missing-id error.
      return new ItemShopProductBannerBinding((ConstraintLayout) rootView, headerImage, layoutHeader,
          layoutProduct, textContent, textEvent);
    }
    // For example, if text_event is absent, the four earlier lookups succeed and the message ends
    // with the full resource name of text_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
