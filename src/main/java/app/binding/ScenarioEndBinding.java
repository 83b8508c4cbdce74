/*
 * Binds the seventeen views of the scenario end screen (buttons, a card, a divider, an icon, four
 * LinearLayout rows and two texts) under a ScrollView root. Its only factory is bind, which works
 * on a tree that is already inflated. Each id is fetched and checked in turn, and a shared helper
 * builds the NullPointerException for the first one absent. Several field names differ from the
 * ids they are bound to, so treat the mapping in bind as the reference when changing the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for the scenario end screen.
 */
public final class ScenarioEndBinding {

    /**
     * The root here is a ScrollView, not a ConstraintLayout as in the other bindings of this
     * package; bind casts the incoming view to it.
     */
    @NonNull
    private final ScrollView root;

    /**
     * Bound to the view with id btn_end_2.
     */
    @NonNull public final TextView btnEnd;
    /**
     * The three fields with TorteTro in their names are bound to ids ending in go_ending_book;
     * this one is bound to btn_scenario_end_2_go_ending_book.
     */
    @NonNull public final TextView btnScenarioEnd2GoTorteTro;
    @NonNull public final TextView btnScenarioEndGoTorteTro;
    @NonNull public final TextView btnScenarioEndGoLorvolin;
    @NonNull public final TextView btnScenarioOpenGoTorteTro;
    @NonNull public final TextView btnScenarioOpenGoToStory;
    /**
     * The only button field typed as ImageView; the other seven btn fields are TextViews.
     */
    @NonNull public final ImageView btnSkip;
    @NonNull public final TextView btnStart;

    @NonNull public final CardView cardScenarioEnd;
    /**
     * Typed as plain View, so a view of any class with id divider_3 is accepted.
     */
    @NonNull public final View divider3;
    @NonNull public final ImageView imageIcon;

    /**
     * All four rows are required by bind, so a layout lacking any of them cannot be bound.
     */
    @NonNull public final LinearLayout layoutBtnForScenarioEnd;
    @NonNull public final LinearLayout layoutBtnForScenarioOpen;
    @NonNull public final LinearLayout layoutConfirm;
    @NonNull public final LinearLayout layoutOtherEpisode;

    /**
     * The id text_title is also bound by other bindings in this package; the lookup covers only
     * this rootView's descendants, so those do not clash.
     */
    @NonNull public final TextView textDescription;
    @NonNull public final TextView textTitle;

