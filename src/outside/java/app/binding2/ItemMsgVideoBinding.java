/*
 * Abstract data-binding base for the item_msg_video layout that keeps the video thumbnail image
 * and its container as fields. It declares no binding variables. Callers only inflate it through
 * ViewDataBinding.inflateInternal, with the default component unless one is passed, and then use
 * the two views directly.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class ItemMsgVideoBinding extends ViewDataBinding {

  public final ImageView imageVideoThumbnail;

  public final ConstraintLayout layoutVideo;

  protected ItemMsgVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardImage, ImageView imagePlay, ImageView imageVideoThumbnail,
      ConstraintLayout layoutVideo, TextView textClickHear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageVideoThumbnail = imageVideoThumbnail;
    this.layoutVideo = layoutVideo;
  }

  public static ItemMsgVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot controls whether the inflated tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_video, root, attachToRoot, component);
  }
}
