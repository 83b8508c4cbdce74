/*
 * Abstract data-binding base for the history list item. It inflates item_history and exposes its
 * text and image views. Subclasses such as ItemHistoryBindingImpl supply the setters that store
 * the scenario, checked and expanded values and schedule rebinds.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario;

public abstract class ItemHistoryBinding
  extends ViewDataBinding
{
  @Deprecated
  public static ItemHistoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The result is cast to ItemHistoryBinding, so a ClassCastException follows if the layout's
    // generated binding is of another type.
    return (ItemHistoryBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.item_history, paramViewGroup, paramBoolean, paramObject);
  }
  
  public static ItemHistoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Uses the default component registered on DataBindingUtil, which is null when none has been
    // set.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  public Boolean getChecked()
  {
    // Returns the last value given to setChecked, or null before any call. ItemHistoryBindingImpl
    // treats null as false when binding.
    return this.checked;
  }
  
  public abstract void setChecked(Boolean paramBoolean);
  
  public abstract void setExpanded(Boolean paramBoolean);
  
  public abstract void setScenario(PlayScenario paramPlayScenario);
  
  public final TextView statusText;
  public final ImageView checkIcon;
  public final RoundedImageView thumbnailImage;
  public final TextView episodeText;
  public final TextView progressText;
  public final TextView titleText;
  protected Boolean expanded;
  protected PlayScenario scenario;
  protected Boolean checked;
  /**
   * The positional parameters line up with the view-array slots chosen in ItemHistoryBindingImpl,
   * so their order must stay in step with it.
   */
  protected ItemHistoryBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, ImageView paramImageView1, ImageView paramImageView2, RoundedImageView paramRoundedImageView, ImageView paramImageView3, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4)
  {
    super(paramObject, paramView, paramInt);
    this.statusText = paramTextView1;
    this.checkIcon = paramImageView1;
    this.thumbnailImage = paramRoundedImageView;
    this.episodeText = paramTextView2;
    this.progressText = paramTextView3;
    this.titleText = paramTextView4;
  }
}
