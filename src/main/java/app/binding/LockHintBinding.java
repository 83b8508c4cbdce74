/*
 * Holds typed references to three views found under an existing root, plus the root itself, which
 * also serves as contentLayout. There is no inflate method, so callers must supply a tree inflated
 * elsewhere. bind either returns a complete holder or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class LockHintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLockBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textOpenHint;

  @NonNull
  public final TextView textOpenHintTitle;

  private LockHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLockBack,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textOpenHint,
      @NonNull TextView textOpenHintTitle) {
    this.rootView = rootView;
    this.btnLockBack = btnLockBack;
    this.contentLayout = contentLayout;
    this.textOpenHint = textOpenHint;
    this.textOpenHintTitle = textOpenHintTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockHintBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_lock_back;
      ImageView btnLockBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLockBack == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child looked up by id, so it cannot be missing; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_open_hint;
      TextView textOpenHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOpenHint == null) {
        break missingId;
      }

      id = R.id.text_open_hint_title;
      TextView textOpenHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOpenHintTitle == null) {
        break missingId;
      }

      return new LockHintBinding((ConstraintLayout) rootView, btnLockBack, contentLayout,
          textOpenHint, textOpenHintTitle);
    }
    // Reached only after a break, with id still holding the last id tried, for example
    // R.id.text_open_hint when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
