/*
 * Binds the item_scenario_actor layout without data binding. inflate inflates the layout, attaches
 * it to the parent only on request, and passes the root to bind. bind looks up six required
 * children in a fixed order. If one is absent, it throws a NullPointerException naming that view's
 * resource. Four children are kept as public fields, and the two guidelines must exist but are not
 * stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScenarioActorBinding {
    private final ConstraintLayout rootLayout;
    public final CircleImageView actorImage;
    public final TextView descriptionText;
    public final TextView nameText;
    public final TextView roleTagText;
    /**
     * Parameter order matches the call in bind. guide1 and innerGuideLine are accepted but not
     * kept.
     */
    private ScenarioActorBinding( final ConstraintLayout rootLayout,  final Guideline guide1,  final CircleImageView actorImage,  final Guideline innerGuideLine,
             final TextView descriptionText,  final TextView nameText,  final TextView roleTagText) {
        this.rootLayout = rootLayout;
        this.actorImage = actorImage;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.roleTagText = roleTagText;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflation always passes false so the root is added only through the explicit addView. parent
     * must be non-null when attachToParent is true, or addView fails.
     */
    public static ScenarioActorBinding inflate( final LayoutInflater inflater,  final ViewGroup parent,  final boolean attachToParent) {
         final View root = inflater.inflate(R.layout.item_scenario_actor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's children for each id in turn. rootView itself must be a
     * ConstraintLayout, since the constructor call casts it.
     */
    public static ScenarioActorBinding bind( final View rootView) {
         int id;
        // A break out of this block skips the constructor call and reaches the throw, with id
        // naming the lookup that returned null.
        missingId: {
            // Assigned before every lookup so a failure reports the right id. For example, a
            // missing text_actor_name leaves id equal to R.id.text_actor_name.
            id = R.id.guide_1;
             final Guideline guide1 = ViewBindings.findChildViewById(rootView, R.id.guide_1);
            if (guide1 == null) {
                break missingId;
            }

            id = R.id.image_actor;
             final CircleImageView actorImage = ViewBindings.findChildViewById(rootView, R.id.image_actor);
            if (actorImage == null) {
                break missingId;
            }

            id = R.id.innerGuideLine;
             final Guideline innerGuideLine = ViewBindings.findChildViewById(rootView, R.id.innerGuideLine);
            if (innerGuideLine == null) {
                break missingId;
            }

            id = R.id.text_actor_description;
             final TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.text_actor_description);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.text_actor_name;
             final TextView nameText = ViewBindings.findChildViewById(rootView, R.id.text_actor_name);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.text_role_tag;
             final TextView roleTagText = ViewBindings.findChildViewById(rootView, R.id.text_role_tag);
            if (roleTagText == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view.
            return new ScenarioActorBinding((ConstraintLayout) rootView, guide1, actorImage,
                    innerGuideLine, descriptionText, nameText, roleTagText);
        }
         // Converts the failing id to its full resource name for the exception message.
         final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
