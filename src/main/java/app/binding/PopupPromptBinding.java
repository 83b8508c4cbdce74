/*
 * Binds the popup_prompt layout, a ScrollView holding a title, a name field, a warning text, OK
 * and cancel buttons and two dividers. Besides the three-argument inflate, a one-argument inflate
 * inflates with no parent and no attaching. bind finds the seven children by ID and returns a
 * holder whose root is the ScrollView, or throws NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 이름 프롬프트 팝업
 */
public final class PopupPromptBinding {
  /**
   * Typed as ScrollView rather than ConstraintLayout. getRoot returns this type, and bind casts
   * the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both buttons are TextViews, so bind accepts any TextView at btn_cancel and btn_ok.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarning;

  private PopupPromptBinding(@NonNull ScrollView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider1, @NonNull View divider2,
      @NonNull EditText editName, @NonNull TextView textTitle, @NonNull TextView textWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editName = editName;
    this.textTitle = textTitle;
    this.textWarning = textWarning;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means no parent layout parameters are applied and nothing is
    // attached, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater only uses it for layout parameters, and attaching is
    // done below by addView.
    View root = inflater.inflate(R.layout.popup_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, leaving the failing ID in place when a break leaves
    // this block.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The name field is cast to EditText, so the view at edit_name must be an EditText.
      id = R.id.edit_name;
      EditText editName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven children are found. Any other root type
      // throws ClassCastException here.
      return new PopupPromptBinding((ScrollView) rootView, btnCancel, btnOk, divider1, divider2,
          editName, textTitle, textWarning);
    }
    // Example: if edit_name is missing, the two buttons and both dividers have been found, the
    // fifth lookup breaks, and the message names edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
