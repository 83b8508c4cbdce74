/*
 * Binds a screen's view tree: a toolbar with back and ticket buttons, a tab bar over a ViewPager2,
 * a fragment container, several ConstraintLayout panels with their texts, and one included layout
 * that gets its own nested binding. inflate builds the tree from R.layout.activity_shop and passes
 * it to bind. bind checks fifteen child ids in declaration order and stops at the first one
 * absent. The included layout is resolved by handing its view to ProductDetailBinding.bind, so
 * callers reach its inner views through layoutTicketProduct rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityShopBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnMyTicket;

  /**
   * Typed as plain View, so bind makes no cast when looking it up and accepts any view class found
   * under that id.
   */
  @NonNull
  public final View dividerTab;

  @NonNull
  public final FragmentContainerView layoutCurrencyFragment;

  @NonNull
  public final ConstraintLayout layoutGlobalAutopass;

  @NonNull
  public final ConstraintLayout layoutProductDetailDim;

  @NonNull
  public final ConstraintLayout layoutTermsBattery;

  /**
   * Holds the nested binding built for the view found under R.id.layout_ticket_product, not that
   * view itself.
   */
  @NonNull
  public final ProductDetailBinding layoutTicketProduct;

  @NonNull
  public final ViewPager2 pagerShop;

  @NonNull
  public final TabLayout tabShop;

  @NonNull
  public final TextView textGlobalAutopassLeftTime;

  @NonNull
  public final TextView textGlobalAutopassTitle;

  @NonNull
  public final TextView textTermBattery;

  @NonNull
  public final TextView titleTermBattery;

  @NonNull
  public final ConstraintLayout toolbarShop;

  private ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnMyTicket, @NonNull View dividerTab,
      @NonNull FragmentContainerView layoutCurrencyFragment,
      @NonNull ConstraintLayout layoutGlobalAutopass,
      @NonNull ConstraintLayout layoutProductDetailDim,
      @NonNull ConstraintLayout layoutTermsBattery,
      @NonNull ProductDetailBinding layoutTicketProduct, @NonNull ViewPager2 pagerShop,
      @NonNull TabLayout tabShop, @NonNull TextView textGlobalAutopassLeftTime,
      @NonNull TextView textGlobalAutopassTitle, @NonNull TextView textTermBattery,
      @NonNull TextView titleTermBattery, @NonNull ConstraintLayout toolbarShop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMyTicket = btnMyTicket;
    this.dividerTab = dividerTab;
    this.layoutCurrencyFragment = layoutCurrencyFragment;
    this.layoutGlobalAutopass = layoutGlobalAutopass;
    this.layoutProductDetailDim = layoutProductDetailDim;
    this.layoutTermsBattery = layoutTermsBattery;
    this.layoutTicketProduct = layoutTicketProduct;
    this.pagerShop = pagerShop;
    this.tabShop = tabShop;
    this.textGlobalAutopassLeftTime = textGlobalAutopassLeftTime;
    this.textGlobalAutopassTitle = textGlobalAutopassTitle;
    this.textTermBattery = textTermBattery;
    this.titleTermBattery = titleTermBattery;
    this.toolbarShop = toolbarShop;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params (attachToRoot false). The manual addView when
    // attachToParent is true needs a non-null parent. bind runs after attaching, so lookups see
    // the same tree either way.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. With
    // fifteen checks in a row, a layout missing both tab_shop and toolbar_shop reports tab_shop,
    // the earlier one.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_my_ticket;
      TextView btnMyTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnMyTicket == null) {
        break missingId;
      }

      id = R.id.divider_tab;
      View dividerTab = ViewBindings.findChildViewById(rootView, id);
      if (dividerTab == null) {
        break missingId;
      }

      id = R.id.layout_currency_fragment;
      FragmentContainerView layoutCurrencyFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrencyFragment == null) {
        break missingId;
      }

      id = R.id.layout_global_autopass;
      ConstraintLayout layoutGlobalAutopass = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobalAutopass == null) {
        break missingId;
      }

      id = R.id.layout_product_detail_dim;
      ConstraintLayout layoutProductDetailDim = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetailDim == null) {
        break missingId;
      }

      id = R.id.layout_terms_battery;
      ConstraintLayout layoutTermsBattery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsBattery == null) {
        break missingId;
      }

      id = R.id.layout_ticket_product;
      // Looked up as a plain View and bound only after the null check, so the nested bind is
      // reached only with a found view.
      View layoutTicketProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketProduct == null) {
        break missingId;
      }
      // This call runs before pager_shop and the later ids are checked. Anything the nested bind
      // throws therefore leaves this method directly, bypassing the missingId message, even if a
      // later id is also missing.
      ProductDetailBinding binding_layoutTicketProduct = ProductDetailBinding.bind(layoutTicketProduct);

      id = R.id.pager_shop;
      ViewPager2 pagerShop = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pagerShop == null) {
        break missingId;
      }

      id = R.id.tab_shop;
      TabLayout tabShop = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabShop == null) {
        break missingId;
      }

      id = R.id.text_global_autopass_left_time;
      TextView textGlobalAutopassLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGlobalAutopassLeftTime == null) {
        break missingId;
      }

      id = R.id.text_global_autopass_title;
      TextView textGlobalAutopassTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGlobalAutopassTitle == null) {
        break missingId;
      }

      id = R.id.text_term_battery;
      TextView textTermBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTermBattery == null) {
        break missingId;
      }

      id = R.id.title_term_battery;
      TextView titleTermBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTermBattery == null) {
        break missingId;
      }

      id = R.id.toolbar_shop;
      ConstraintLayout toolbarShop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarShop == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is the last check. A root of another type throws
      // ClassCastException after all fifteen lookups and the nested bind have already run.
      return new ActivityShopBinding((ConstraintLayout) rootView, btnBack, btnMyTicket, dividerTab,
          layoutCurrencyFragment, layoutGlobalAutopass, layoutProductDetailDim, layoutTermsBattery,
          binding_layoutTicketProduct, pagerShop, tabShop, textGlobalAutopassLeftTime,
          textGlobalAutopassTitle, textTermBattery, titleTermBattery, toolbarShop);
    }
    // getResourceName maps the failing id to its package:type/entry form. The result is raised as
    // a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
