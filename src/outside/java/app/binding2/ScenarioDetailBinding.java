/*
 * Binds the scenario detail screen to a CallViewModel. It maps the inflated views into a 35-slot
 * array, keeps three click listeners and the view model, and fills texts, images and visibilities
 * from four LiveData values on that model. Setters and LiveData changes each set one bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * same lock and updates only the views whose masks overlap them. Bits 0x1 to 0x8 stand for the
 * scenario, current-role, call-status and sponsor LiveData; 0x10 for share, 0x20 for back, 0x40
 * for the view model, 0x80 for comment, and 0x100 for a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.protocol.model.Scenario;

import adapters.TextBindingAdapter;
import app.binding.ViewBindingsKt;
import app.viewmodel.CallStatus;
import app.viewmodel.CallViewModel;

public class ScenarioDetailBinding extends StoryDetailBinding {

    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final View dividerView;
    private final ImageView ticketImage;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings places each id-only view at the slot given here, so these indices must stay in
     * step with those read in the private constructor; slots 0 to 14 hold the views that carry
     * binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Views that have ids but no bindings, mapped to their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.layout_appbar, 15);
        sViewsWithIds.put(R.id.toolbar_collapsing, 16);
        sViewsWithIds.put(R.id.toolbar_scenario, 17);
        sViewsWithIds.put(R.id.btn_back, 18);
        sViewsWithIds.put(R.id.layout_titles, 19);
        sViewsWithIds.put(R.id.divider_2, 20);
        sViewsWithIds.put(R.id.image_notice_ic, 21);
        sViewsWithIds.put(R.id.layout_sponsor_and_ticket, 22);
        sViewsWithIds.put(R.id.divider_4, 23);
        sViewsWithIds.put(R.id.layout_sponsor, 24);
        sViewsWithIds.put(R.id.divider_5, 25);
        sViewsWithIds.put(R.id.layout_my_ticket, 26);
        sViewsWithIds.put(R.id.image_ticket, 27);
        sViewsWithIds.put(R.id.text_ticket_left_time, 28);
        sViewsWithIds.put(R.id.divider_1, 29);
        sViewsWithIds.put(R.id.layout_episode, 30);
        sViewsWithIds.put(R.id.divider_3, 31);
        sViewsWithIds.put(R.id.text_role_list, 32);
        sViewsWithIds.put(R.id.text_open_hint_title, 33);
        sViewsWithIds.put(R.id.text_open_hint, 34);
    }

    public ScenarioDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    private ScenarioDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 matches the LiveData registration slots 0 to 3 used below. Each array entry is
        // cast to the type the parent constructor takes, so a change of view type in the layout
        // fails here with ClassCastException.
        super(bindingComponent, view, 4, (ImageView) bindings[18], (ImageView) bindings[14],
                (TextView) bindings[6], (View) bindings[29], (View) bindings[20], (View) bindings[31],
                (View) bindings[23], (View) bindings[25], (ImageView) bindings[21],
                (RoundedImageView) bindings[1], (ImageView) bindings[27], (AppBarLayout) bindings[15],
                (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[19], (RecyclerView) bindings[12], (TextView) bindings[10],
                (TextView) bindings[34], (TextView) bindings[33], (TextView) bindings[32],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[28], (CollapsingToolbarLayout) bindings[16], (Toolbar) bindings[17],
                (TextView) bindings[3]);

        // Clears the binding tags that the layout placed on views with expressions, now that
        // mapBindings has found them.
        this.imageShare.setTag(null);
        this.textRole.setTag(null);
        this.imageCover.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutFooter.setTag(null);
        this.recyclerStory.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.ticketImage = (ImageView) bindings[7];
        this.ticketImage.setTag(null);
        this.textNotice.setTag(null);
        this.textDescription.setTag(null);
        this.textSubTitle.setTag(null);
        this.textScenarioTitle.setTag(null);
        this.textHeaderTitle.setTag(null);

        // invalidateAll schedules the first pass with bit 0x100, which overlaps every mask in
        // executeBindings, so every bound view is set once.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setShareClickListener(View.OnClickListener listener) {
        this.shareClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCommentClickListener(View.OnClickListener listener) {
        this.commentClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CallViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localMask;
        // Copying and clearing in one locked step means a bit set during this pass is kept for the
        // next pass instead of being lost.
        synchronized (this) {
            localMask = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener shareListener = shareClickListener;
        View.OnClickListener backListener = backClickListener;
        CallViewModel vm = viewModel;
        View.OnClickListener commentListener = commentClickListener;

        String scenarioTitle = null;
        String scenarioNotice = null;
        String scenarioImage = null;
        String scenarioSubTitle = null;
        String noticeText = null;
        String coinText = null;
        int noticeVisibility = 0;
        int sponsorVisibility = 0;
        String currentRoleText = null;
        int currentRoleVisibility = 0;
        CallStatus callStatus = null;

        // 0x14F joins the four LiveData bits, 0x40 and 0x100, so listener-only changes skip every
        // read. For example, after setShareClickListener alone the mask is 0x10, 0x10 & 0x14F is
        // 0, and only the share listener block runs.
        if ((localMask & 0x14F) != 0L) {
            if ((localMask & 0x141) != 0L) {
                LiveData<Scenario> scenarioData = vm != null ? vm.getScenario() : null;
                // Registering slot 0 makes later scenario changes reach onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, scenarioData);
                Scenario scenario = scenarioData != null ? scenarioData.getValue() : null;

                // With no view model or no scenario value, every text stays null and saveCount
                // stays 0, so the count string is still formatted, with 0.
                int saveCount = 0;
                if (scenario != null) {
                    scenarioTitle = scenario.getTitle();
                    scenarioNotice = scenario.getNotice();
                    scenarioImage = scenario.getImage();
                    saveCount = scenario.getSaveCount();
                    scenarioSubTitle = scenario.getSubTitle();
                    noticeText = scenario.getDescription();
                }

                // Only a non-null empty notice counts as empty: a null notice leaves the footer
                // visible (0), while an empty one hides it (8). replace turns each backslash
                // followed by n into one newline character.
                boolean noticeEmpty = false;
                if (scenarioNotice != null) {
                    noticeEmpty = scenarioNotice.isEmpty();
                    scenarioNotice = scenarioNotice.replace("\\n", "\n");
                }

                if ((localMask & 0x141) != 0L) {
                    localMask |= noticeEmpty ? 0x4000L : 0x2000L;
                }

                coinText = this.titleText.getResources().getString(R.string.main_episode_count, saveCount);
                // The description gets the same newline conversion, and a null description stays
                // null.
                noticeText = noticeText != null ? noticeText.replace("\\n", "\n") : null;
                noticeVisibility = noticeEmpty ? 8 : 0;
            }

            if ((localMask & 0x142) != 0L) {
                LiveData<Boolean> roleData = vm != null ? vm.getCurrentRole() : null;
                updateLiveDataRegistration(1, roleData);
                // safeUnbox turns a null value into false, so a missing role hides ticketImage (8)
                // and shows the register-role string on textRole.
                boolean isCurrentRole = ViewDataBinding.safeUnbox(roleData != null ? roleData.getValue() : null);

                if ((localMask & 0x142) != 0L) {
                    localMask |= isCurrentRole ? 0x400L : 0x200L;
                    localMask |= isCurrentRole ? 0x1000L : 0x800L;
                }

                currentRoleVisibility = isCurrentRole ? 0 : 8;
                currentRoleText = isCurrentRole
                        ? this.textRole.getResources().getString(R.string.main_current_role)
                        : this.textRole.getResources().getString(R.string.main_register_role);
            }

            if ((localMask & 0x144) != 0L) {
                LiveData<CallStatus> statusData = vm != null ? vm.getCallStatus() : null;
                updateLiveDataRegistration(2, statusData);
                // The status, null included, goes unchanged to ViewBindingsKt.setCallStatus on
                // recyclerStory.
                callStatus = statusData != null ? statusData.getValue() : null;
            }

            if ((localMask & 0x148) != 0L) {
                LiveData<Boolean> sponsorData = vm != null ? vm.getSponsorVisible() : null;
                updateLiveDataRegistration(3, sponsorData);
                // A null sponsor value also unboxes to false, which hides both imageShare and
                // layoutHeader.
                boolean isSponsor = ViewDataBinding.safeUnbox(sponsorData != null ? sponsorData.getValue() : null);

                if ((localMask & 0x148) != 0L) {
                    localMask |= isSponsor ? 0x10000L : 0x8000L;
                }

                sponsorVisibility = isSponsor ? 0 : 8;
            }
        }

        // Non-zero when the comment listener changed (0x80) or on a full invalidation (0x100).
        long unlockedMask = localMask & 0x180L;

        // Each block below applies one group of results only when its mask overlaps the flags;
        // every mask includes 0x100, so a full invalidation runs them all.
        if ((localMask & 0x120L) != 0L) {
            this.layoutHeader.setOnClickListener(backListener);
        }
        if ((localMask & 0x148L) != 0L) {
            this.imageShare.setVisibility(sponsorVisibility);
            this.layoutHeader.setVisibility(sponsorVisibility);
        }
        if (unlockedMask != 0L) {
            this.textRole.setOnClickListener(commentListener);
        }
        if ((localMask & 0x142L) != 0L) {
            TextBindingAdapter.setText(this.textRole, currentRoleText);
            this.ticketImage.setVisibility(currentRoleVisibility);
        }
        if ((localMask & 0x141L) != 0L) {
            ViewBindingsKt.loadImage(this.imageCover, scenarioImage);
            this.layoutFooter.setVisibility(noticeVisibility);
            TextBindingAdapter.setText(this.titleText, coinText);
            TextBindingAdapter.setText(this.textNotice, scenarioNotice);
            TextBindingAdapter.setText(this.textDescription, noticeText);
            TextBindingAdapter.setText(this.textSubTitle, scenarioSubTitle);
            TextBindingAdapter.setText(this.textScenarioTitle, scenarioTitle);
            // The same scenario title is written to both the header title and the scenario title
            // views.
            TextBindingAdapter.setText(this.textHeaderTitle, scenarioTitle);
        }
        if ((localMask & 0x110L) != 0L) {
            this.imageShare.setOnClickListener(shareListener);
        }
        if ((localMask & 0x144L) != 0L) {
            ViewBindingsKt.setCallStatus(this.recyclerStory, callStatus);
        }
        // Only the full-invalidation bit selects this block, because the divider's background
        // comes from a fixed resource array rather than a bound value.
        if ((localMask & 0x100L) != 0L) {
            View view = this.dividerView;
            ViewBindingsKt.setBackgroundShape(view, view.getResources().obtainTypedArray(R.array.blackDim20_0_0_8_8));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 alone already selects every block.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other slot returns
        // false and asks for no rebind.
        switch (localFieldId) {
            case 0: return onScenarioChanged((LiveData<Scenario>) object, fieldId);
            case 1: return onCurrentRoleChanged((LiveData<Boolean>) object, fieldId);
            case 2: return onCallStatusChanged((LiveData<CallStatus>) object, fieldId);
            case 3: return onSponsorChanged((LiveData<Boolean>) object, fieldId);
            default: return false;
        }
    }

    private boolean onScenarioChanged(LiveData<Scenario> data, int fieldId) {
        // Only fieldId 0, a change to the LiveData value, sets bit 0x1; returning true makes the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCurrentRoleChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCallStatusChanged(LiveData<CallStatus> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSponsorChanged(LiveData<Boolean> data, int fieldId) {
        // Bit 0x8 selects the sponsor visibility reads and updates in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
