/*
 * Fills one settings row from a SettingItem model: the title shows the item's content, and the
 * item's type decides which of the icon, switch and description views are visible. setModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the flags under a
 * lock, and when either bit is present it recomputes all four view updates together.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import com.jalnelia.picka_english.ui.feature.setting.SettingType;
import setting.SettingItem;

public class SettingItemBinding2 extends SettingItemBinding {

    private final ConstraintLayout rootLayout;
    private final ImageView iconImage;

    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, mapBindings fills just the five slots 0 to 4, which the private
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SettingItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SettingItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Switch) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.switchToggle.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setModel(SettingItem model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localMask;
        synchronized (this) {
            localMask = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SettingItem modelItem = mModel;
        String modelContent = null;
        int descriptionVisibility = 0;
        Object modelType = null;
        int iconDescriptionFlag = 0;
        int toggleVisibility = 0;

        int resolvedIconVisibility = 8;
        boolean resolvedIconFlag = false;
        boolean resolvedToggleVisibility = false;

        // Mask 3 means the model changed or everything was invalidated. A null model leaves both
        // content and type null, so neither type matches.
        if ((localMask & 3L) != 0L) {
            if (modelItem != null) {
                modelContent = modelItem.getContent();
                modelType = modelItem.getType();
            }

            boolean isVersionType = modelType == SettingType.VERSION;
            boolean isVibrationType = modelType == SettingType.VIBRATION;

            if ((localMask & 0x10L) != 0L) {
                localMask |= isVersionType ? 0x8L : 0x4L;
            }
            if ((localMask & 3L) != 0L) {
                localMask |= isVersionType ? 0x80L : 0x40L;
            }
            if ((localMask & 3L) != 0L) {
                // The bits added here record which type case applies; 0x10, added for any
                // non-vibration type, enables the block further down that picks the icon
                // visibility from the version check.
                localMask |= isVibrationType ? (0x20L | 0x200L) : (0x10L | 0x100L);
            }

            resolvedToggleVisibility = isVibrationType;
            resolvedIconFlag = isVersionType;

            // Worked cases: VIBRATION gives switch 0, description 8 and icon 8; VERSION gives
            // switch 8, description 0 and icon 8; any other type, or none, gives switch 8,
            // description 8 and icon 0.
            toggleVisibility = isVibrationType ? 0 : 8;
            // modelType is reused to carry the content string, which becomes the title text below.
            modelType = modelContent;
            descriptionVisibility = isVersionType ? 0 : 8;
        }

        // The icon is hidden for the version and vibration rows
        if ((localMask & 0x10L) != 0L) {
            iconDescriptionFlag = resolvedIconFlag ? 8 : 0;
        }

        // For a vibration row, 0x10 was never added, so the previous block is skipped and this
        // line alone sets the icon to 8.
        if ((localMask & 3L) != 0L) {
            iconDescriptionFlag = resolvedToggleVisibility ? 8 : iconDescriptionFlag;
            resolvedIconVisibility = iconDescriptionFlag;
        }

        if ((localMask & 3L) != 0L) {
            this.iconImage.setVisibility(resolvedIconVisibility);
            this.switchToggle.setVisibility(toggleVisibility);
            TextBindingAdapter.setText(this.titleText, (String) modelType);
            this.descriptionText.setVisibility(descriptionVisibility);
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
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2, which passes the
            // same mask of 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation here, so only setModel and invalidateAll ever
        // schedule a rebind.
        return false;
    }
}
