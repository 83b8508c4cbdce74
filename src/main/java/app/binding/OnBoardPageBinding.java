/*
 * Gives typed access to the views of the fragment_on_board_page layout: an image, a
 * LottieAnimationView and two text views under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind. bind looks up each view by id, throws on the first one absent, and stores
 * the root and the children in final fields for the caller to read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for fragment_on_board_page.xml
 * This wrapper binds the top-level fragment view and exposes:
 * - img_on_board (ImageView)
 * - lottie_on_board (LottieAnimationView)
 * - text_subtitle (TextView)
 * - text_title (TextView)
 */
public final class OnBoardPageBinding {

    private final ConstraintLayout root;

    // IDs from layout
    public final ImageView imgOnBoard;
    /**
     * The Lottie view is held by reference only; nothing in this class starts, stops or configures
     * its animation.
     */
    public final LottieAnimationView lottieOnBoard;
    public final TextView textSubtitle;
    public final TextView textTitle;

    private OnBoardPageBinding(
            ConstraintLayout root,
            ImageView imgOnBoard,
            LottieAnimationView lottieOnBoard,
            TextView textSubtitle,
            TextView textTitle
    ) {
        this.root = root;
        this.imgOnBoard = imgOnBoard;
        this.lottieOnBoard = lottieOnBoard;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static OnBoardPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params from
        // parent and keeps the returned view as the page root; addView then attaches it only when
        // asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_on_board_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OnBoardPageBinding bind(@NonNull View root) {
        // IDs from the layout fragment_on_board_page.xml
        final int id_img_on_board = R.id.img_on_board;
        final int id_lottie_on_board = R.id.lottie_on_board;
        final int id_text_subtitle = R.id.text_subtitle;
        final int id_text_title = R.id.text_title;

        // Each lookup searches the descendants of root; a null result throws NullPointerException
        // naming the id, so these four checks also confirm that the layout still declares each id.
        ImageView img = ViewBindings.findChildViewById(root, id_img_on_board);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id_img_on_board));
        }

        // findChildViewById is generic, so this assignment casts to LottieAnimationView; a view
        // with this id of another class fails with ClassCastException instead of the missing-view
        // message.
        LottieAnimationView lottie = ViewBindings.findChildViewById(root, id_lottie_on_board);
        if (lottie == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id_lottie_on_board));
        }

        TextView subtitle = ViewBindings.findChildViewById(root, id_text_subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id_text_subtitle));
        }

        TextView title = ViewBindings.findChildViewById(root, id_text_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id_text_title));
        }

        // The cast comes last; a root that is not a ConstraintLayout fails here even though every
        // child was found.
        return new OnBoardPageBinding((ConstraintLayout) root, img, lottie, subtitle, title);
    }
}
