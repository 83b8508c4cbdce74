/*
 * Holds typed references to the main toolbar layout's views: five image buttons, a Compose host, a
 * badge text, a title text and a nested binding for an included notification view. inflate creates
 * the layout and passes its root to bind, which resolves each child in a fixed order and stops at
 * the first absent one. The object is therefore built only when every reference is non-null. The
 * toolbar field and rootView refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class MainToolbarBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnGoArchive;

  public final ImageView btnGoSetting;

  public final ImageView btnGoShop;

  public final ImageView btnSearch;

  public final ImageView btnStoryShare;

  public final ComposeView composeShimmerButton;

  public final TextView imageShopNewBadge;

  /**
   * A child binding rather than a view, built from the view with ID
   * text_notification_free_battery, so its inner views are reached through this field.
   */
  public final SimpleTextBinding notificationFreeBattery;

  public final TextView titleMain;

  public final ConstraintLayout toolbar;

  private MainToolbarBinding(ConstraintLayout rootView, ImageView btnGoArchive,
      ImageView btnGoSetting, ImageView btnGoShop, ImageView btnSearch, ImageView btnStoryShare,
      ComposeView composeShimmerButton, TextView imageShopNewBadge,
      SimpleTextBinding notificationFreeBattery, TextView titleMain, ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnGoArchive = btnGoArchive;
    this.btnGoSetting = btnGoSetting;
    this.btnGoShop = btnGoShop;
    this.btnSearch = btnSearch;
    this.btnStoryShare = btnStoryShare;
    this.composeShimmerButton = composeShimmerButton;
    this.imageShopNewBadge = imageShopNewBadge;
    this.notificationFreeBattery = notificationFreeBattery;
    this.titleMain = titleMain;
    this.toolbar = toolbar;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MainToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MainToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in this order; if several views are absent, only the first one in the order is
    // named in the exception.
    missingId: {
      id = R.id.btn_go_archive;
      // A view with this ID but of another class raises ClassCastException here instead of the
      // missing-view message.
      ImageView btnGoArchive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGoArchive == null) {
        break missingId;
      }

      id = R.id.btn_go_setting;
      ImageView btnGoSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetting == null) {
        break missingId;
      }

      id = R.id.btn_go_shop;
      ImageView btnGoShop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnGoShop == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_story_share;
      ImageView btnStoryShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnStoryShare == null) {
        break missingId;
      }

      id = R.id.compose_shimmer_button;
      ComposeView composeShimmerButton = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeShimmerButton == null) {
        break missingId;
      }

      id = R.id.image_shop_new_badge;
      TextView imageShopNewBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageShopNewBadge == null) {
        break missingId;
      }

      id = R.id.text_notification_free_battery;
      // Kept as a plain View because it is handed to SimpleTextBinding.bind rather than cast; only
      // a null result here takes the missing-view path.
      View notificationFreeBattery = ViewBindings.findChildViewById(rootView, id);
      if (notificationFreeBattery == null) {
        break missingId;
      }
      SimpleTextBinding binding_notificationFreeBattery = SimpleTextBinding.bind(notificationFreeBattery);

      id = R.id.text_title_main;
      TextView titleMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      // The root doubles as the toolbar field, so the layout's top element must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      return new MainToolbarBinding((ConstraintLayout) rootView, btnGoArchive, btnGoSetting,
          btnGoShop, btnSearch, btnStoryShare, composeShimmerButton, imageShopNewBadge,
          binding_notificationFreeBattery, titleMain, toolbar);
    }
    // id holds the ID of the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