    /**
     * Parameters come in field order; thirteen of them are TextViews or LinearLayouts, so bind
     * must pass its arguments in exactly this order for each name to get its own view.
     */
    private ScenarioEndBinding(
            @NonNull ScrollView root,
            @NonNull TextView btnEnd,
            @NonNull TextView btnScenarioEnd2GoTorteTro,
            @NonNull TextView btnScenarioEndGoTorteTro,
            @NonNull TextView btnScenarioEndGoLorvolin,
            @NonNull TextView btnScenarioOpenGoTorteTro,
            @NonNull TextView btnScenarioOpenGoToStory,
            @NonNull ImageView btnSkip,
            @NonNull TextView btnStart,
            @NonNull CardView cardScenarioEnd,
            @NonNull View divider3,
            @NonNull ImageView imageIcon,
            @NonNull LinearLayout layoutBtnForScenarioEnd,
            @NonNull LinearLayout layoutBtnForScenarioOpen,
            @NonNull LinearLayout layoutConfirm,
            @NonNull LinearLayout layoutOtherEpisode,
            @NonNull TextView textDescription,
            @NonNull TextView textTitle
    ) {
        this.root = root;
        this.btnEnd = btnEnd;
        this.btnScenarioEnd2GoTorteTro = btnScenarioEnd2GoTorteTro;
        this.btnScenarioEndGoTorteTro = btnScenarioEndGoTorteTro;
        this.btnScenarioEndGoLorvolin = btnScenarioEndGoLorvolin;
        this.btnScenarioOpenGoTorteTro = btnScenarioOpenGoTorteTro;
        this.btnScenarioOpenGoToStory = btnScenarioOpenGoToStory;
        this.btnSkip = btnSkip;
        this.btnStart = btnStart;
        this.cardScenarioEnd = cardScenarioEnd;
        this.divider3 = divider3;
        this.imageIcon = imageIcon;
        this.layoutBtnForScenarioEnd = layoutBtnForScenarioEnd;
        this.layoutBtnForScenarioOpen = layoutBtnForScenarioOpen;
        this.layoutConfirm = layoutConfirm;
        this.layoutOtherEpisode = layoutOtherEpisode;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    /**
     * Returns the ScrollView that was passed to bind.
     */
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScenarioEndBinding bind(@NonNull View rootView) {
        // Each block reads one id, looks it up among rootView's descendants and throws through
        // missingId at the first absence; with btn_end_2 and text_title both missing, only
        // btn_end_2 is reported.
        final int btn_end_2 = R.id.btn_end_2;
        final TextView btnEnd = ViewBindings.findChildViewById(rootView, btn_end_2);
        if (btnEnd == null) {
            throw missingId(rootView, btn_end_2);
        }

        final int btn_scenario_end_2_go_ending_book = R.id.btn_scenario_end_2_go_ending_book;
        final TextView btnScenarioEnd2GoTorteTro = ViewBindings.findChildViewById(rootView, btn_scenario_end_2_go_ending_book);
        if (btnScenarioEnd2GoTorteTro == null) {
            throw missingId(rootView, btn_scenario_end_2_go_ending_book);
        }

        // Assigned to btnScenarioEndGoTorteTro; as with the other go_ending_book ids, the id and
        // the field name differ.
        final int btn_scenario_end_go_ending_book = R.id.btn_scenario_end_go_ending_book;
        final TextView btnScenarioEndGoTorteTro = ViewBindings.findChildViewById(rootView, btn_scenario_end_go_ending_book);
        if (btnScenarioEndGoTorteTro == null) {
            throw missingId(rootView, btn_scenario_end_go_ending_book);
        }

        final int btn_scenario_end_go_lorvolin = R.id.btn_scenario_end_go_lorvolin;
        final TextView btnScenarioEndGoLorvolin = ViewBindings.findChildViewById(rootView, btn_scenario_end_go_lorvolin);
        if (btnScenarioEndGoLorvolin == null) {
            throw missingId(rootView, btn_scenario_end_go_lorvolin);
        }

        final int btn_scenario_open_go_ending_book = R.id.btn_scenario_open_go_ending_book;
        final TextView btnScenarioOpenGoTorteTro = ViewBindings.findChildViewById(rootView, btn_scenario_open_go_ending_book);
        if (btnScenarioOpenGoTorteTro == null) {
            throw missingId(rootView, btn_scenario_open_go_ending_book);
        }

        final int btn_scenario_open_go_to_story = R.id.btn_scenario_open_go_to_story;
        final TextView btnScenarioOpenGoToStory = ViewBindings.findChildViewById(rootView, btn_scenario_open_go_to_story);
        if (btnScenarioOpenGoToStory == null) {
            throw missingId(rootView, btn_scenario_open_go_to_story);
        }

        final int btn_skip = R.id.btn_skip;
        final ImageView btnSkip = ViewBindings.findChildViewById(rootView, btn_skip);
        if (btnSkip == null) {
            throw missingId(rootView, btn_skip);
        }

        final int btn_start = R.id.btn_start;
        final TextView btnStart = ViewBindings.findChildViewById(rootView, btn_start);
        if (btnStart == null) {
            throw missingId(rootView, btn_start);
        }

        final int card_scenario_end = R.id.card_scenario_end;
        // A view with this id that is not a CardView fails the generic cast with
        // ClassCastException before the null check is reached.
        final CardView cardScenarioEnd = ViewBindings.findChildViewById(rootView, card_scenario_end);
        if (cardScenarioEnd == null) {
            throw missingId(rootView, card_scenario_end);
        }

        final int divider_3 = R.id.divider_3;
        final View divider3 = ViewBindings.findChildViewById(rootView, divider_3);
        if (divider3 == null) {
            throw missingId(rootView, divider_3);
        }

        final int image_icon = R.id.image_icon;
        final ImageView imageIcon = ViewBindings.findChildViewById(rootView, image_icon);
        if (imageIcon == null) {
            throw missingId(rootView, image_icon);
        }

        final int layout_btn_for_scenario_end = R.id.layout_btn_for_scenario_end;
        final LinearLayout layoutBtnForScenarioEnd = ViewBindings.findChildViewById(rootView, layout_btn_for_scenario_end);
        if (layoutBtnForScenarioEnd == null) {
            throw missingId(rootView, layout_btn_for_scenario_end);
        }

        final int layout_btn_for_scenario_open = R.id.layout_btn_for_scenario_open;
        final LinearLayout layoutBtnForScenarioOpen = ViewBindings.findChildViewById(rootView, layout_btn_for_scenario_open);
        if (layoutBtnForScenarioOpen == null) {
            throw missingId(rootView, layout_btn_for_scenario_open);
        }

        final int layout_confirm = R.id.layout_confirm;
        final LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, layout_confirm);
        if (layoutConfirm == null) {
            throw missingId(rootView, layout_confirm);
        }

        final int layout_other_episode = R.id.layout_other_episode;
        final LinearLayout layoutOtherEpisode = ViewBindings.findChildViewById(rootView, layout_other_episode);
        if (layoutOtherEpisode == null) {
            throw missingId(rootView, layout_other_episode);
        }

        final int text_description = R.id.text_description;
        final TextView textDescription = ViewBindings.findChildViewById(rootView, text_description);
        if (textDescription == null) {
            throw missingId(rootView, text_description);
        }

        final int text_title = R.id.text_title;
        final TextView textTitle = ViewBindings.findChildViewById(rootView, text_title);
        if (textTitle == null) {
            throw missingId(rootView, text_title);
        }

        // The cast to ScrollView runs after all seventeen lookups; a root of another class throws
        // ClassCastException here.
        return new ScenarioEndBinding(
                (ScrollView) rootView,
                btnEnd,
                btnScenarioEnd2GoTorteTro,
                btnScenarioEndGoTorteTro,
                btnScenarioEndGoLorvolin,
                btnScenarioOpenGoTorteTro,
                btnScenarioOpenGoToStory,
                btnSkip,
                btnStart,
                cardScenarioEnd,
                divider3,
                imageIcon,
                layoutBtnForScenarioEnd,
                layoutBtnForScenarioOpen,
                layoutConfirm,
                layoutOtherEpisode,
                textDescription,
                textTitle
        );
    }

    /**
     * Returns the exception for the caller to throw. Its message is "Missing required view with
     * ID: " followed by the resource name in package:type/entry form, for example ending in
     * id/btn_skip.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
