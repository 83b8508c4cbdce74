/*
 * Binds the views of the activity_inventory layout to typed fields. inflate creates the tree and
 * delegates to bind. bind resolves six required children by id in a fixed order and returns the
 * binding only when all six are present; otherwise it throws with the name of the missing id. The
 * root is held privately and reached through getRoot, while the children are public final fields
 * fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class InventoryActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final LinearLayout layoutUnavailableGifticon;

  /**
   * Typed as RecyclerView, so the view at list_gifticon must be a RecyclerView or a subclass, or
   * the cast in bind throws.
   */
  @NonNull
  public final RecyclerView listGifticon;

  @NonNull
  public final TextView textUnavailableGifticon;

  /**
   * The view with id toolbar_inventory, which must be a ConstraintLayout; it is distinct from the
   * root even though both share that type.
   */
  @NonNull
  public final ConstraintLayout toolbarInventory;

  private InventoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout layoutFragment,
      @NonNull LinearLayout layoutUnavailableGifticon, @NonNull RecyclerView listGifticon,
      @NonNull TextView textUnavailableGifticon, @NonNull ConstraintLayout toolbarInventory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutFragment = layoutFragment;
    this.layoutUnavailableGifticon = layoutUnavailableGifticon;
    this.listGifticon = listGifticon;
    this.textUnavailableGifticon = textUnavailableGifticon;
    this.toolbarInventory = toolbarInventory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind always receives the layout's own root, never
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException before binding starts.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, so when several ids are missing only the first one reached is
    // reported; btn_back is checked first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.layout_unavailable_gifticon;
      LinearLayout layoutUnavailableGifticon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUnavailableGifticon == null) {
        break missingId;
      }

      id = R.id.list_gifticon;
      RecyclerView listGifticon = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listGifticon == null) {
        break missingId;
      }

      id = R.id.text_unavailable_gifticon;
      TextView textUnavailableGifticon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableGifticon == null) {
        break missingId;
      }

      id = R.id.toolbar_inventory;
      ConstraintLayout toolbarInventory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarInventory == null) {
        break missingId;
      }

      // The root cast comes only after every child was found, so a wrong root type yields
      // ClassCastException only when all the children exist.
      return new InventoryActivityBinding((ConstraintLayout) rootView, btnBack, layoutFragment,
          layoutUnavailableGifticon, listGifticon, textUnavailableGifticon, toolbarInventory);
    }
    // id still names the lookup that failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
