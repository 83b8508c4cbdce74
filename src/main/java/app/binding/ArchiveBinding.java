/*
 * Holds typed references to the back button, asset list and toolbar of the activity_archive
 * layout. It can be built by inflating that layout or from a root that is already inflated. Both
 * paths end in bind, which looks up each view below the root and throws on the first one that is
 * absent, so every field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ArchiveBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final RecyclerView assetList;

  public final ConstraintLayout toolbarArchive;

  private ArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView assetList, @NonNull ConstraintLayout toolbarArchive) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.assetList = assetList;
    this.toolbarArchive = toolbarArchive;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing parent still lets it build layout
    // params for that parent. Attaching, if asked, is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // For example, with btn_back found but list_asset absent, id still holds R.id.list_asset at
      // the break, so the message ends with list_asset's resource name.
      id = R.id.list_asset;
      RecyclerView assetList = ViewBindings.findChildViewById(rootView, id);
      if (assetList == null) {
        break missingId;
      }

      id = R.id.toolbar_archive;
      ConstraintLayout toolbarArchive = ViewBindings.findChildViewById(rootView, id);
      if (toolbarArchive == null) {
        break missingId;
      }

      return new ArchiveBinding((ConstraintLayout) rootView, backButton, assetList,
          toolbarArchive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
