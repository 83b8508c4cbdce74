/*
 * Gives typed access to the views of the item_save_lock layout: a lock image, a lock layout and an
 * episode label. inflate builds the tree and hands it to bind. bind resolves the children by id
 * and returns an instance, or throws a NullPointerException naming the first absent id.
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

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class SaveLockItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ConstraintLayout layoutLock;

  /**
   * Same object as the root: bind assigns the cast root view here rather than looking up an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textLockEpisode;

  private SaveLockItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLock,
      @NonNull ConstraintLayout layoutLock, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView textLockEpisode) {
    this.rootView = rootView;
    this.imageLock = imageLock;
    this.layoutLock = layoutLock;
    this.contentLayout = contentLayout;
    this.textLockEpisode = textLockEpisode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_save_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveLockItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.image_lock;
      ImageView imageLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      ConstraintLayout layoutLock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.layout_lock. No break can occur before the next
      // lookup resets id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_lock_episode;
      TextView textLockEpisode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLockEpisode == null) {
        break missingId;
      }

      return new SaveLockItemBinding((ConstraintLayout) rootView, imageLock, layoutLock,
          contentLayout, textLockEpisode);
    }
    // The message uses the resource name of the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
