/*
 * Concrete binding for the small story row; it splits a GenreItem's second-name-and-title pair
 * into the title and subtitle texts. Dirty bit 1 marks a new story and bit 2 a full rebind.
 * setStory and y set these bits, w reports whether any remain, and l clears the mask under the
 * lock and writes both texts when either bit is set. No observable fields are tracked, so C always
 * returns false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import app.viewmodel.GenreItem;
import ag.n_2;
import h0.b_2;

public class StorySmallItemBindingImpl extends StorySmallItemBinding {

  private static final i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps list_child_story to view index 3, the slot the constructor casts to the listStory
    // RecyclerView.
    sViewsWithIds.put(R.id.list_child_story, 3);
  }

  private final ConstraintLayout root;

  /**
   * Starts with every bit set; the constructor's call to y then sets it to 2.
   */
  private long mDirtyFlags = -1L;

  public StorySmallItemBindingImpl(e_2 bindingComponent, View root) {
    this(bindingComponent, root, B(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StorySmallItemBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    // Slots: 3 is the list, 2 the title, 1 the subtitle and 0 the root. The 0 passed as
    // _localFieldCount matches C, which observes nothing.
    super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.textTitle.setTag(null);
    this.textSubtitle.setTag(null);
    L(root);
    y();
  }

  @Override
  public boolean w() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void y() {
    synchronized (this) {
      // Assigning 2 replaces a pending bit 1 without loss, because l treats both bits alike
      // through mask 3.
      mDirtyFlags = 2;
    }
    G();
  }

  @Override
  protected boolean C(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setStory(GenreItem story) {
    this.mStory = story;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    d(6);
    super.G();
  }

  @Override
  protected void l() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setStory call during this pass leaves its bit set for the
      // next pass.
      mDirtyFlags = 0;
    }
    GenreItem story = mStory;
    n_2<String, String> secondNameAndTitle = null;
    String nSecondName = null;
    String nTitle = null;

    // Example: after setStory the mask is 1, and 1 & 3 = 1, so the pair is read, with c() going to
    // the subtitle and d() to the title; a null story or pair leaves both null, and the views are
    // still written.
    if ((dirtyFlags & 0x3L) != 0) {
      if (story != null) {
        secondNameAndTitle = story.getSecondNameAndTitle();
      }
      if (secondNameAndTitle != null) {
        nSecondName = secondNameAndTitle.c();
        nTitle = secondNameAndTitle.d();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      b_2.b(this.textTitle, nTitle);
      b_2.b(this.textSubtitle, nSecondName);
    }
  }
}
