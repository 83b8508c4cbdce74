/*
 * Holds typed references to a card, an icon image and a text label under a ScrollView root. No
 * inflate method is provided, so a caller must pass bind a view already built from this layout.
 * bind finds the three children by id in field order and hands them, with the root, to the private
 * constructor, throwing with the resource name of the first child not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class OpenScenarioBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardEffectOpenScenario;

  @NonNull
  public final ImageView imageOpenScenarioIcon;

  @NonNull
  public final TextView textOpenScenarioContents;

  /**
   * Private so instances come only from bind after its null checks.
   */
  private OpenScenarioBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardEffectOpenScenario, @NonNull ImageView imageOpenScenarioIcon,
      @NonNull TextView textOpenScenarioContents) {
    this.rootView = rootView;
    this.cardEffectOpenScenario = cardEffectOpenScenario;
    this.imageOpenScenarioIcon = imageOpenScenarioIcon;
    this.textOpenScenarioContents = textOpenScenarioContents;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be a ScrollView, otherwise the final cast throws ClassCastException; a child of
   * the wrong class under a matching id also fails its cast.
   */
  @NonNull
  public static OpenScenarioBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id tracks the current lookup so that, on break, it names the missing child.
    missingId: {
      id = R.id.card_effect_open_scenario;
      CardView cardEffectOpenScenario = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardEffectOpenScenario == null) {
        break missingId;
      }

      id = R.id.image_open_scenario_icon;
      ImageView imageOpenScenarioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOpenScenarioIcon == null) {
        break missingId;
      }

      id = R.id.text_open_scenario_contents;
      TextView textOpenScenarioContents = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOpenScenarioContents == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new OpenScenarioBinding((ScrollView) rootView, cardEffectOpenScenario,
          imageOpenScenarioIcon, textOpenScenarioContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
