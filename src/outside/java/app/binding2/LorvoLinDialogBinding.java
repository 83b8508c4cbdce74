/*
 * Holds typed references for a dialog layout with a title, two buttons and three dividers, built
 * only by bind on a view that is already inflated. bind checks six required ids in order and
 * throws naming the first one that comes back null. Otherwise every field is set, and the root is
 * kept for getRootView.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class LorvoLinDialogBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonLorvoLin;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final TextView textTitle;

  private LorvoLinDialogBinding(ConstraintLayout rootView, TextView buttonCancel,
      TextView buttonLorvoLin, View dividerFirst, View dividerSecond, View dividerThird,
      TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLorvoLin = buttonLorvoLin;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LorvoLinDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked. For example, if divider_2 yields null, the break
    // leaves id set to R.id.divider_2 and the exception below names it.
    missingId: {
      id = R.id.btn_cancel;
      TextView buttonCancel = (TextView) a1.a_2.a(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.btn_time_leap;
      TextView buttonLorvoLin = (TextView) a1.a_2.a(rootView, id);
      if (buttonLorvoLin == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // The dividers are kept as plain View with no cast, so a view of any type with these ids is
      // accepted.
      View dividerFirst = a1.a_2.a(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View dividerSecond = a1.a_2.a(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View dividerThird = a1.a_2.a(rootView, id);
      if (dividerThird == null) {
        break missingId;
      }

      id = R.id.text_time_leap_title;
      TextView textTitle = (TextView) a1.a_2.a(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a view with a different root type throws
      // ClassCastException here.
      return new LorvoLinDialogBinding((ConstraintLayout) rootView, buttonCancel, buttonLorvoLin,
          dividerFirst, dividerSecond, dividerThird, textTitle);
    }
    // Turns the failing numeric id into its resource name so the NullPointerException says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
