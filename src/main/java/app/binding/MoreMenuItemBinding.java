/*
 * Binds one more-menu row: a new-badge image, a menu icon, a menu label and the row's root
 * ConstraintLayout, which also serves as container. inflate creates the row and defers to bind,
 * which looks up the three children by ID and throws naming the first one it cannot find. Nothing
 * is held besides these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class MoreMenuItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView badgeNew;

  public final ConstraintLayout container;

  public final ImageView imgMenu;

  public final TextView textMenu;

  private MoreMenuItemBinding(ConstraintLayout rootView, ImageView badgeNew,
      ConstraintLayout container, ImageView imgMenu, TextView textMenu) {
    this.rootView = rootView;
    this.badgeNew = badgeNew;
    this.container = container;
    this.imgMenu = imgMenu;
    this.textMenu = textMenu;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MoreMenuItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MoreMenuItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge_new;
      ImageView badgeNew = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      // Sits between lookups but needs no ID since it casts the root; a child missing before or
      // after it still reports that child's own ID.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_menu;
      ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.text_menu;
      TextView textMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      return new MoreMenuItemBinding((ConstraintLayout) rootView, badgeNew, container, imgMenu,
          textMenu);
    }
    // The label jump leaves id at the failed lookup's ID, which is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
