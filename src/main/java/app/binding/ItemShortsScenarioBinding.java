/*
 * Binds the item_shorts_scenario layout: a card holding a scenario image, a wait-for-new-story
 * container with its image, an AI assistant text view and a guideline. inflate creates the views,
 * and bind resolves six required children under the ConstraintLayout root before constructing the
 * holder. Lookups run in declaration order and stop at the first missing ID, which is reported in
 * a NullPointerException, so no field is ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * item_shorts_scenario 레이아웃 바인딩
 */
public final class ItemShortsScenarioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  /**
   * The wait container and its image are bound unconditionally, so the layout must contain them
   * whatever state the row shows.
   */
  @NonNull
  public final LinearLayout containerWaitNewStory;

  /**
   * A ConstraintLayout Guideline found at guide_1. bind requires it to exist, so removing it from
   * the layout breaks binding even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView imageScenario;

  @NonNull
  public final ImageView imageWaitNewStory;

  @NonNull
  public final TextView textAiAssistant;

  private ItemShortsScenarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull LinearLayout containerWaitNewStory,
      @NonNull Guideline guide1, @NonNull ImageView imageScenario,
      @NonNull ImageView imageWaitNewStory, @NonNull TextView textAiAssistant) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.containerWaitNewStory = containerWaitNewStory;
    this.guide1 = guide1;
    this.imageScenario = imageScenario;
    this.imageWaitNewStory = imageWaitNewStory;
    this.textAiAssistant = textAiAssistant;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is passed to the inflater for layout parameters only. Attaching is left to
    // the addView below, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_shorts_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsScenarioBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after this block can report exactly which view was
    // absent.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.container_wait_new_story;
      LinearLayout containerWaitNewStory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWaitNewStory == null) {
        break missingId;
      }

      id = R.id.guide_1;
      Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.image_scenario;
      ImageView imageScenario = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageScenario == null) {
        break missingId;
      }

      id = R.id.image_wait_new_story;
      ImageView imageWaitNewStory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageWaitNewStory == null) {
        break missingId;
      }

      id = R.id.text_ai_assistant;
      TextView textAiAssistant = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAiAssistant == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and stored as rootView, which getRoot later
      // returns.
      return new ItemShortsScenarioBinding((ConstraintLayout) rootView, cardImage,
          containerWaitNewStory, guide1, imageScenario, imageWaitNewStory, textAiAssistant);
    }
    // Example: if card_image and container_wait_new_story exist but guide_1 does not, the third
    // lookup breaks and the message names guide_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
