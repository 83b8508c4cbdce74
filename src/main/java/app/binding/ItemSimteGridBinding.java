/*
 * Binds a grid item with a card, an image and title, keyword and description texts under a
 * ConstraintLayout root. inflate uses item_simte_grid and hands the root to bind, which resolves
 * the five children by id in order. bind checks only ids and view types, so it accepts any root
 * that contains these five ids with matching types, not only one inflated here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSimteGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView descriptionSimte;

  @NonNull
  public final ImageView imageSimte;

  @NonNull
  public final TextView keywordSimte;

  @NonNull
  public final TextView titleSimte;

  private ItemSimteGridBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull TextView descriptionSimte, @NonNull ImageView imageSimte,
      @NonNull TextView keywordSimte, @NonNull TextView titleSimte) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.descriptionSimte = descriptionSimte;
    this.imageSimte = imageSimte;
    this.keywordSimte = keywordSimte;
    this.titleSimte = titleSimte;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root layout params generated from
    // parent and returns the root, which bind searches.
    View root = inflater.inflate(R.layout.item_simte_grid, parent, false);
    // A true attachToParent with a null parent would reach addView on null, so parent must be
    // given in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimteGridBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id left at that lookup, so only one missing view is
    // ever named.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.description_simte;
      TextView descriptionSimte = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSimte == null) {
        break missingId;
      }

      id = R.id.image_simte;
      ImageView imageSimte = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSimte == null) {
        break missingId;
      }

      id = R.id.keyword_simte;
      TextView keywordSimte = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keywordSimte == null) {
        break missingId;
      }

      id = R.id.title_simte;
      TextView titleSimte = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleSimte == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found; a different root
      // type fails here with ClassCastException.
      return new ItemSimteGridBinding((ConstraintLayout) rootView, cardImage, descriptionSimte,
          imageSimte, keywordSimte, titleSimte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
