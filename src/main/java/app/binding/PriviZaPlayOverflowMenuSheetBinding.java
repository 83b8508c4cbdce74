/*
 * Binds the views of the sheet_ai_companion_play_overflow_menu_bottom layout to a ScrollView root
 * and two required children. Inflating creates the tree and then binds it. A missing child makes
 * bind throw with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class PriviZaPlayOverflowMenuSheetBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnChatDelete;

  @NonNull
  public final LinearLayout layoutRoot;

  private PriviZaPlayOverflowMenuSheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnChatDelete, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.btnChatDelete = btnChatDelete;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PriviZaPlayOverflowMenuSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriviZaPlayOverflowMenuSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater returns the sheet's own root, which bind
    // needs; a true attachToParent needs a non-null parent below.
    View root = inflater.inflate(R.layout.sheet_ai_companion_play_overflow_menu_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriviZaPlayOverflowMenuSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_chat_delete;
      TextView btnChatDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChatDelete == null) {
        break missingId;
      }

      // Unlike the root, layoutRoot is a LinearLayout found by id, so the root ScrollView and
      // layoutRoot are two different views.
      id = R.id.layout_root;
      LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Casts the root only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new PriviZaPlayOverflowMenuSheetBinding((ScrollView) rootView, btnChatDelete,
          layoutRoot);
    }
    // id is btn_chat_delete or layout_root, whichever lookup failed first, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
