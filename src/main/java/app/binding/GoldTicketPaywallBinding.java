/*
 * Gives typed access to the views of the item_msg_gold_ticket_paywall layout: a ViewPager2 of
 * images with a text indicator, scenario title and description, a price, a perk title with three
 * perk lines, a continue button, a divider, a shadow view and a layout Barrier. inflate builds
 * that layout and calls bind, and bind can also wrap a view built elsewhere. bind resolves all
 * sixteen children in a fixed order and throws on the first one that is absent, so a returned
 * object has every field set. getRoot returns the FrameLayout at the top of the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.picka.R;

public final class GoldTicketPaywallBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still required here, so a layout without barrier_gold_ticket_title makes bind throw.
   */
  @NonNull
  public final Barrier barrierGoldTicketTitle;

  @NonNull
  public final TextView btnGoldTicketContinue;

  @NonNull
  public final CardView cardImage;

  /**
   * Typed as plain View, like the shadow view below, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View dividerGoldTicketPerk;

  @NonNull
  public final View imageScenarioHeaderGoldTicketShadow;

  @NonNull
  public final ConstraintLayout layoutGoldTicketInfo;

  /**
   * The pager and its indicator text are separate views, and nothing in this class links them. Any
   * caller that wants the indicator to follow the pager's page has to update it.
   */
  @NonNull
  public final ViewPager2 pagerScenarioImages;

  @NonNull
  public final TextView pagerScenarioImagesIndicator;

  /**
   * Exactly three perk lines are bound by id. Any extra perk views in the layout are ignored here,
   * and if any of these three is absent, bind throws.
   */
  @NonNull
  public final TextView textGoldTicketPerk1;

  @NonNull
  public final TextView textGoldTicketPerk2;

  @NonNull
  public final TextView textGoldTicketPerk3;

  @NonNull
  public final TextView textGoldTicketPerkTitle;

  @NonNull
  public final TextView textGoldTicketPrice;

  @NonNull
  public final TextView textGoldTicketTitle;

  @NonNull
  public final TextView textScenarioDescription;

  @NonNull
  public final TextView textScenarioTitle;

  /**
   * Private; only bind calls it, with all sixteen views already found.
   */
  private GoldTicketPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierGoldTicketTitle, @NonNull TextView btnGoldTicketContinue,
      @NonNull CardView cardImage, @NonNull View dividerGoldTicketPerk,
      @NonNull View imageScenarioHeaderGoldTicketShadow,
      @NonNull ConstraintLayout layoutGoldTicketInfo, @NonNull ViewPager2 pagerScenarioImages,
      @NonNull TextView pagerScenarioImagesIndicator, @NonNull TextView textGoldTicketPerk1,
      @NonNull TextView textGoldTicketPerk2, @NonNull TextView textGoldTicketPerk3,
      @NonNull TextView textGoldTicketPerkTitle, @NonNull TextView textGoldTicketPrice,
      @NonNull TextView textGoldTicketTitle, @NonNull TextView textScenarioDescription,
      @NonNull TextView textScenarioTitle) {
    this.rootView = rootView;
    this.barrierGoldTicketTitle = barrierGoldTicketTitle;
    this.btnGoldTicketContinue = btnGoldTicketContinue;
    this.cardImage = cardImage;
    this.dividerGoldTicketPerk = dividerGoldTicketPerk;
    this.imageScenarioHeaderGoldTicketShadow = imageScenarioHeaderGoldTicketShadow;
    this.layoutGoldTicketInfo = layoutGoldTicketInfo;
    this.pagerScenarioImages = pagerScenarioImages;
    this.pagerScenarioImagesIndicator = pagerScenarioImagesIndicator;
    this.textGoldTicketPerk1 = textGoldTicketPerk1;
    this.textGoldTicketPerk2 = textGoldTicketPerk2;
    this.textGoldTicketPerk3 = textGoldTicketPerk3;
    this.textGoldTicketPerkTitle = textGoldTicketPerkTitle;
    this.textGoldTicketPrice = textGoldTicketPrice;
    this.textGoldTicketTitle = textGoldTicketTitle;
    this.textScenarioDescription = textScenarioDescription;
    this.textScenarioTitle = textScenarioTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldTicketPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached during inflation; the addView
    // below does that only when attachToParent is true. In that case parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_gold_ticket_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldTicketPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Sixteen lookups run in the order of the fields. Each stores its id before searching, so a
    // break leaves id naming the view that failed. If only text_gold_ticket_perk_2 is absent, the
    // first nine lookups succeed, the tenth breaks with id set to that view, and the remaining six
    // are skipped. When several views are absent, only the first in this order is reported, so
    // fixing one can expose the next.
    missingId: {
      id = R.id.barrier_gold_ticket_title;
      Barrier barrierGoldTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierGoldTicketTitle == null) {
        break missingId;
      }

      id = R.id.btn_gold_ticket_continue;
      TextView btnGoldTicketContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnGoldTicketContinue == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.divider_gold_ticket_perk;
      View dividerGoldTicketPerk = ViewBindings.findChildViewById(rootView, id);
      if (dividerGoldTicketPerk == null) {
        break missingId;
      }

      id = R.id.image_scenario_header_gold_ticket_shadow;
      View imageScenarioHeaderGoldTicketShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageScenarioHeaderGoldTicketShadow == null) {
        break missingId;
      }

      id = R.id.layout_gold_ticket_info;
      ConstraintLayout layoutGoldTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldTicketInfo == null) {
        break missingId;
      }

      id = R.id.pager_scenario_images;
      ViewPager2 pagerScenarioImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerScenarioImages == null) {
        break missingId;
      }

      id = R.id.pager_scenario_images_indicator;
      TextView pagerScenarioImagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerScenarioImagesIndicator == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_perk_1;
      TextView textGoldTicketPerk1 = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketPerk1 == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_perk_2;
      TextView textGoldTicketPerk2 = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketPerk2 == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_perk_3;
      TextView textGoldTicketPerk3 = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketPerk3 == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_perk_title;
      TextView textGoldTicketPerkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketPerkTitle == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_price;
      TextView textGoldTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketPrice == null) {
        break missingId;
      }

      id = R.id.text_gold_ticket_title;
      TextView textGoldTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGoldTicketTitle == null) {
        break missingId;
      }

      id = R.id.text_scenario_description;
      TextView textScenarioDescription = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioDescription == null) {
        break missingId;
      }

      id = R.id.text_scenario_title;
      TextView textScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new GoldTicketPaywallBinding((FrameLayout) rootView, barrierGoldTicketTitle,
          btnGoldTicketContinue, cardImage, dividerGoldTicketPerk,
          imageScenarioHeaderGoldTicketShadow, layoutGoldTicketInfo, pagerScenarioImages,
          pagerScenarioImagesIndicator, textGoldTicketPerk1, textGoldTicketPerk2,
          textGoldTicketPerk3, textGoldTicketPerkTitle, textGoldTicketPrice, textGoldTicketTitle,
          textScenarioDescription, textScenarioTitle);
    }
    // Only reached through a break. The resource name of id makes the exception identify the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
