/*
 * Abstract data binding for the story detail screen. It exposes the app bar, collapsing toolbar,
 * cover image, divider views, layout sections, story list and text views as public final fields,
 * and it keeps three click listeners and a CallViewModel as protected variables. A subclass built
 * for the layout supplies the views through the constructor and implements the four setters that
 * store those variables. Callers obtain an instance through inflate, whose short form adds
 * DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

import app.viewmodel.CallViewModel;

public abstract class StoryDetailBinding extends ViewDataBinding {

  /**
   * Holds the value passed to setBackClick; it is null until a listener is set and may be set back
   * to null.
   */
  @Nullable
  protected View.OnClickListener mBackClick;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RoundedImageView imageCover;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View dividerCenter;

  /**
   * Protected so the subclass implementing setViewModel can keep and read it; it is null until
   * set.
   */
  @Nullable
  protected CallViewModel mViewModel;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ConstraintLayout layoutComment;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerStory;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textEpisode;

  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textShare;

  /**
   * Holds the value passed to setShareClick and starts as null.
   */
  @Nullable
  protected View.OnClickListener mShareClick;

  /**
   * Holds the value passed to setCommentClick and starts as null.
   */
  @Nullable
  protected View.OnClickListener mCommentClick;

  @NonNull
  public final TextView textTitle;

  /**
   * Views are matched to parameters purely by position, so a subclass must pass them in exactly
   * this order; swapping two views of the same type would compile but bind the wrong ones.
   */
  protected StoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, ImageView imageShare, TextView textTitle, View dividerTop,
      View dividerBottom, View dividerLeft, View dividerRight, View dividerCenter,
      ImageView imageAppLogo, RoundedImageView imageCover, ImageView imageExtra1,
      AppBarLayout appBar, ConstraintLayout layoutExtra, ConstraintLayout layoutHeader,
      ConstraintLayout layoutBody, ConstraintLayout layoutFooter, ConstraintLayout layoutAction,
      ConstraintLayout layoutComment, ConstraintLayout layoutBottom, RecyclerView recyclerStory,
      TextView textEpisode, TextView textAuthor, TextView textExtra1, TextView textExtra2,
      TextView textCount, TextView textLikeCount, TextView textComment, TextView textShare,
      CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, TextView textHeaderTitle) {
    // Only the views with public fields are assigned; the assignment order here does not matter,
    // because each field is final and set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.imageShare = imageShare;
    this.textTitle = textTitle;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.dividerCenter = dividerCenter;
    this.imageCover = imageCover;
    this.appBar = appBar;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.layoutFooter = layoutFooter;
    this.layoutAction = layoutAction;
    this.layoutComment = layoutComment;
    this.layoutBottom = layoutBottom;
    this.recyclerStory = recyclerStory;
    this.textEpisode = textEpisode;
    this.textAuthor = textAuthor;
    this.textCount = textCount;
    this.textLikeCount = textLikeCount;
    this.textComment = textComment;
    this.textShare = textShare;
    this.collapsingToolbar = collapsingToolbar;
    this.textHeaderTitle = textHeaderTitle;
  }

  /**
   * Each of these four setters accepts null, and the implementing subclass decides how the stored
   * value reaches the views.
   */
  public abstract void setBackClick(@Nullable View.OnClickListener mBackClick);

  public abstract void setShareClick(@Nullable View.OnClickListener mShareClick);

  public abstract void setCommentClick(@Nullable View.OnClickListener mCommentClick);

  public abstract void setViewModel(@Nullable CallViewModel viewModel);

  @NonNull
  public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_story_detail and returns its binding, attaching the view
    // to root only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_story_detail, root, attachToRoot, component);
  }
}
