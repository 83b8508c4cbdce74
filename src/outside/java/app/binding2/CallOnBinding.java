/*
 * Abstract data-binding base for the fragment_call_on layout. It holds the call screen's cancel
 * button, actor images, background images, progress bar and text views, plus the PlayFriend
 * variable the layout binds. Callers obtain an instance through inflate, which goes through
 * ViewDataBinding.inflateInternal, and then supply data with setPlayFriend. The constructor only
 * stores views; writing PlayFriend values into them is left to the implementation.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CallOnBinding extends ViewDataBinding {

  public final ImageView btnCancelCall;

  public final CircleImageView imageActorVoice;

  public final CircleImageView imageActorFace;

  public final ImageView imageBackground;

  public final ImageView imageBackgroundDim;

  public final ConstraintLayout layoutRoot;

  public final ContentLoadingProgressBar progressLoading;

  public final TextView textActorNameVoice;

  public final TextView textActorNameFace;

  public final TextView textCallTimeFace;

  public final TextView textCallTimeVoice;

  public final TextView textUserScript;

  /**
   * Stored by the implementation's setPlayFriend and read when bindings execute; it stays null
   * until set.
   */
  protected PlayFriend mPlayFriend;

  protected CallOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancelCall, Guideline guideImageActor, Guideline guideUserMessages,
      CircleImageView imageActorVoice, CircleImageView imageActorFace, ImageView imageBackground,
      ImageView imageBackgroundDim, ConstraintLayout layoutRoot,
      ContentLoadingProgressBar progressLoading, TextView textActorNameVoice,
      TextView textActorNameFace, TextView textCallTimeFace, TextView textCallTimeVoice,
      TextView textUserScript) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelCall = btnCancelCall;
    this.imageActorVoice = imageActorVoice;
    this.imageActorFace = imageActorFace;
    this.imageBackground = imageBackground;
    this.imageBackgroundDim = imageBackgroundDim;
    this.layoutRoot = layoutRoot;
    this.progressLoading = progressLoading;
    this.textActorNameVoice = textActorNameVoice;
    this.textActorNameFace = textActorNameFace;
    this.textCallTimeFace = textCallTimeFace;
    this.textCallTimeVoice = textCallTimeVoice;
    this.textUserScript = textUserScript;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the views at
   * once.
   */
  public abstract void setPlayFriend(PlayFriend playFriend);

  public static CallOnBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallOnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to root. The generic return of
    // inflateInternal is taken as CallOnBinding here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_on, root, attachToRoot, component);
  }
}
