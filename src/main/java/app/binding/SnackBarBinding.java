/*
 * Binds the snack_bar_default layout under a FrameLayout root, exposing a barrier, an image
 * button, a text button and a title. The one-argument inflate has no parent and the three-argument
 * form takes one. Both end in bind, which throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class SnackBarBinding {
  private final FrameLayout rootView;

  public final Barrier barrierButton;

  public final ImageView btnImage;

  public final TextView btnText;

  public final TextView textTitle;

  private SnackBarBinding(FrameLayout rootView, Barrier barrierButton,
      ImageView btnImage, TextView btnText, TextView textTitle) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.btnImage = btnImage;
    this.btnText = btnText;
    this.textTitle = textTitle;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater cannot create layout params for the root from
   * a parent and never attaches it; the caller adds the root to a container itself.
   */
  public static SnackBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is added with
   * parent.addView after inflating unattached.
   */
  public static SnackBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.snack_bar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root here is cast to FrameLayout, not ConstraintLayout. Example: if barrier_button and
   * btn_image are found but btn_text is not, id is R.id.btn_text when the block breaks, and the
   * message names it.
   */
  public static SnackBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_button;
      Barrier barrierButton = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new SnackBarBinding((FrameLayout) rootView, barrierButton, btnImage, btnText,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
