/*
 * Wraps the views of the activity_shorts_editor_startup layout: an app bar with a back button and
 * title, an input field with its title, a rule container and an error text, a terms text and a
 * start button. inflate builds the layout and hands the root to bind, which can also take a root
 * inflated elsewhere. bind checks the nine children one at a time, in alphabetical order of their
 * ids, and constructs the binding only when all of them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityShortsEditorStartupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ConstraintLayout layoutAppbar;

  @NonNull
  public final LinearLayout layoutInputRule;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInputTitle;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textTitle;

  private ActivityShortsEditorStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnStart, @NonNull EditText editInput,
      @NonNull ConstraintLayout layoutAppbar, @NonNull LinearLayout layoutInputRule,
      @NonNull TextView textError, @NonNull TextView textInputTitle, @NonNull TextView textTerms,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.editInput = editInput;
    this.layoutAppbar = layoutAppbar;
    this.layoutInputRule = layoutInputRule;
    this.textError = textError;
    this.textInputTitle = textInputTitle;
    this.textTerms = textTerms;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsEditorStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false applies the parent's layout params without attaching the
    // root. The root is added by hand below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_shorts_editor_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortsEditorStartupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the missing
    // view. If text_error and text_terms were both absent, only text_error is reported, because
    // the search stops at the first gap.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edit_input;
      // The found view must be an EditText, or the cast throws ClassCastException instead of the
      // missing-view error.
      EditText editInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      ConstraintLayout layoutAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_input_rule;
      LinearLayout layoutInputRule = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRule == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_input_title;
      TextView textInputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast, so a layout whose top view is not a
      // ConstraintLayout fails here.
      return new ActivityShortsEditorStartupBinding((ConstraintLayout) rootView, btnBack, btnStart,
          editInput, layoutAppbar, layoutInputRule, textError, textInputTitle, textTerms, textTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
