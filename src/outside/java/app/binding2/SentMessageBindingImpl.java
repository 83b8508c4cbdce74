/*
 * Implements the sent message binding for a layout with no variables or expressions. It maps the
 * root and four views found by id into slots, passes them to SentMessageBinding, and tracks only
 * whether a rebind is pending. dirtyFlags is always changed under the instance lock: invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;

public class SentMessageBindingImpl extends SentMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from these ids and slot 0 is the root, giving the size of 5 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.text_message_sent_body, 1);
    sViewsWithIds.put(R.id.card_image, 2);
    sViewsWithIds.put(R.id.image_message_sent, 3);
    sViewsWithIds.put(R.id.lottie_message_sent, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set until the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public SentMessageBindingImpl(@NonNull DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, ViewDataBinding.mapBindings(bindable, root, 5, sIncludes, sViewsWithIds));
  }

  private SentMessageBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
    // Slots are reordered to match the parent constructor: card, image, animation and then body
    // text.
    super(bindable, root, 0
        , (CardView) bindings[2]
        , (ImageView) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (EmojiTextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind so the binding reports pending work until executed.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions, so only the flag is cleared.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so nothing here marks the binding dirty.
    return false;
  }
}
