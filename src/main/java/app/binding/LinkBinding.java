/*
 * Gives typed access to the views of the activity_link layout: a back button, a PhotoView for
 * showing an image, a top bar layout and a title. inflate builds the tree and hands it to bind.
 * bind resolves the four children by id and returns them wrapped in an instance, or throws naming
 * the first absent id.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class LinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PhotoView imageLink;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textTitle;

  private LinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull PhotoView imageLink, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageLink = imageLink;
    this.layoutTop = layoutTop;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the explicit addView below decides attachment;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_link;
      PhotoView imageLink = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LinkBinding((ConstraintLayout) rootView, btnBack, imageLink, layoutTop, textTitle);
    }
    // id still holds the failing id when control falls out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
