/*
 * Holds typed references for a three-button dialog layout whose root is a LinearLayout. inflate
 * inflates the layout without attaching it, optionally adds it to the parent, and then hands the
 * view to bind. bind checks the OK, cancel and middle buttons in that order and throws naming the
 * first id that yields null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnelia.picka_english.R;

public final class ThreeButtonDialogBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonMiddle;

  private ThreeButtonDialogBinding(LinearLayout rootView, Button buttonOk, Button buttonCancel,
      Button buttonMiddle, LinearLayout dialogButtonsBar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonCancel = buttonCancel;
    this.buttonMiddle = buttonMiddle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ThreeButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by addView afterwards; if attachToParent is true
    // with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_three_button_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the button that was null; for
    // example, a missing middle button gives dialog_button_middle in the message.
    missingId: {
      id = R.id.btn_ok;
      Button buttonOk = (Button) a1.a_2.a(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.dialog_button_cancel;
      Button buttonCancel = (Button) a1.a_2.a(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_button_middle;
      Button buttonMiddle = (Button) a1.a_2.a(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      // The root serves as the button bar too; this cast and the one below throw
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogButtonsBar = (LinearLayout) rootView;

      return new ThreeButtonDialogBinding((LinearLayout) rootView, buttonOk, buttonCancel,
          buttonMiddle, dialogButtonsBar);
    }
    // getResourceName converts the failing id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
