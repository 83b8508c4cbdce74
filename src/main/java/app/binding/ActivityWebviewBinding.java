/*
 * Wraps the activity_webview layout so callers reach its eight required child views through typed
 * final fields instead of repeated lookups. inflate builds the view tree and hands it to bind.
 * bind finds each child by ID under the root, casts it, and only then calls the private
 * constructor, so every instance holds all eight views non-null. A missing child ends in a
 * NullPointerException naming its ID. A child of the wrong class fails its cast with a
 * ClassCastException. The root must be a ConstraintLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierActionButton;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContactServiceCenter;

  @NonNull
  public final ImageView btnShareSimte;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WebView webLink;

  /**
   * Private, so an instance only comes from bind after every lookup has succeeded.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierActionButton, @NonNull ImageView btnBack,
      @NonNull TextView btnContactServiceCenter, @NonNull ImageView btnShareSimte,
      @NonNull ConstraintLayout layoutTop, @NonNull ContentLoadingProgressBar progressLoading,
      @NonNull TextView textTitle, @NonNull WebView webLink) {
    this.rootView = rootView;
    this.barrierActionButton = barrierActionButton;
    this.btnBack = btnBack;
    this.btnContactServiceCenter = btnContactServiceCenter;
    this.btnShareSimte = btnShareSimte;
    this.layoutTop = layoutTop;
    this.progressLoading = progressLoading;
    this.textTitle = textTitle;
    this.webLink = webLink;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters
    // from parent without adding it; attaching is done separately below. A caller passing
    // attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.barrier_action_button;
      // The cast runs before the null check, so a view with this ID of another class throws
      // ClassCastException instead of reaching the message below.
      Barrier barrierActionButton = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierActionButton == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contact_service_center;
      TextView btnContactServiceCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContactServiceCenter == null) {
        break missingId;
      }

      id = R.id.btn_share_simte;
      ImageView btnShareSimte = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShareSimte == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.web_link;
      WebView webLink = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webLink == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, barrierActionButton, btnBack,
          btnContactServiceCenter, btnShareSimte, layoutTop, progressLoading, textTitle, webLink);
    }
    // id still holds the ID that failed, and getResourceName turns it into its full
    // package:type/entry name for the message. Example: if web_link is absent but the other seven
    // exist, the message ends in id/web_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
