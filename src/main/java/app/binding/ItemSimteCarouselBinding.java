/*
 * Binds a carousel item made of a card, an image and three texts for title, keyword and
 * description under a ConstraintLayout root. inflate builds the item against a parent and bind
 * resolves all five children by id, returning an instance only when each is found and otherwise
 * throwing with the first missing id's name. Its ids and view types match the grid item's binding,
 * but each class inflates its own layout resource.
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

public final class ItemSimteCarouselBinding {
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

  private ItemSimteCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull TextView descriptionSimte,
      @NonNull ImageView imageSimte, @NonNull TextView keywordSimte,
      @NonNull TextView titleSimte) {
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
  public static ItemSimteCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.item_simte_carousel, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimteCarouselBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Order is card_image, description_simte, image_simte, keyword_simte, title_simte; if
    // description_simte and title_simte are both missing, only description_simte is reported.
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

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five children are found.
      return new ItemSimteCarouselBinding((ConstraintLayout) rootView, cardImage, descriptionSimte,
          imageSimte, keywordSimte, titleSimte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
