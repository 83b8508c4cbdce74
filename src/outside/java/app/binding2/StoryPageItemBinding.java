/*
 * Abstract data-binding class for the item_story_page layout, whose only exposed view is a
 * RecyclerView. inflate funnels through ViewDataBinding.inflateInternal with the default binding
 * component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public abstract class StoryPageItemBinding extends ViewDataBinding {
  public final RecyclerView recyclerStoryPages;

  /**
   * _localFieldCount is passed through unchanged to ViewDataBinding, which sizes its observer
   * slots from it.
   */
  protected StoryPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerStoryPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerStoryPages = recyclerStoryPages;
  }

  public static StoryPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes that the binding registered for R.layout.item_story_page extends this
    // class.
    return (StoryPageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_story_page, root,
              attachToRoot, component);
  }
}
