/*
 * Wraps a ScrollView-rooted dialog layout that callers inflate themselves, since this class has no
 * inflate; they pass the root to bind, which collects the two buttons, three dividers and title in
 * order or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class LorvoLinDialogBinding {
  private final ScrollView rootView;

  public final TextView btnCancel;

  public final TextView btnLorvoLin;

  /**
   * The dividers are typed as plain View, so any view type under these ids satisfies the lookup.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final TextView textLorvoLinTitle;

  private LorvoLinDialogBinding(ScrollView rootView, TextView btnCancel, TextView btnLorvoLin,
      View divider1, View divider2, View divider3, TextView textLorvoLinTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLorvoLin = btnLorvoLin;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.textLorvoLinTitle = textLorvoLinTitle;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static LorvoLinDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The field btnLorvoLin is filled from the id btn_time_leap, and textLorvoLinTitle below
      // from text_time_leap_title, so the layout must use those ids.
      id = R.id.btn_time_leap;
      TextView btnLorvoLin = ViewBindings.findChildViewById(rootView, id);
      if (btnLorvoLin == null) {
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

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.text_time_leap_title;
      TextView textLorvoLinTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLorvoLinTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException; because the cast
      // follows all lookups, a wrong root type only shows up once every child was found.
      return new LorvoLinDialogBinding((ScrollView) rootView, btnCancel, btnLorvoLin, divider1,
          divider2, divider3, textLorvoLinTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
