/*
 * View binding for the open-scenario layout: bind looks up the effect card, scenario icon and
 * scenario text under a ConstraintLayout root and wraps them. It throws a NullPointerException
 * naming the first missing id. There is no inflate method, so callers supply an already inflated
 * root and get it back through getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class OpenScenarioBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardEffect;

    @NonNull
    public final TextView textScenario;

    private OpenScenarioBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardEffect,
                                @NonNull ImageView imageScenarioIcon,
                                @NonNull TextView textScenario) {
        this.rootView = rootView;
        this.cardEffect = cardEffect;
        this.textScenario = textScenario;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenScenarioBinding bind(@NonNull View rootView) {
        // Reports the resource name of the first required view that is missing.
        int id;
        // Each lookup sets id before its null check, so a failed lookup breaks out with id naming
        // that view; the checks go card, icon, then text.
        missingId: {
            id = R.id.card_effect_open_scenario;
            CardView cardEffect = a1.a_2.a(rootView, id);
            if (cardEffect == null) {
                break missingId;
            }

            id = R.id.image_open_sceanrio_icon;
            ImageView imageScenarioIcon = a1.a_2.a(rootView, id);
            if (imageScenarioIcon == null) {
                break missingId;
            }

            id = R.id.text_open_scenario_contents;
            TextView textScenario = a1.a_2.a(rootView, id);
            if (textScenario == null) {
                break missingId;
            }

            // The root cast succeeds only for a ConstraintLayout; any other root type throws
            // ClassCastException here, after all three lookups have passed.
            return new OpenScenarioBinding((ConstraintLayout) rootView, cardEffect,
                    imageScenarioIcon, textScenario);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
