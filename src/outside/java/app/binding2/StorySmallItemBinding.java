/*
 * Abstract data-binding base for a small story row: a RecyclerView of stories, a title and a
 * subtitle, plus the GenreItem being shown. setStory is left to the subclass, and inflation goes
 * through ViewDataBinding with the item_story_small layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import app.viewmodel.GenreItem;

public abstract class StorySmallItemBinding extends ViewDataBinding {
  public final RecyclerView listStory;

  public final TextView textTitle;

  public final TextView textSubtitle;

  /**
   * Protected so that a subclass's setStory and update pass can store and read it.
   */
  protected GenreItem mStory;

  protected StorySmallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listStory, TextView textTitle, TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listStory = listStory;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  public abstract void setStory(GenreItem story);

  public static StorySmallItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses f_2.d() as the component when the caller does not pass one.
    return inflate(inflater, root, attachToRoot, f_2.d());
  }

  @Deprecated
  public static StorySmallItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes item_story_small produces a binding of this type.
    return (StorySmallItemBinding) ViewDataBinding.x(inflater, R.layout.item_story_small, root,
        attachToRoot, component);
  }
}
