/*
 * Gives typed access to the views of the sheet_shorts_action_button_list_bottom layout. Its root
 * is a ScrollView, and its children include a LinearLayout, a title and four text buttons. Callers
 * can inflate detached with the one-argument overload or pass a parent. bind resolves the six
 * children by id, returning an instance or throwing a NullPointerException that names the first
 * missing id.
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

public final class ShortsActionSheetBinding {
  /**
   * bind casts the given view to ScrollView, so a different root type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView button0;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textTitle;

  private ShortsActionSheetBinding(@NonNull ScrollView rootView, @NonNull TextView button0,
      @NonNull TextView button1, @NonNull TextView button2, @NonNull TextView button3,
      @NonNull LinearLayout layoutRoot, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.layoutRoot = layoutRoot;
    this.textTitle = textTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortsActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.sheet_shorts_action_button_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsActionSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_0;
      TextView button0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      TextView button1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView button2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      TextView button3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ShortsActionSheetBinding((ScrollView) rootView, button0, button1, button2, button3,
          layoutRoot, textTitle);
    }
    // getResourceName maps the id back to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
