/*
 * Abstract data-binding class for the fragment_current_info layout. It exposes the views that its
 * subclass binds, and it holds the CurrentInfoViewModel that the subclass reads when updating
 * views and handling clicks. inflate funnels through ViewDataBinding.inflateInternal, which
 * inflates the layout and returns the concrete binding registered for it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.currentinfo.CurrentInfoViewModel;

public abstract class CurrentInfoBinding extends ViewDataBinding {
  public final ConstraintLayout layoutHeader;

  public final TextView textStoryInfo;

  public final CircleImageView imageScenario;

  public final ImageView imageMove;

  public final ConstraintLayout layoutBlur;

  public final TextView textEpisodeCountProgress;

  public final TextView textEpisodeCountTotal;

  public final TextView textScenarioTitle;

  public final TextView textScenarioInfo;

  public final TextView textStoryTitle;

  public final TextView textLorvoLinPlace;

  /**
   * Assigned only through the subclass's setViewModel. It can be null until that is called, and
   * the subclass checks for null before each use.
   */
  protected CurrentInfoViewModel viewModel;

  /**
   * Receives every view the subclass maps, but keeps only the ones it exposes as fields.
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   * CurrentInfoBindingImpl passes 2, one for the scenario LiveData and one for the title LiveData.
   */
  protected CurrentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutHeader, TextView textStoryInfo, CircleImageView imageScenario,
      ImageView imageEpisode, ImageView imageMoveIcon, ImageView imageNow, ImageView imageMove,
      ImageView imageLorvoLin, ConstraintLayout layoutBlur, ConstraintLayout layoutEpisode,
      ConstraintLayout layoutHeaderBox, ConstraintLayout layoutPlayState,
      ConstraintLayout layoutScenarioInfo, ConstraintLayout layoutLorvoLin,
      TextView textEpisodeCountProgress, TextView textEpisodeCountTotal,
      TextView textScenarioTitle, TextView textScenarioInfo, TextView textStoryTitle,
      TextView textLorvoLinPlace, TextView textTitleEpisode, TextView textTitlePlayState,
      TextView textTitleStoryInfo, TextView textTitleLorvoLin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.textStoryInfo = textStoryInfo;
    this.imageScenario = imageScenario;
    this.imageMove = imageMove;
    this.layoutBlur = layoutBlur;
    this.textEpisodeCountProgress = textEpisodeCountProgress;
    this.textEpisodeCountTotal = textEpisodeCountTotal;
    this.textScenarioTitle = textScenarioTitle;
    this.textScenarioInfo = textScenarioInfo;
    this.textStoryTitle = textStoryTitle;
    this.textLorvoLinPlace = textLorvoLinPlace;
  }

  /**
   * The implementation stores the model, marks its views dirty and schedules a rebind, so views
   * refresh on the next frame rather than immediately.
   */
  public abstract void setViewModel(CurrentInfoViewModel viewModel);

  /**
   * Convenience overload that supplies the process-wide default binding component.
   */
  public static CurrentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes that the binding registered for R.layout.fragment_current_info is a
    // CurrentInfoBinding. When attachToRoot is true, the inflated layout is also added to root.
    return (CurrentInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_current_info, root,
              attachToRoot, component);
  }
}
