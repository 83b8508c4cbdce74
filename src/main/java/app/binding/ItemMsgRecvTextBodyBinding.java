/*
 * Binds the seven required children of the item_msg_recv_text_body layout to public fields,
 * including a Guideline, a ShortsDotProgressBar and two plain Views. bind searches for each one
 * under the root ConstraintLayout in a fixed order. Once all are found, it passes them with the
 * root to the private constructor. The first absent ID aborts with a NullPointerException carrying
 * its resource name. inflate only inflates the layout, optionally attaches it, and defers to bind.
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
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsDotProgressBar;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgRecvTextBodyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnUndo;

  /**
   * Filled from the view with ID guide_1; the field name does not match the layout ID.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShortsDotProgressBar layoutTyping;

  @NonNull
  public final TextView textMessageRecvBody;

  @NonNull
  public final TextView textMessageRecvTime;

  /**
   * Declared as a plain View, so bind applies no cast and accepts any view class with this ID;
   * only its presence is checked. The same holds for viewDimTyping.
   */
  @NonNull
  public final View viewDimBody;

  @NonNull
  public final View viewDimTyping;

  private ItemMsgRecvTextBodyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnUndo,
      @NonNull Guideline guideline, @NonNull ShortsDotProgressBar layoutTyping,
      @NonNull TextView textMessageRecvBody, @NonNull TextView textMessageRecvTime,
      @NonNull View viewDimBody, @NonNull View viewDimTyping) {
    this.rootView = rootView;
    this.btnUndo = btnUndo;
    this.guideline = guideline;
    this.layoutTyping = layoutTyping;
    this.textMessageRecvBody = textMessageRecvBody;
    this.textMessageRecvTime = textMessageRecvTime;
    this.viewDimBody = viewDimBody;
    this.viewDimTyping = viewDimTyping;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRecvTextBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is this layout's own ConstraintLayout.
    // Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_msg_recv_text_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRecvTextBodyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.btn_undo;
      ImageView btnUndo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // A view with ID guide_1 that is not a Guideline fails this cast with ClassCastException.
      id = R.id.guide_1;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_typing;
      ShortsDotProgressBar layoutTyping = (ShortsDotProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }

      id = R.id.text_message_recv_body;
      TextView textMessageRecvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageRecvBody == null) {
        break missingId;
      }

      id = R.id.text_message_recv_time;
      TextView textMessageRecvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageRecvTime == null) {
        break missingId;
      }

      id = R.id.view_dim_body;
      View viewDimBody = ViewBindings.findChildViewById(rootView, id);
      if (viewDimBody == null) {
        break missingId;
      }

      id = R.id.view_dim_typing;
      View viewDimTyping = ViewBindings.findChildViewById(rootView, id);
      if (viewDimTyping == null) {
        break missingId;
      }

      return new ItemMsgRecvTextBodyBinding((ConstraintLayout) rootView, btnUndo, guideline,
          layoutTyping, textMessageRecvBody, textMessageRecvTime, viewDimBody, viewDimTyping);
    }
    // Example: if view_dim_typing is the only absent child, all six earlier lookups succeed and id
    // ends as view_dim_typing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
