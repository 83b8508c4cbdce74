/*
 * Abstract data-binding base for a list screen. It exposes the back button, divider, a nested
 * GifticonDetailBinding, the content layout and the recycler list as final fields. A subclass
 * supplies the views mapped from its layout to the constructor, which passes the binding
 * component, root and observable field count on to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityListBinding extends ViewDataBinding {

  public final ImageView buttonBack;

  public final View viewDivider;

  public final GifticonDetailBinding toolbarBinding;

  public final ConstraintLayout layoutContent;

  public final RecyclerView recyclerList;

  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonBack, View viewDivider, GifticonDetailBinding toolbarBinding,
      ConstraintLayout layoutContent, RecyclerView recyclerList, TextView textCoins,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.viewDivider = viewDivider;
    this.toolbarBinding = toolbarBinding;
    this.layoutContent = layoutContent;
    this.recyclerList = recyclerList;
  }
}
