/*
 * Binds the dialog_gacha layout without data binding. inflate inflates the layout, optionally adds
 * it to a parent, and hands the root to bind. bind looks up fourteen required children by id in a
 * fixed order. If any is absent, it throws a NullPointerException naming the first missing id.
 * Only eight of those children, plus the root, are stored on the object. The other six must still
 * exist in the layout for bind to succeed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class GachaDialogBinding {
    private final LinearLayout rootLayout;
    public final ImageView cancelButton;
    public final Button gachaButton;
    public final ConstraintLayout completeLayout;
    public final ConstraintLayout rewardLayout;
    public final ImageView rouletteImage;
    public final TextView openNextContents;
    public final TextView openNextTitle;
    public final TextView rewardText;
    /**
     * Parameters arrive in the order bind passes them. Note that textTitle is an ImageView, not a
     * TextView.
     */
    private GachaDialogBinding( final LinearLayout rootLayout,  final ImageView btnCancel,  final Button btnGacha,
             final ConstraintLayout imageBackgroundGacha,  final ImageView imageBattery,
             final ImageView imageGachaReward,  final ImageView imageGold,  final ImageView imageRoulette,
             final ConstraintLayout layoutComplete,  final ConstraintLayout layoutReward,
             final TextView textGachaOpenNext,  final TextView textGachaOpenNextContents,
             final TextView textReward,  final ImageView textTitle,  final TextView textWinning) {
        this.rootLayout = rootLayout;
        this.cancelButton = btnCancel;
        this.gachaButton = btnGacha;
        this.completeLayout = layoutComplete;
        this.rewardLayout = layoutReward;
        this.rouletteImage = imageRoulette;
        this.openNextContents = textGachaOpenNextContents;
        this.openNextTitle = textGachaOpenNext;
        this.rewardText = textReward;
    }

    /**
     * The root is the LinearLayout that bind received as rootView.
     */
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without a parent, so the layout's root parameters are not resolved against any
     * container and nothing is attached.
     */
    public static GachaDialogBinding inflate( final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false, and the root is added by hand afterwards. parent supplies
     * layout parameters when it is non-null, but it must be non-null whenever attachToParent is
     * true, or addView fails.
     */
    public static GachaDialogBinding inflate( final LayoutInflater inflater,
             final ViewGroup parent,  final boolean attachToParent) {
         final View root = inflater.inflate(R.layout.dialog_gacha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout, because the final cast fails otherwise. Each lookup
     * searches only rootView's direct children.
     */
    public static GachaDialogBinding bind( final View rootView) {
         int id;
        // Any break leaves the labelled block early. This skips the return and falls through to
        // the throw below, with id still holding the id that failed.
        missingId: {
            // id is set before each lookup so that a failed lookup leaves it pointing at that
            // view. For example, if btn_gacha is missing, id equals R.id.btn_gacha when the break
            // runs.
            id = R.id.btn_cancel;
             final ImageView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_gacha;
             final Button btnGacha = ViewBindings.findChildViewById(rootView, R.id.btn_gacha);
            if (btnGacha == null) {
                break missingId;
            }

            id = R.id.image_background_gacha;
             final ConstraintLayout imageBackgroundGacha = ViewBindings.findChildViewById(rootView, R.id.image_background_gacha);
            if (imageBackgroundGacha == null) {
                break missingId;
            }

            id = R.id.image_battery;
             final ImageView imageBattery = ViewBindings.findChildViewById(rootView, R.id.image_battery);
            if (imageBattery == null) {
                break missingId;
            }

            id = R.id.image_gacha_reward;
             final ImageView imageGachaReward = ViewBindings.findChildViewById(rootView, R.id.image_gacha_reward);
            if (imageGachaReward == null) {
                break missingId;
            }

            id = R.id.image_gold;
             final ImageView imageGold = ViewBindings.findChildViewById(rootView, R.id.image_gold);
            if (imageGold == null) {
                break missingId;
            }

            id = R.id.image_roulette;
             final ImageView imageRoulette = ViewBindings.findChildViewById(rootView, R.id.image_roulette);
            if (imageRoulette == null) {
                break missingId;
            }

            id = R.id.layout_complete;
             final ConstraintLayout layoutComplete = ViewBindings.findChildViewById(rootView, R.id.layout_complete);
            if (layoutComplete == null) {
                break missingId;
            }

            id = R.id.layout_reward;
             final ConstraintLayout layoutReward = ViewBindings.findChildViewById(rootView, R.id.layout_reward);
            if (layoutReward == null) {
                break missingId;
            }

            id = R.id.text_gacha_open_next;
             final TextView textGachaOpenNext = ViewBindings.findChildViewById(rootView, R.id.text_gacha_open_next);
            if (textGachaOpenNext == null) {
                break missingId;
            }

            id = R.id.text_gacha_open_next_contents;
             final TextView textGachaOpenNextContents = ViewBindings.findChildViewById(rootView, R.id.text_gacha_open_next_contents);
            if (textGachaOpenNextContents == null) {
                break missingId;
            }

            id = R.id.text_reward;
             final TextView textReward = ViewBindings.findChildViewById(rootView, R.id.text_reward);
            if (textReward == null) {
                break missingId;
            }

            id = R.id.text_title;
             final ImageView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_winning;
             final TextView textWinning = ViewBindings.findChildViewById(rootView, R.id.text_winning);
            if (textWinning == null) {
                break missingId;
            }

            // Passes all fourteen views plus the root; the constructor keeps only the eight it
            // exposes.
            return new GachaDialogBinding((LinearLayout) rootView, btnCancel, btnGacha,
                    imageBackgroundGacha, imageBattery, imageGachaReward, imageGold, imageRoulette,
                    layoutComplete, layoutReward, textGachaOpenNext, textGachaOpenNextContents,
                    textReward, textTitle, textWinning);
        }
         // getResourceName returns the full "package:id/name" form of the failing id, which is
         // placed in the exception message.
         final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
