/*
 * Checks that an already inflated product detail view tree contains every expected child. It keeps
 * typed references to the buy button, the three dividers, the root layout, and the story-currency,
 * ticket-story and use-duration texts. bind is the only way to create an instance. It resolves
 * twenty-five children by id in a fixed order, stops at the first one that is absent, and throws
 * with that view's resource name. There is no inflate method, so callers inflate the layout
 * themselves before calling bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ProductDetailBinding {
  /**
   * Typed as a TextView rather than a Button, so click handling is attached through the general
   * View listener methods.
   */
  @NonNull
  public final TextView buyButton;

  /**
   * The three dividers are typed as plain View, so anything beyond View methods such as visibility
   * needs a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Holds the same object as the view passed to bind. It is obtained by casting that view, not by
   * an id lookup, and it is public because this class has no getRoot method.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This and the next three fields hold the story-currency value, the ticket-story value, the
   * ticket-story title and the use-duration value, in that order.
   */
  @NonNull
  public final TextView storyCurrencyText;

  @NonNull
  public final TextView ticketStoryText;

  @NonNull
  public final TextView ticketStoryTitleText;

  @NonNull
  public final TextView useDurationText;

  /**
   * Receives each resolved child in lookup order. The root arrives twice, as rootView and as
   * rootLayout, and the constructor assigns the nine public fields from these arguments.
   */
  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull Guideline guide1, @NonNull ImageView imageProductDetailDescription1,
      @NonNull ImageView imageProductDetailDescription2,
      @NonNull ConstraintLayout layoutDescription, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutProductDetailContent,
      @NonNull ConstraintLayout layoutProductDetailView,
      @NonNull ConstraintLayout layoutProductDetailWarn,
      @NonNull LinearLayout layoutScrollProductDetail, @NonNull ScrollView scrollProductDetail,
      @NonNull TextView textProductDetailDescription1,
      @NonNull TextView textProductDetailDescription2,
      @NonNull TextView textProductDetailStoryCurrency,
      @NonNull TextView textProductDetailStoryCurrencyTitle,
      @NonNull TextView textProductDetailTicketStory,
      @NonNull TextView textProductDetailTicketStoryTitle, @NonNull TextView textProductDetailTitle,
      @NonNull TextView textProductDetailUseDuration,
      @NonNull TextView textProductDetailUseDurationTitle,
      @NonNull TextView textProductDetailWarn1, @NonNull TextView textProductDetailWarn2,
      @NonNull TextView textProductDetailWarn3) {
    this.buyButton = buyButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.rootLayout = rootLayout;
    this.storyCurrencyText = textProductDetailStoryCurrency;
    this.ticketStoryText = textProductDetailTicketStory;
    this.ticketStoryTitleText = textProductDetailTicketStoryTitle;
    this.useDurationText = textProductDetailUseDuration;
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Every lookup below follows the same pattern: store the id, search for it, and break out of
    // this block on null. Reaching the return therefore means all twenty-five children were found.
    missingId: {
      id = R.id.btn_buy;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // A Guideline is a layout helper, but it is still looked up by id, and its absence aborts
      // binding like that of any other child.
      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.image_product_detail_description_1;
      ImageView imageProductDetailDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (imageProductDetailDescription1 == null) {
        break missingId;
      }

      id = R.id.image_product_detail_description_2;
      ImageView imageProductDetailDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (imageProductDetailDescription2 == null) {
        break missingId;
      }

      id = R.id.layout_description;
      ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      // The root is cast here, partway through the checks. A non-ConstraintLayout root throws
      // ClassCastException before the remaining lookups run, instead of the missing-view
      // exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_product_detail_content;
      ConstraintLayout layoutProductDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetailContent == null) {
        break missingId;
      }

      id = R.id.layout_product_detail_view;
      ConstraintLayout layoutProductDetailView = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetailView == null) {
        break missingId;
      }

      id = R.id.layout_product_detail_warn;
      ConstraintLayout layoutProductDetailWarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetailWarn == null) {
        break missingId;
      }

      id = R.id.layout_scroll_product_detail;
      LinearLayout layoutScrollProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollProductDetail == null) {
        break missingId;
      }

      // The scroll view and the linear layout are checked separately. findChildViewById searches
      // the children of rootView and their descendants, so nesting does not matter as long as each
      // id exists.
      id = R.id.scroll_product_detail;
      ScrollView scrollProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollProductDetail == null) {
        break missingId;
      }

      id = R.id.text_product_detail_description_1;
      TextView textProductDetailDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailDescription1 == null) {
        break missingId;
      }

      id = R.id.text_product_detail_description_2;
      TextView textProductDetailDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailDescription2 == null) {
        break missingId;
      }

      id = R.id.text_product_detail_story_currency;
      TextView textProductDetailStoryCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailStoryCurrency == null) {
        break missingId;
      }

      id = R.id.text_product_detail_story_currency_title;
      TextView textProductDetailStoryCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailStoryCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.text_product_detail_ticket_story;
      TextView textProductDetailTicketStory = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailTicketStory == null) {
        break missingId;
      }

      id = R.id.text_product_detail_ticket_story_title;
      TextView textProductDetailTicketStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailTicketStoryTitle == null) {
        break missingId;
      }

      id = R.id.text_product_detail_title;
      TextView textProductDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailTitle == null) {
        break missingId;
      }

      id = R.id.text_product_detail_use_duration;
      TextView textProductDetailUseDuration = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailUseDuration == null) {
        break missingId;
      }

      id = R.id.text_product_detail_use_duration_title;
      TextView textProductDetailUseDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailUseDurationTitle == null) {
        break missingId;
      }

      id = R.id.text_product_detail_warn_1;
      TextView textProductDetailWarn1 = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailWarn1 == null) {
        break missingId;
      }

      id = R.id.text_product_detail_warn_2;
      TextView textProductDetailWarn2 = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailWarn2 == null) {
        break missingId;
      }

      id = R.id.text_product_detail_warn_3;
      TextView textProductDetailWarn3 = ViewBindings.findChildViewById(rootView, id);
      if (textProductDetailWarn3 == null) {
        break missingId;
      }

      // The root appears as both the first and the tenth argument: once cast directly from
      // rootView and once as the rootLayout local.
      return new ProductDetailBinding((ConstraintLayout) rootView, buyButton, divider1, divider2,
          divider3, guide1, imageProductDetailDescription1, imageProductDetailDescription2,
          layoutDescription, rootLayout, layoutProductDetailContent, layoutProductDetailView,
          layoutProductDetailWarn, layoutScrollProductDetail, scrollProductDetail,
          textProductDetailDescription1, textProductDetailDescription2,
          textProductDetailStoryCurrency, textProductDetailStoryCurrencyTitle,
          textProductDetailTicketStory, textProductDetailTicketStoryTitle, textProductDetailTitle,
          textProductDetailUseDuration, textProductDetailUseDurationTitle, textProductDetailWarn1,
          textProductDetailWarn2, textProductDetailWarn3);
    }
    // Reached only through a break, at which point id holds the id of the first missing view; its
    // resource name makes the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
