/*
 * Binds the product detail screen: a buy button, three dividers, a guideline, two description
 * images and texts, nested ConstraintLayouts, a warning LinearLayout, a ScrollView, and title and
 * value text views for currency, ticket and usage duration. Unlike the other bindings it offers
 * only bind, so callers must pass a tree they have already inflated. bind resolves each required
 * id in a fixed order and returns a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not resolve. The root is stored twice, as
 * rootView and as layoutRoot, both pointing to the same ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ProductDetailBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. The class has no getter for it, so
     * outside code reaches the root through layoutRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView btnBuy;

    /**
     * The three divider fields are typed as plain View and filled from divider_1, divider_2 and
     * divider_3; only View methods are available through them.
     */
    public final android.view.View divider1;

    public final android.view.View divider2;

    public final android.view.View divider3;

    /**
     * A ConstraintLayout Guideline, bound like an ordinary view, so bind fails if the layout has
     * no child with the guide_1 id.
     */
    public final androidx.constraintlayout.widget.Guideline guide1;

    public final android.widget.ImageView imageProductDetailDescription1;

    public final android.widget.ImageView imageProductDetailDescription2;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutDescription;

    /**
     * Not looked up by id: bind fills it with rootView itself, so it refers to the same object as
     * the private rootView field.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailContent;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailView;

    public final android.widget.LinearLayout layoutProductDetailWarn;

    public final android.widget.ScrollView scrollProductDetail;

    public final android.widget.TextView textProductDetailDescription1;

    public final android.widget.TextView textProductDetailDescription2;

    public final android.widget.TextView textProductDetailStoryCurrency;

    public final android.widget.TextView textProductDetailStoryCurrencyTitle;

    public final android.widget.TextView textProductDetailTicketStory;

    public final android.widget.TextView textProductDetailTicketStoryTitle;

    public final android.widget.TextView textProductDetailTitle;

    public final android.widget.TextView textProductDetailUseDuration;

    public final android.widget.TextView textProductDetailUseDurationTitle;

    public final android.widget.TextView textProductDetailWarn;

    /**
     * Takes twenty-four arguments, many of them TextView. Because Java matches them only by
     * position and type, the order here must match the call in bind exactly; swapping two TextView
     * arguments would still compile but bind the wrong views.
     */
    private ProductDetailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.TextView btnBuy, android.view.View divider1,
        android.view.View divider2, android.view.View divider3,
        androidx.constraintlayout.widget.Guideline guide1,
        android.widget.ImageView imageProductDetailDescription1,
        android.widget.ImageView imageProductDetailDescription2,
        androidx.constraintlayout.widget.ConstraintLayout layoutDescription,
        androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
        androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailContent,
        androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailView,
        android.widget.LinearLayout layoutProductDetailWarn,
        android.widget.ScrollView scrollProductDetail,
        android.widget.TextView textProductDetailDescription1,
        android.widget.TextView textProductDetailDescription2,
        android.widget.TextView textProductDetailStoryCurrency,
        android.widget.TextView textProductDetailStoryCurrencyTitle,
        android.widget.TextView textProductDetailTicketStory,
        android.widget.TextView textProductDetailTicketStoryTitle,
        android.widget.TextView textProductDetailTitle,
        android.widget.TextView textProductDetailUseDuration,
        android.widget.TextView textProductDetailUseDurationTitle,
        android.widget.TextView textProductDetailWarn) {
      this.rootView = rootView;
      this.btnBuy = btnBuy;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
      this.guide1 = guide1;
      this.imageProductDetailDescription1 = imageProductDetailDescription1;
      this.imageProductDetailDescription2 = imageProductDetailDescription2;
      this.layoutDescription = layoutDescription;
      this.layoutRoot = layoutRoot;
      this.layoutProductDetailContent = layoutProductDetailContent;
      this.layoutProductDetailView = layoutProductDetailView;
      this.layoutProductDetailWarn = layoutProductDetailWarn;
      this.scrollProductDetail = scrollProductDetail;
      this.textProductDetailDescription1 = textProductDetailDescription1;
      this.textProductDetailDescription2 = textProductDetailDescription2;
      this.textProductDetailStoryCurrency = textProductDetailStoryCurrency;
      this.textProductDetailStoryCurrencyTitle = textProductDetailStoryCurrencyTitle;
      this.textProductDetailTicketStory = textProductDetailTicketStory;
      this.textProductDetailTicketStoryTitle = textProductDetailTicketStoryTitle;
      this.textProductDetailTitle = textProductDetailTitle;
      this.textProductDetailUseDuration = textProductDetailUseDuration;
      this.textProductDetailUseDurationTitle = textProductDetailUseDurationTitle;
      this.textProductDetailWarn = textProductDetailWarn;
    }

    /**
     * Runs twenty-two id lookups in field order, from btn_buy through text_product_detail_warn,
     * and fills layoutRoot between them by casting the root. The id variable always holds the
     * lookup in progress, so if everything up to scroll_product_detail is found but
     * text_product_detail_description_1 is missing, the break leaves id equal to that id, the
     * later lookups never run, and the exception names it. rootView must be a ConstraintLayout, or
     * the casts throw ClassCastException.
     */
    public static ProductDetailBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.btn_buy;
        android.widget.TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy == null) {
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

        id = R.id.guide_1;
        androidx.constraintlayout.widget.Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
        if (guide1 == null) {
          break missingId;
        }

        id = R.id.image_product_detail_description_1;
        android.widget.ImageView imageProductDetailDescription1 = ViewBindings.findChildViewById(rootView, id);
        if (imageProductDetailDescription1 == null) {
          break missingId;
        }

        id = R.id.image_product_detail_description_2;
        android.widget.ImageView imageProductDetailDescription2 = ViewBindings.findChildViewById(rootView, id);
        if (imageProductDetailDescription2 == null) {
          break missingId;
        }

        id = R.id.layout_description;
        androidx.constraintlayout.widget.ConstraintLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
        if (layoutDescription == null) {
          break missingId;
        }

        // The cast happens here, before the remaining lookups, so a root that is not a
        // ConstraintLayout throws ClassCastException at this point even if every later view would
        // have been found.
        androidx.constraintlayout.widget.ConstraintLayout layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

        id = R.id.layout_product_detail_content;
        androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutProductDetailContent == null) {
          break missingId;
        }

        id = R.id.layout_product_detail_view;
        androidx.constraintlayout.widget.ConstraintLayout layoutProductDetailView = ViewBindings.findChildViewById(rootView, id);
        if (layoutProductDetailView == null) {
          break missingId;
        }

        id = R.id.layout_product_detail_warn;
        android.widget.LinearLayout layoutProductDetailWarn = ViewBindings.findChildViewById(rootView, id);
        if (layoutProductDetailWarn == null) {
          break missingId;
        }

        id = R.id.scroll_product_detail;
        android.widget.ScrollView scrollProductDetail = ViewBindings.findChildViewById(rootView, id);
        if (scrollProductDetail == null) {
          break missingId;
        }

        id = R.id.text_product_detail_description_1;
        android.widget.TextView textProductDetailDescription1 = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailDescription1 == null) {
          break missingId;
        }

        id = R.id.text_product_detail_description_2;
        android.widget.TextView textProductDetailDescription2 = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailDescription2 == null) {
          break missingId;
        }

        id = R.id.text_product_detail_story_currency;
        android.widget.TextView textProductDetailStoryCurrency = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailStoryCurrency == null) {
          break missingId;
        }

        id = R.id.text_product_detail_story_currency_title;
        android.widget.TextView textProductDetailStoryCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailStoryCurrencyTitle == null) {
          break missingId;
        }

        id = R.id.text_product_detail_ticket_story;
        android.widget.TextView textProductDetailTicketStory = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailTicketStory == null) {
          break missingId;
        }

        id = R.id.text_product_detail_ticket_story_title;
        android.widget.TextView textProductDetailTicketStoryTitle = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailTicketStoryTitle == null) {
          break missingId;
        }

        id = R.id.text_product_detail_title;
        android.widget.TextView textProductDetailTitle = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailTitle == null) {
          break missingId;
        }

        id = R.id.text_product_detail_use_duration;
        android.widget.TextView textProductDetailUseDuration = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailUseDuration == null) {
          break missingId;
        }

        id = R.id.text_product_detail_use_duration_title;
        android.widget.TextView textProductDetailUseDurationTitle = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailUseDurationTitle == null) {
          break missingId;
        }

        id = R.id.text_product_detail_warn;
        android.widget.TextView textProductDetailWarn = ViewBindings.findChildViewById(rootView, id);
        if (textProductDetailWarn == null) {
          break missingId;
        }

        // rootView is cast a second time for the first argument; it is the same object as
        // layoutRoot, so both fields end up holding one reference.
        return new ProductDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnBuy,
            divider1, divider2, divider3, guide1, imageProductDetailDescription1,
            imageProductDetailDescription2, layoutDescription, layoutRoot,
            layoutProductDetailContent, layoutProductDetailView, layoutProductDetailWarn,
            scrollProductDetail, textProductDetailDescription1, textProductDetailDescription2,
            textProductDetailStoryCurrency, textProductDetailStoryCurrencyTitle,
            textProductDetailTicketStory, textProductDetailTicketStoryTitle, textProductDetailTitle,
            textProductDetailUseDuration, textProductDetailUseDurationTitle, textProductDetailWarn);
      }
      // Only reachable through a break. getResourceName converts the failing numeric id into its
      // resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
