/*
 * Binds a LorvoLin item and an "experienced" flag onto a detail row layout. Each setter stores its
 * value, sets a dirty bit under the lock, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the bits and applies only the view groups whose inputs
 * changed. Bit 0x1 marks the item, 0x2 the experienced flag, and 0x4, set by invalidateAll, forces
 * both groups. The constructor resolves 15 views from the root and ends with invalidateAll, so the
 * first pass binds everything.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.model.LorvoLin;
import adapters.BackgroundBindingAdapter;
import adapters.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.ViewBindingsKt;
import resources.DrawableResources;

public class LorvoLinDetailBinding extends SaveExperiencedItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor
     * reaches invalidateAll, which replaces the value with 0x4.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Each id is mapped to the slot that mapBindings fills in the bindings array; slots 10 to
        // 14 hold these id-only views, which the constructor casts to the guidelines, divider and
        // title and time-leap layouts.
        sViewsWithIds.put(R.id.guide_1, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.layout_time_leap, 12);
        sViewsWithIds.put(R.id.guide_2, 13);
        sViewsWithIds.put(R.id.divider_1, 14);
    }

    public LorvoLinDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, slots 0 through 14, and it must cover the highest
        // index used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LorvoLinDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order; a wrong slot
        // index either throws ClassCastException or wires a field to the wrong view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[6],
                (View) bindings[14], (Guideline) bindings[10], (Guideline) bindings[13],
                (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[7],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[11],
                (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[1]);

        // These ten are the views executeBindings writes to; their tags are reset to null once
        // mapBindings has resolved them.
        rootLayout.setTag(null);
        imageProfile.setTag(null);
        imageIndicator1.setTag(null);
        imageIndicator2.setTag(null);
        layoutGifticon.setTag(null);
        layoutDescription.setTag(null);
        textTitle.setTag(null);
        textContents.setTag(null);
        textExpiredTime.setTag(null);
        textValue.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int index) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void setExperienced(Boolean viewModel) {
        this.experienced = viewModel;
        synchronized (this) {
            // The bit is set inside the lock so it cannot be lost between executeBindings reading
            // the flags and clearing them.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setItem(LorvoLin lorvoLin) {
        this.item = lorvoLin;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step; a setter called during the rest of
            // this pass sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LorvoLin item = this.item;
        Boolean experienced = this.experienced;
        // define colors
        int colorCoral = R.color.colorCoral;

        String textContents = null;

        int viewVisibleTitle = 0;

        int viewVisibleDescription = 0;

        int textColorExpiredTime = 0;
        int imageTintIndication2 = 0;
        Drawable imageViewSrcCompat1 = null;
        Drawable backgroundConstraint = null;

        boolean typeIsPast = false;

        boolean descriptionIsEmpty = false;

        boolean expanded = false;
        LorvoLin.LorvoLinType lorvoLinType = null;
        String description = null;
        String title = null;
        // bit 0x1: item changed
        long frameLongs = dirtyFlags & 0x5L;
        // Mask 0x5 means the item changed or invalidateAll ran. With a null item, type,
        // description and title stay null and expanded stays false, giving a down arrow, the
        // expand label, a hidden textTitle and the enabled background with coral colors.
        if (frameLongs != 0) {
            if (item != null) {
                lorvoLinType = item.getType();
                description = item.getDescription();
                title = item.getTitle();
                expanded = item.isExpanded();
            }
            if (frameLongs != 0) {
                if (expanded) {
                    dirtyFlags |= 0x10 | 0x40;
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x8 | 0x20;
                    dirtyFlags |= 0x80;
                }
            }
            // define boolean
            typeIsPast = lorvoLinType == LorvoLin.LorvoLinType.PAST;
            // True only for an empty string; a null description leaves layoutDescription visible.
            descriptionIsEmpty = "".equals(description);

            // view bindings
            imageViewSrcCompat1 = expanded ? DrawableResources.getDrawable(imageProfile.getContext(), R.drawable.ic_arrow_up) : DrawableResources.getDrawable(imageProfile.getContext(), R.drawable.ic_arrow_down);
            // The local textContents shadows the view field, so the view is reached through this.
            textContents = expanded ? this.textContents.getResources().getString(R.string.lorvolin_detail_description_fold) : this.textContents.getResources().getString(R.string.lorvolin_detail_description_expand);
            // textTitle shows the description (set below) and is visible only while expanded;
            // textValue shows the title.
            viewVisibleTitle = expanded ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 0x5L) != 0) {
                if (typeIsPast) {
                    dirtyFlags |= 0x400 | 0x1000;
                    dirtyFlags |= 0x40000;
                } else {
                    dirtyFlags |= 0x200 | 0x800;
                    dirtyFlags |= 0x20000;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= descriptionIsEmpty ? 0x4000 : 0x2000;
            }

            // Only the PAST type gets the disabled background and greyCC tint and time color;
            // every other type, including null, gets button_time_leap and coral.
            if (typeIsPast) {
                backgroundConstraint = DrawableResources.getDrawable(rootLayout.getContext(), R.drawable.background_save_item_disable);
            } else {
                backgroundConstraint = DrawableResources.getDrawable(rootLayout.getContext(), R.drawable.button_time_leap);
            }
            if (typeIsPast) {
                imageTintIndication2 = getColorFromResource(this.imageIndicator2, R.color.greyCC);
            } else {
                imageTintIndication2 = getColorFromResource(this.imageIndicator2, R.color.colorCoral);
            }
            if (typeIsPast) {
                textColorExpiredTime = getColorFromResource(this.textExpiredTime, R.color.greyCC);
            } else {
                textColorExpiredTime = getColorFromResource(this.textExpiredTime, R.color.colorCoral);
            }
            viewVisibleDescription = descriptionIsEmpty ? View.GONE : View.VISIBLE;
        }
        String stringFontName = null;

        boolean checkTypePast = false;
        boolean checkResult = false;
        int textColorValue2 = 0;

        // bit 0x2: experienced changed
        frameLongs = dirtyFlags & 0x6L;
        if (frameLongs != 0) {
            // safeUnbox turns a null Boolean into false.
            checkTypePast = ViewDataBinding.safeUnbox(experienced);

            if (frameLongs != 0) {
                if (checkTypePast) {
                    dirtyFlags |= 0x10000;
                    dirtyFlags |= 0x100000;
                    dirtyFlags |= 0x400000;
                } else {
                    dirtyFlags |= 0x8000;
                    dirtyFlags |= 0x80000;
                    dirtyFlags |= 0x200000;
                }
            }
            // set String and Colors
            stringFontName = textValue.getResources().getString(checkTypePast ? R.string.font_bold : R.string.font_regular);
            // colorCoral holds a color resource id. When experienced is true the title is coral
            // and bold and imageIndicator1 is shown; otherwise it is black33, regular and hidden.
            textColorValue2 = getColorFromResource(this.textValue, checkTypePast ? colorCoral : R.color.black33);
            // set visibility
            checkResult = checkTypePast;
        }
        // The item-derived values are written only under 0x1 or 0x4; in other passes the locals
        // keep their defaults and must not reach the views.
        if ((dirtyFlags & 0x5L) != 0) {
            // background and image source
            BackgroundBindingAdapter.setBackground(this.rootLayout, backgroundConstraint);
            ImageBindingAdapter.setImageDrawable(this.imageProfile, imageViewSrcCompat1);
            // image tint
            ViewBindingsKt.setTintColor(this.imageIndicator2, imageTintIndication2);
            // text colors
            ViewBindingsKt.setTextColorValue(this.textExpiredTime, textColorExpiredTime);
            this.layoutDescription.setVisibility(viewVisibleDescription);
            TextBindingAdapter.setText(this.textTitle, description);
            this.textTitle.setVisibility(viewVisibleTitle);
            TextBindingAdapter.setText(this.textContents, textContents);
            TextBindingAdapter.setText(this.textValue, title);
        }
        // The experienced group runs under 0x2 or 0x4, independently of the item group.
        if ((dirtyFlags & 0x6L) != 0) {
            // view visibility
            imageIndicator1.setVisibility(checkResult ? View.VISIBLE : View.GONE);
            ViewBindingsKt.setTextColorValue(this.textValue, textColorValue2);
            ViewBindingsKt.setFontByName(this.textValue, stringFontName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 lies within both masks 0x5 and 0x6, so the next pass
            // rebinds every view.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
