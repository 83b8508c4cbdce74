/*
 * Gives typed access to eight descendants of the card-selection layout and to its ConstraintLayout
 * root. inflate builds R.layout.activity_tarot_card_selection and passes it to bind. bind looks
 * the views up in a fixed order, throws an exception naming the first id it cannot find, and
 * otherwise constructs the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

public final class ActivityTarotCardSelectionBinding {
    private final ConstraintLayout root;

    public final ImageView btnBack;
    public final TextView btnCardShuffle;
    /**
     * A ComposeView hosts Compose UI inside this view-based layout. bind only fetches it and sets
     * no content.
     */
    public final ComposeView composeViewCardSelection;
    public final FrameLayout layoutLottieCardShuffle;
    /**
     * A view from the Lottie library. bind fetches it without loading or starting any animation.
     */
    public final LottieAnimationView lottieCardShuffle;
    public final TextView textToolbarTitle;
    public final ConstraintLayout toolbarTarotCardSelection;
    public final TextView viewDummyCardShuffle;

    private ActivityTarotCardSelectionBinding(
        ConstraintLayout root,
        ImageView btnBack,
        TextView btnCardShuffle,
        ComposeView composeViewCardSelection,
        FrameLayout layoutLottieCardShuffle,
        LottieAnimationView lottieCardShuffle,
        TextView textToolbarTitle,
        ConstraintLayout toolbarTarotCardSelection,
        TextView viewDummyCardShuffle
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnCardShuffle = btnCardShuffle;
        this.composeViewCardSelection = composeViewCardSelection;
        this.layoutLottieCardShuffle = layoutLottieCardShuffle;
        this.lottieCardShuffle = lottieCardShuffle;
        this.textToolbarTitle = textToolbarTitle;
        this.toolbarTarotCardSelection = toolbarTarotCardSelection;
        this.viewDummyCardShuffle = viewDummyCardShuffle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Runs eight nested lookups, each cast to its declared class. The constructor is reached only
     * when all eight succeed. If btn_back is absent, no further lookup runs and the error names
     * btn_back.
     */
    public static ActivityTarotCardSelectionBinding bind(View view) {
        int id;
        id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.btn_card_shuffle;
            TextView btnCardShuffle = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnCardShuffle != null) {
                id = R.id.compose_view_card_selection;
                ComposeView composeViewCardSelection = (ComposeView) ViewBindings.findChildViewById(view, id);
                if (composeViewCardSelection != null) {
                    id = R.id.layout_lottie_card_shuffle;
                    FrameLayout layoutLottieCardShuffle = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (layoutLottieCardShuffle != null) {
                        id = R.id.lottie_card_shuffle;
                        LottieAnimationView lottieCardShuffle = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                        if (lottieCardShuffle != null) {
                            // The constant used here is R.id.text_tooolbar_title, with three o's,
                            // which is not a name built from the field. Renaming the id in the
                            // layout means changing this line to match.
                            id = R.id.text_tooolbar_title;
                            TextView textToolbarTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textToolbarTitle != null) {
                                id = R.id.toolbar_tarot_card_selection;
                                ConstraintLayout toolbarTarotCardSelection = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (toolbarTarotCardSelection != null) {
                                    id = R.id.view_dummy_card_shuffle;
                                    TextView viewDummyCardShuffle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (viewDummyCardShuffle != null) {
                                        // The root is cast here, after the lookups, so a root that
                                        // is not a ConstraintLayout throws ClassCastException only
                                        // for a layout that already contains all eight views.
                                        return new ActivityTarotCardSelectionBinding(
                                            (ConstraintLayout) view,
                                            btnBack,
                                            btnCardShuffle,
                                            composeViewCardSelection,
                                            layoutLottieCardShuffle,
                                            lottieCardShuffle,
                                            textToolbarTitle,
                                            toolbarTarotCardSelection,
                                            viewDummyCardShuffle
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last constant assigned, which is the one whose lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityTarotCardSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Attaching is done
        // explicitly below and happens before bind, so a failing bind leaves the view inside
        // parent.
        View view = inflater.inflate(R.layout.activity_tarot_card_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
