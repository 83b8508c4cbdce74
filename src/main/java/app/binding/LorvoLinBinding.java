/*
 * Exposes the views of activity_lorvolin through one binding object. inflate builds the tree and
 * passes its root to bind, which fetches nine children by id in declaration order and takes the
 * root itself as container. It returns only when all are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of activity_lorvolin, looked up once in bind so callers need no
 * further findViewById calls.
 */
public final class LorvoLinBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final TextView btnInit;

  public final ImageView imageNoLorvolin;

  public final ConstraintLayout layoutNoLorvolin;

  /**
   * Same object as rootView; it is assigned from a cast of the root rather than a lookup, so it
   * exists whenever bind succeeds.
   */
  public final ConstraintLayout container;

  public final RecyclerView listSave;

  public final ContentLoadingProgressBar progressLoading;

  public final TextView textNoLorvolin;

  public final TextView textTitle;

  public final ConstraintLayout toolbarLorvoLin;

  private LorvoLinBinding(ConstraintLayout rootView, ImageView btnBack, TextView btnInit,
      ImageView imageNoLorvolin, ConstraintLayout layoutNoLorvolin, ConstraintLayout container,
      RecyclerView listSave, ContentLoadingProgressBar progressLoading, TextView textNoLorvolin,
      TextView textTitle, ConstraintLayout toolbarLorvoLin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInit = btnInit;
    this.imageNoLorvolin = imageNoLorvolin;
    this.layoutNoLorvolin = layoutNoLorvolin;
    this.container = container;
    this.listSave = listSave;
    this.progressLoading = progressLoading;
    this.textNoLorvolin = textNoLorvolin;
    this.textTitle = textTitle;
    this.toolbarLorvoLin = toolbarLorvoLin;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater lets parent provide layout params without attaching; the root is
   * then added by hand when attachToParent is true, which needs a non-null parent.
   */
  public static LorvoLinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lorvolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LorvoLinBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in the order written; if both list_save and text_title were missing, the
    // exception would name list_save because the block exits at the first null.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_init;
      TextView btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.image_no_lorvolin;
      ImageView imageNoLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (imageNoLorvolin == null) {
        break missingId;
      }

      id = R.id.layout_no_lorvolin;
      ConstraintLayout layoutNoLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLorvolin == null) {
        break missingId;
      }

      // The root is not searched for by id because ViewBindings.findChildViewById looks only
      // inside the root's children; a root that is not a ConstraintLayout makes this cast throw
      // ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.list_save;
      RecyclerView listSave = ViewBindings.findChildViewById(rootView, id);
      if (listSave == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_no_lorvolin;
      TextView textNoLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (textNoLorvolin == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The id is spelled toolbar_lorvoLin with a capital L, and the layout must declare it with
      // exactly that spelling for this lookup to succeed.
      id = R.id.toolbar_lorvoLin;
      ConstraintLayout toolbarLorvoLin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLorvoLin == null) {
        break missingId;
      }

      return new LorvoLinBinding((ConstraintLayout) rootView, btnBack, btnInit, imageNoLorvolin,
          layoutNoLorvolin, container, listSave, progressLoading, textNoLorvolin, textTitle,
          toolbarLorvoLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
