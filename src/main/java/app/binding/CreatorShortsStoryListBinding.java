/*
 * Binds the views of the fragment_creator_shorts_story_list layout to typed fields. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child by id and casts it.
 * It then either returns a binding holding every view or throws, naming the first id it could not
 * find. All references are set once in the constructor, so callers read the fields and getRoot
 * only after inflate or bind has returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class CreatorShortsStoryListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreatorShortsStoryEmpty;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * A constraint-layout Group, so a visibility change on it applies to the views it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group creatorShortsStoryEmpty;

  @NonNull
  public final RecyclerView listCreatorShortsStory;

  @NonNull
  public final TextView textCreatorShortsStoryEmpty;

  private CreatorShortsStoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreatorShortsStoryEmpty, @NonNull ConstraintLayout layoutRoot,
      @NonNull Group creatorShortsStoryEmpty, @NonNull RecyclerView listCreatorShortsStory,
      @NonNull TextView textCreatorShortsStoryEmpty) {
    this.rootView = rootView;
    this.btnCreatorShortsStoryEmpty = btnCreatorShortsStoryEmpty;
    this.layoutRoot = layoutRoot;
    this.creatorShortsStoryEmpty = creatorShortsStoryEmpty;
    this.listCreatorShortsStory = listCreatorShortsStory;
    this.textCreatorShortsStoryEmpty = textCreatorShortsStoryEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorShortsStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is always
    // false here and is done below by hand; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_creator_shorts_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking any required id fails
    // here, after any attach has already happened.
    return bind(root);
  }

  @NonNull
  public static CreatorShortsStoryListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the constructor
    // only ever receives a complete set of views.
    missingId: {
      id = R.id.btn_creator_shorts_story_empty;
      TextView btnCreatorShortsStoryEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCreatorShortsStoryEmpty == null) {
        break missingId;
      }

      // layoutRoot is the root itself rather than a child, so it needs no lookup or missing check;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.creator_shorts_story_empty;
      Group creatorShortsStoryEmpty = (Group) ViewBindings.findChildViewById(rootView, id);
      if (creatorShortsStoryEmpty == null) {
        break missingId;
      }

      id = R.id.list_creator_shorts_story;
      RecyclerView listCreatorShortsStory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listCreatorShortsStory == null) {
        break missingId;
      }

      id = R.id.text_creator_shorts_story_empty;
      TextView textCreatorShortsStoryEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCreatorShortsStoryEmpty == null) {
        break missingId;
      }

      return new CreatorShortsStoryListBinding((ConstraintLayout) rootView,
          btnCreatorShortsStoryEmpty, layoutRoot, creatorShortsStoryEmpty, listCreatorShortsStory,
          textCreatorShortsStoryEmpty);
    }
    // Reached only through a break, with id still holding the id that failed; for example, if the
    // group is absent, id is R.id.creator_shorts_story_empty and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
