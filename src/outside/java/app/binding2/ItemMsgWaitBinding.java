/*
 * Declares the data-binding holder for item_msg_wait. It exposes left and right image views, their
 * two containing layouts and four wait-time text views. The constructor receives every view the
 * layout binds, including guidelines, thumbnails and title texts, but keeps only those eight as
 * fields. The static inflate methods go through ViewDataBinding, which creates the binding mapped
 * to this layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMsgWaitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final TextView textWaitTime1;

  @NonNull
  public final TextView textWaitTime2;

  @NonNull
  public final TextView textWaitTime3;

  @NonNull
  public final TextView textWaitTime4;

  /**
   * Arguments are matched by position, not by name, so a caller that passes views in a different
   * order puts the wrong view into a field without any error unless the types differ.
   */
  protected ItemMsgWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideCenter, CircleImageView imageIcon, ImageView imageThumbnail1,
      ImageView imageThumbnail2, ImageView imageLeft, ImageView imageRight,
      ConstraintLayout layoutLeft, ConstraintLayout layoutRight, ConstraintLayout layoutTymMsg,
      ConstraintLayout layoutWaitTime, ConstraintLayout layoutWillMsg, TextView textWaitTime1,
      TextView textWaitTime2, TextView textWaitTime3, TextView textWaitTime4,
      TextView textMainTitle, TextView textMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.textWaitTime1 = textWaitTime1;
    this.textWaitTime2 = textWaitTime2;
    this.textWaitTime3 = textWaitTime3;
    this.textWaitTime4 = textWaitTime4;
  }

  @NonNull
  public static ItemMsgWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload with the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The result is cast to this type, which holds only if the item_msg_wait layout's binding
    // class extends ItemMsgWaitBinding.
    return ViewDataBinding.<ItemMsgWaitBinding>inflateInternal(inflater, R.layout.item_msg_wait, root, attachToRoot, bindingComponent);
  }
}
