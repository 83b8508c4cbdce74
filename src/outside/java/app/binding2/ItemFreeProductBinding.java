/*
 * Holds the item_free_product row's root ConstraintLayout, banner card and image, alert container
 * and alert text. bind checks five child lookups through a1.a_2.a in a fixed order. It either
 * builds the holder or throws NullPointerException naming the first id whose result was null.
 * inflate creates the tree unattached, optionally adds it to the parent, and always goes through
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class ItemFreeProductBinding {

  private final ConstraintLayout rootView;

  public final CardView cardBanner;

  public final ImageView imageBanner;

  public final ConstraintLayout layoutAlert;

  public final TextView textAlert;

  private ItemFreeProductBinding(ConstraintLayout rootView,
      CardView cardBanner, ImageView imageBanner,
      ConstraintLayout layoutAlert, ConstraintLayout layoutContent,
      TextView textAlert) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.imageBanner = imageBanner;
    this.layoutAlert = layoutAlert;
    this.textAlert = textAlert;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFreeProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_free_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several children are missing.
   */
  public static ItemFreeProductBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.card_banner;
      CardView cardBanner = (CardView) a1.a_2.a(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = (ImageView) a1.a_2.a(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.layout_alert;
      ConstraintLayout layoutAlert = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutAlert == null) {
        break missingId;
      }

      // layout_free_product must also be present, or bind fails at this step.
      id = R.id.layout_free_product;
      ConstraintLayout layoutContent = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_alert;
      TextView textAlert = (TextView) a1.a_2.a(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // five lookups succeed.
      return new ItemFreeProductBinding((ConstraintLayout) rootView, cardBanner, imageBanner,
          layoutAlert, layoutContent, textAlert);
    }
    // For example, if card_banner and text_alert are both missing, id holds card_banner when the
    // block exits, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
