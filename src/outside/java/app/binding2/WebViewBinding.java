/*
 * Holds typed references to the views of the activity_webview layout: a back button, a contact
 * button, a loading bar, a title and the web view. inflate builds the tree and passes its root to
 * bind. bind looks up six children by id in order, stops at the first missing one and throws a
 * NullPointerException with that resource name. The top layout must exist for bind to succeed, but
 * it is not kept as a field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContactServiceCenter;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WebView webLink;

  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnContactServiceCenter, @NonNull ConstraintLayout layoutTop,
      @NonNull ContentLoadingProgressBar progressLoading, @NonNull TextView textTitle,
      @NonNull WebView webLink) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContactServiceCenter = btnContactServiceCenter;
    this.progressLoading = progressLoading;
    this.textTitle = textTitle;
    this.webLink = webLink;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root while parent still supplies
    // layout params. The root is attached only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found. If several views are absent, the order of the lookups decides which one is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contact_service_center;
      TextView btnContactServiceCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnContactServiceCenter == null) {
        break missingId;
      }

      // layout_top is required here even though the binding does not store it, so a layout without
      // that view fails to bind.
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.web_link;
      WebView webLink = ViewBindings.findChildViewById(rootView, id);
      if (webLink == null) {
        break missingId;
      }

      // All six children were found; the cast also requires the root to be a ConstraintLayout.
      return new WebViewBinding((ConstraintLayout) rootView, btnBack, btnContactServiceCenter,
          layoutTop, progressLoading, textTitle, webLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
