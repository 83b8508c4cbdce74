/*
 * Wraps the invite fragment layout: a ConstraintLayout root holding two ComposeView hosts. Callers
 * either go through inflate, which creates the tree and hands its root to bind, or pass an already
 * inflated root to bind directly. bind finds each child by ID and builds the object only when both
 * are found; otherwise it throws naming the absent ID. The object only holds view references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class InviteBinding2 {
  private final ConstraintLayout rootView;

  public final ComposeView composeBottomSheet;

  public final ComposeView composeView;

  public final ConstraintLayout container;

  private InviteBinding2(ConstraintLayout rootView, ComposeView composeBottomSheet,
      ComposeView composeView, ConstraintLayout container) {
    this.rootView = rootView;
    this.composeBottomSheet = composeBottomSheet;
    this.composeView = composeView;
    this.container = container;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static InviteBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static InviteBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_bottom_sheet;
      ComposeView composeBottomSheet = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeBottomSheet == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Not looked up: the container field is the root itself, so it and rootView are the same
      // object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new InviteBinding2((ConstraintLayout) rootView, composeBottomSheet, composeView,
          container);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
