/*
 * Binds the fragment_history layout: six required child views (three text buttons, an edit
 * container, the list and a count label) under a ConstraintLayout root. inflate creates the tree
 * and delegates to bind. bind resolves the ids in declaration order and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class HistoryBinding {
  private final ConstraintLayout rootView;

  public final TextView btnCancel;

  public final TextView btnDelete;

  public final TextView btnEdit;

  public final ConstraintLayout layoutEdit;

  /**
   * The RecyclerView is only located here; its adapter and layout manager are left to the caller.
   */
  public final RecyclerView listHistory;

  public final TextView textCount;

  private HistoryBinding(ConstraintLayout rootView, TextView btnCancel,
      TextView btnDelete, TextView btnEdit,
      ConstraintLayout layoutEdit, RecyclerView listHistory,
      TextView textCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.layoutEdit = layoutEdit;
    this.listHistory = listHistory;
    this.textCount = textCount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the root is added by hand only when attachToParent is true,
   * and that case needs a non-null parent.
   */
  public static HistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. Example: if btn_cancel is found but btn_delete is not, the
   * break leaves id as R.id.btn_delete, and that name appears in the thrown message.
   */
  public static HistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.list_history;
      RecyclerView listHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new HistoryBinding((ConstraintLayout) rootView, btnCancel, btnDelete, btnEdit,
          layoutEdit, listHistory, textCount);
    }
    // The message text is built from the resource entry name, resolved through the root view's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
