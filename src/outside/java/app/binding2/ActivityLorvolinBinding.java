/*
 * Maps the activity_lorvolin layout onto non-null view fields. inflate creates the tree and passes
 * it to bind, which checks seven child ids in a fixed order and fails on the first one that is
 * absent. Otherwise it builds the binding from the found views and the root cast to
 * ConstraintLayout. Any change to the layout's ids or view types has to be matched here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

/**
 * Views of activity_lorvolin. btn_init and text_no_lorvolin must exist for bind to succeed, though
 * no field keeps them.
 */
public final class ActivityLorvolinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout layoutNoLorvolin;

  @NonNull
  public final RecyclerView listSave;

  @NonNull
  public final ContentLoadingProgressBar progressLoading;

  @NonNull
  public final Toolbar toolbarLorvoLin;

  private ActivityLorvolinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnInit, @NonNull ConstraintLayout layoutNoLorvolin,
      @NonNull RecyclerView listSave, @NonNull ContentLoadingProgressBar progressLoading,
      @NonNull TextView textNoLorvolin, @NonNull Toolbar toolbarLorvoLin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutNoLorvolin = layoutNoLorvolin;
    this.listSave = listSave;
    this.progressLoading = progressLoading;
    this.toolbarLorvoLin = toolbarLorvoLin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLorvolinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params. If attachToParent is true the
    // view is added by hand on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_lorvolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLorvolinBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup breaks out of the labeled
    // block, the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches beneath rootView. A view found under this id but of another
      // type fails the cast at this assignment instead of reporting a missing id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_init;
      TextView btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.layout_no_lorvolin;
      ConstraintLayout layoutNoLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLorvolin == null) {
        break missingId;
      }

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

      // The id spelling toolbar_lorvoLin, with its capital L, must match the layout exactly or
      // bind throws.
      id = R.id.toolbar_lorvoLin;
      Toolbar toolbarLorvoLin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLorvoLin == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing id is reported before
      // a wrong root type would be.
      return new ActivityLorvolinBinding((ConstraintLayout) rootView, btnBack, btnInit,
          layoutNoLorvolin, listSave, progressLoading, textNoLorvolin, toolbarLorvoLin);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a layout without list_save passes the first three lookups, breaks at the fourth,
    // and the message names list_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
