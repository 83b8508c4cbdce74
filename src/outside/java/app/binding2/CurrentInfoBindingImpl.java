/*
 * Concrete binding for the fragment_current_info layout. The constructor locates all 25 view slots
 * with mapBindings, clears the tags that were used to find them, creates three click listeners and
 * forces a full first binding. mDirtyFlags tracks what must be refreshed: 0x1 means the scenario
 * LiveData changed, 0x2 the title LiveData changed, 0x4 a new view model was set, and 0x8 a full
 * invalidation. executeBindings takes a snapshot of these bits, re-reads only what they call for,
 * re-registers LiveData observers and pushes the values into views. onClick routes each listener's
 * source id to a method of the current view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jalnelia.picka_english.BR;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;
import app.callback.ClickListener;
import app.ui.currentinfo.CurrentInfoViewModel;

public class CurrentInfoBindingImpl extends CurrentInfoBinding implements ClickListener.ClickCallback {
  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for views that are located by id. Slots 0 to 7
   * are left for the root and the views found by their tags, and this table fills slots 8 to 24.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_header, 8);
    sViewsWithIds.put(R.id.image_scenario, 9);
    sViewsWithIds.put(R.id.text_title_story_info, 10);
    sViewsWithIds.put(R.id.image_move, 11);
    sViewsWithIds.put(R.id.layout_blur, 12);
    sViewsWithIds.put(R.id.layout_scenario_info, 13);
    sViewsWithIds.put(R.id.layout_episode, 14);
    sViewsWithIds.put(R.id.image_episode, 15);
    sViewsWithIds.put(R.id.text_title_episode, 16);
    sViewsWithIds.put(R.id.text_episode_count_progress, 17);
    sViewsWithIds.put(R.id.text_episode_count_total, 18);
    sViewsWithIds.put(R.id.layout_play_state, 19);
    sViewsWithIds.put(R.id.image_now, 20);
    sViewsWithIds.put(R.id.text_title_play_state, 21);
    sViewsWithIds.put(R.id.layout_time_leap, 22);
    sViewsWithIds.put(R.id.image_time_leap, 23);
    sViewsWithIds.put(R.id.text_title_time_leap_place, 24);
  }

  /**
   * Slot 0 of the bindings array, the layout's root view. Its tag is cleared like the other mapped
   * views.
   */
  private final ConstraintLayout layoutRoot;
  // listeners
  private final android.view.View.OnClickListener callbackClose;
  /**
   * Each ClickListener keeps a source id and passes it back to onClick. The ids are 1 for the
   * scenario header, 2 for close and 3 for next, and onClick's switch must use the same numbers.
   */
  private final android.view.View.OnClickListener callbackNext;
  private final android.view.View.OnClickListener callbackScenario;

  /**
   * Starts at -1 so that every bit is set and hasPendingBindings reports true before anything
   * runs. The constructor's invalidateAll then replaces this value with 8.
   */
  private long mDirtyFlags = -1L;

  public CurrentInfoBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The slot count of 25 is one more than the highest index, 24, that sViewsWithIds assigns.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private CurrentInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2 reserves observer slots 0 and 1. updateLiveDataRegistration and
    // onFieldChange use those same slot numbers.
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (TextView) bindings[7],
        (CircleImageView) bindings[2], (ImageView) bindings[15], (ImageView) bindings[11],
        (ImageView) bindings[20], (ImageView) bindings[9], (ImageView) bindings[23],
        (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[8],
        (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[22],
        (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[5],
        (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6],
        (TextView) bindings[16], (TextView) bindings[21], (TextView) bindings[10],
        (TextView) bindings[24]);
    // Clears the layout tags that mapBindings used to locate these views, so the views are left
    // with no tag.
    this.layoutHeader.setTag(null);
    this.textStoryInfo.setTag(null);
    this.imageScenario.setTag(null);
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.textScenarioTitle.setTag(null);
    this.textScenarioInfo.setTag(null);
    this.textStoryTitle.setTag(null);
    this.textLorvoLinPlace.setTag(null);
    // Associates this binding with the root view so that the binding can later be retrieved from
    // that view.
    setRootTag(root);
    // listeners
    callbackClose = new ClickListener(this, 2);
    callbackNext = new ClickListener(this, 3);
    callbackScenario = new ClickListener(this, 1);
    // Runs last so that the listeners already exist when the first executeBindings attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Setting only 0x8 still drives a complete pass. 8 & 0xd and 8 & 0xe are both non-zero, so
        // both LiveData values are read, and 8 & 0x8 attaches the listeners and backgrounds.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one used by the writers in setViewModel, onChangeScenario and
    // onChangeTitle.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration: 0 for the scenario
    // LiveData and 1 for the title LiveData. Any other value is ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeScenario((LiveData<PlayScenario>) object, fieldId);
        case 1 :
            return onChangeTitle((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScenario(LiveData<PlayScenario> Scenario, int fieldId) {
    // A LiveData change arrives with BR._all. Only that case marks bit 0x1 and returns true, and
    // other field ids leave the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
    // Same pattern as the scenario handler, but it marks bit 0x2 so that only the title text is
    // refreshed.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(CurrentInfoViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 is contained in both 0xd and 0xe. A new view model therefore re-reads both
        // LiveData sources and re-registers their observers, but it does not set the listeners
        // again, because those depend only on 0x8.
        mDirtyFlags |= 0x4L;
    }
    // Notifies observers of variable id 4, the same id that setVariable accepts for the view
    // model.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is handled. Any other id returns false so the caller can tell the
    // variable was not applied.
    if (4 == variableId) {
        setViewModel((CurrentInfoViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset inside the lock. A change that arrives during this pass
    // therefore sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelScenarioScenarioTitle = null;
    com.jalnelia.picka_english.data.db.room.entity.PlayScenario viewModelScenarioF = null;
    androidx.lifecycle.LiveData<com.jalnelia.picka_english.data.db.room.entity.PlayScenario> viewModelScenario = null;
    java.lang.String viewModelTitleF = null;
    CurrentInfoViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

    // 0xf covers all four bits, so the LiveData reads are skipped entirely when nothing relevant
    // is dirty.
    if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines 0x1, 0x4 and 0x8, meaning the scenario changed, a model was set or
            // everything was invalidated. If only the title changed (0x2), 0x2 & 0xd is 0 and the
            // scenario views keep their values.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel != null ? viewModel.getScenarioLiveData() : null
                    viewModelScenario = ((viewModel) != null) ? viewModel.getScenarioLiveData() : null;
                    // Moves observer slot 0 to the current scenario LiveData. Passing null, when
                    // there is no view model, removes any earlier registration.
                    updateLiveDataRegistration(0, viewModelScenario);

                    // read viewModel.getScenarioLiveData().getValue()
                    viewModelScenarioF = (viewModelScenario != null) ? viewModelScenario.getValue() : null;

                    // read viewModel.getScenarioLiveData().getValue().getScenarioTitle()
                    viewModelScenarioScenarioTitle = (viewModelScenarioF != null) ? viewModelScenarioF.getScenarioTitle() : null;
            }
            // 0xe combines 0x2, 0x4 and 0x8, so a scenario-only change (0x1) leaves the title
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel != null ? viewModel.getTitleLiveData() : null
                    viewModelTitle = ((viewModel) != null) ? viewModel.getTitleLiveData() : null;
                    // Moves observer slot 1 to the title LiveData so that later title updates
                    // reach onChangeTitle.
                    updateLiveDataRegistration(1, viewModelTitle);

                    // read viewModel.getTitleLiveData().getValue()
                    viewModelTitleF = (viewModelTitle != null) ? viewModelTitle.getValue() : null;
            }
    }
    // Runs only when bit 0x8 is set, which happens on invalidateAll. Listeners and corner
    // backgrounds are therefore applied once per full invalidation and not on every data change.
    if ((dirtyFlags & 0x8L) != 0) {
        this.layoutHeader.setOnClickListener(callbackScenario);
        ViewBindingsKt.applyCornerBackground(this.layoutHeader, this.layoutHeader.getResources().obtainTypedArray(R.array.whiteDim2_15));
        ViewBindingsKt.applyCornerBackground(this.textStoryInfo, this.textStoryInfo.getResources().obtainTypedArray(R.array.coral_24_24_24_0));
        this.textStoryInfo.setOnClickListener(callbackNext);
        this.imageScenario.setOnClickListener(callbackClose);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // When there is no view model or the LiveData has no value, viewModelScenarioF is null and
        // null is handed to each of these setters.
        ViewBindingsKt.setRoleImage(this.imageScenario, viewModelScenarioF);
        ViewBindingsKt.setPlayStatus(this.textScenarioTitle, viewModelScenarioF);
        ViewBindingsKt.setRoleName(this.textScenarioInfo, viewModelScenarioF);
        TextViewBindingAdapter.setText(this.textStoryTitle, viewModelScenarioScenarioTitle);
    }
    // viewModelTitleF is null when there is no view model or no title value, and that null is
    // passed to setText.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.textLorvoLinPlace, viewModelTitleF);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
    boolean viewModelNull = false;
    switch (sourceId) {
      case 1: {
        CurrentInfoViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNull = (viewModel) != null;
        if (viewModelNull) {
            LiveData<PlayScenario> viewModelScenario = viewModel.getScenarioLiveData();
            if (viewModelScenario != null) {
                // Passes whatever the scenario LiveData holds at the moment of the click, which
                // may be null if it has no value yet.
                viewModel.onScenarioSelected(viewModelScenario.getValue());
            }
        }
        break;
      }
      case 2: {
        CurrentInfoViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNull = (viewModel) != null;
        if (viewModelNull) {
            viewModel.onCloseClick();
        }
        break;
      }
      case 3: {
        CurrentInfoViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNull = (viewModel) != null;
        if (viewModelNull) {
            viewModel.onNextClick();
        }
        break;
      }
    }
  }
}
