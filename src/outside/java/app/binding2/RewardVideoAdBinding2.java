/*
 * Binds a reward-video-ad screen to a PowerViewModel and three lists (names, urls, ids), and
 * redoes only the work that a change affects. Setters and LiveData change callbacks OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears that mask and adds
 * branch bits for the values the current loading, ad-state and full-charge outcomes need. It reads
 * the view model's LiveData, registering observers in slots 0 to 3, and writes text, colour, font,
 * visibility, background and image only to views whose masks matched. Five of the six view writes
 * depend on the ad-state bit 0x2.
 */
package app.binding2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import adapter.BindingAdapters;
import app.currency.SpannableTextFormatter;
import app.power.PowerViewModel;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.protocol.model.PowerInfo;
import com.jalnelia.picka_english.ui.feature.shop.freeproduct.videoad.AdAvailability;
import id.AppUtils;

import java.util.List;

public class RewardVideoAdBinding2 extends RewardVideoAdBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids without binding expressions to slots 6 to 12 of the bindings array; slots 0 to
     * 5 hold the bound views found by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_reward_video_ad, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.image_battery, 8);
        sViewsWithIds.put(R.id.text_battery, 9);
        sViewsWithIds.put(R.id.divider_1, 10);
        sViewsWithIds.put(com.google.android.material.R.id.guideline, 11);
        sViewsWithIds.put(R.id.layout_battery, 12);
    }
    // Bits mark which bound values must be refreshed on the next executeBindings()
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0; its tag is cleared so it is not mistaken for an unbound
     * view.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public RewardVideoAdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds 13 views under root (slots 0 to 12) and hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RewardVideoAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local slots: loading, adState, powerInfo and message,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[10]
            , (Guideline) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Toolbar) bindings[6]
            );
        // Binding tags are cleared from the bound views once they have been located.
        this.textTitle.setTag(null);
        this.imageIndicator2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textLabel2.setTag(null);
        this.textLabel3.setTag(null);
        this.textLabel4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x100 alone. Every view-writing mask in executeBindings contains
     * 0x100, so this one bit forces a full rebind. Bit map: 0x1 loading, 0x2 ad state, 0x4 power
     * info, 0x8 message, 0x10 names, 0x20 urls, 0x40 view model, 0x80 ids.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter or LiveData callback, means a rebind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAvailable(LiveData<Boolean> ViewModelAvailable, int fieldId) {
        // Only a change reported with fieldId 0 marks the loading bit; any other id returns false
        // and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Power info feeds only the battery image, via bit 0x4.
     */
    private boolean onChangeViewModelPowerInfo(androidx.lifecycle.x_2<PowerInfo> ViewModelPowerInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ad state uses bit 0x2, which five of the six view masks include.
     */
    private boolean onChangeViewModelAdState(androidx.lifecycle.x_2<AdAvailability> ViewModelAdState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Message text is read only while loading, for the button's loading label.
     */
    private boolean onChangeViewModelMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // loading, 1 adState, 2 powerInfo, 3 message. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvailable((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAdState((androidx.lifecycle.x_2<AdAvailability>) object, fieldId);
            case 2 :
                return onChangeViewModelPowerInfo((androidx.lifecycle.x_2<PowerInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setNames(@Nullable List<String> names) {
        this.names = names;
        synchronized(this) {
            // Names affect only the content label, whose mask 0x152 includes 0x10.
            mDirtyFlags |= 0x10L;
        }
        // Announces the change under property id 3 before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in the battery-image mask 0x1c6 only; ids maps a power level to a drawable.
     */
    @Override
    public void setIds(@Nullable List<Integer> ids) {
        this.ids = ids;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x40 is in every mask except 0x120, so a new view model rebinds every view but the info
     * label.
     */
    @Override
    public void setViewModel(@Nullable PowerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Urls reach only textLabel4, through mask 0x120.
     */
    @Override
    public void setUrls(@Nullable List<String> urls) {
        this.urls = urls;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change arriving during binding sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> viewModelNames = names;
        List<String> viewModelUrls = urls;
        PowerViewModel viewModelValue = viewModel;
        List<Integer> viewModelIds = ids;
        // The info label depends only on urls and full invalidation. The urls are woven into the
        // info string with coral colouring.
        Spanned infoText = (dirtyFlags & 0x120L) != 0L
                ? SpannableTextFormatter.INSTANCE.formatWithList(
                        textLabel4.getResources().getString(R.string.reward_video_ad_info), viewModelUrls,
                        R.color.colorCoral, false)
                : null;
        boolean loading;
        LiveData adStateData;
        String batteryText;
        boolean fullCharge;
        int batteryTextColor;
        boolean unavailable;
        AdAvailability adState;
        String batteryFont;
        int batteryTextVisibility;
        // 0x1df covers every source bit except urls. If none is set, all derived values fall to
        // their defaults in the final else.
        if ((dirtyFlags & 0x1dfL) != 0L) {
            // 0x14b gathers the inputs of the loading flag: loading, ad state, message, view model
            // and full invalidation.
            long loadingFlags = dirtyFlags & 0x14bL;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loadingData;
                if (viewModelValue != null) {
                    loadingData = viewModelValue.isLoading();
                } else {
                    loadingData = null;
                }
                // Registers an observer on the loading LiveData in slot 0; passing null drops any
                // earlier registration.
                updateLiveDataRegistration(0, loadingData);
                // A missing view model or a null value both give loading false.
                loading = safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (loading) {
                        // Branch bits: 0x10000000 means the loading message is needed, and
                        // 0x8000000 means the idle text, and so the full-charge check, is needed.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // When the button state will be recomputed, 0x80000000 records that the
                // not-loading path needs the unavailable flag.
                if ((dirtyFlags & 0x143L) != 0L) {
                    dirtyFlags |= loading ? 0x100000000L : 0x80000000L;
                }
            } else {
                loading = false;
            }
            // 0x1d6 holds every bit that needs the ad state. Message-only and urls-only changes
            // skip this and may read it later.
            if ((dirtyFlags & 0x1d6L) != 0L) {
                if (viewModelValue != null) {
                    adStateData = viewModelValue.getAdState();
                } else {
                    adStateData = null;
                }
                // Registers the ad-state LiveData in slot 1.
                updateLiveDataRegistration(1, adStateData);
                if (adStateData != null) {
                    adState = (AdAvailability) adStateData.getValue();
                } else {
                    adState = null;
                }
                // 0x152 covers the button state, battery label and content label, the consumers of
                // the unavailable flag.
                if ((dirtyFlags & 0x152L) != 0L) {
                    unavailable = adState == AdAvailability.UNAVAILABLE;
                    // 0x200000 marks that the battery image is not the full-charge one. 0x400 then
                    // picks the disabled drawable and 0x200 the power-based one.
                    if ((dirtyFlags & 0x200000L) != 0L) {
                        if (unavailable) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x152L) != 0L) {
                        if (unavailable) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // Marks which of the battery label's text, colour and font branches are taken.
                    if ((dirtyFlags & 0x142L) != 0L) {
                        if (unavailable) {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x100000L | 0x40000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x20000000L;
                        }
                    }
                    if ((dirtyFlags & 0x142L) != 0L) {
                        if (unavailable) {
                            AppUtils appUtils = AppUtils.INSTANCE;
                            // When unavailable, the battery label shows a need-init string filled
                            // with the time-of-day text; otherwise it shows a get-battery prompt.
                            batteryText = appUtils.formatStringWithText(R.string.reward_video_ad_need_init,
                                    appUtils.getTimeOfDayText());
                        } else {
                            batteryText = textLabel3.getResources().getString(R.string.reward_video_ad_get_battery);
                        }
                        batteryFont = textLabel3.getResources()
                                .getString(unavailable ? R.string.font_regular : R.string.font_bold);
                        if (unavailable) {
                            batteryTextColor = getColorFromResource(textLabel3, R.color.grey66);
                        } else {
                            batteryTextColor = getColorFromResource(textLabel3, io.adbrix.sdk.R.color.white);
                        }
                    } else {
                        batteryTextColor = 0;
                        batteryText = null;
                        batteryFont = null;
                    }
                } else {
                    batteryTextColor = 0;
                    unavailable = false;
                    batteryText = null;
                    batteryFont = null;
                }
                // 0x1c6 covers power info, ids, ad state, view model and full invalidation, the
                // inputs to the battery image.
                long fullChargeFlags = dirtyFlags & 0x1c6L;
                if (fullChargeFlags != 0L) {
                    fullCharge = adState == AdAvailability.FULL_CHARGE;
                    if (fullChargeFlags != 0L) {
                        if (fullCharge) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    // The idle button text also needs full charge, and only when not loading.
                    if ((dirtyFlags & 0x8000000L) != 0L) {
                        dirtyFlags |= fullCharge ? 0x4000000L : 0x2000000L;
                    }
                } else {
                    fullCharge = false;
                }
                // The battery label is hidden only in the AVAILABLE state and shown for every
                // other state, null included.
                long availableFlags = dirtyFlags & 0x142L;
                if (availableFlags != 0L) {
                    boolean available = safeUnbox(adState == AdAvailability.AVAILABLE);
                    if (availableFlags != 0L) {
                        dirtyFlags |= available ? 0x1000L : 0x800L;
                    }
                    batteryTextVisibility = available ? View.GONE : View.VISIBLE;
                } else {
                    batteryTextVisibility = 0;
                }
            } else {
                batteryTextColor = 0;
                batteryTextVisibility = 0;
                adState = null;
                unavailable = false;
                adStateData = null;
                batteryText = null;
                batteryFont = null;
                fullCharge = false;
            }
        } else {
            batteryTextColor = 0;
            batteryTextVisibility = 0;
            adState = null;
            unavailable = false;
            loading = false;
            adStateData = null;
            batteryText = null;
            batteryFont = null;
            fullCharge = false;
        }
        String buttonIdleText;
        String buttonText;
        // Second pass for the button text. It reads the ad state here when the first block skipped
        // it. Example: only message changes (0x8) while not loading. 0x1d6 misses 0x8, so adState
        // stays null, 0x8000000 is set, and the ad state is fetched at this point.
        if ((dirtyFlags & 0x98000000L) != 0L) {
            if ((dirtyFlags & 0x88000000L) != 0L) {
                if (viewModelValue != null) {
                    adStateData = viewModelValue.getAdState();
                }
                updateLiveDataRegistration(1, adStateData);
                if (adStateData != null) {
                    adState = (AdAvailability) adStateData.getValue();
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    unavailable = adState == AdAvailability.UNAVAILABLE;
                    if ((dirtyFlags & 0x200000L) != 0L) {
                        if (unavailable) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x152L) != 0L) {
                        if (unavailable) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x142L) != 0L) {
                        if (unavailable) {
                            dirtyFlags = dirtyFlags | 0x10000L | 0x100000L | 0x40000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x20000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x8000000L) != 0L) {
                    fullCharge = adState == AdAvailability.FULL_CHARGE;
                    if ((dirtyFlags & 0x1c6L) != 0L) {
                        if (fullCharge) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    if ((dirtyFlags & 0x8000000L) != 0L) {
                        dirtyFlags |= fullCharge ? 0x4000000L : 0x2000000L;
                    }
                    // Idle button text: the exchange-battery string at full charge, otherwise
                    // get-power.
                    if (fullCharge) {
                        buttonIdleText = textTitle.getResources().getString(R.string.reward_video_ad_exchange_battery);
                    } else {
                        buttonIdleText = textTitle.getResources().getString(R.string.reward_video_ad_get_power);
                    }
                } else {
                    buttonIdleText = null;
                }
            } else {
                buttonIdleText = null;
            }
            // Only while loading is the message LiveData observed (slot 3). Its value is formatted
            // into the loading string.
            if ((dirtyFlags & 0x10000000L) != 0L) {
                LiveData<String> messageData;
                if (viewModelValue != null) {
                    messageData = viewModelValue.getLoadingMessage();
                } else {
                    messageData = null;
                }
                updateLiveDataRegistration(3, messageData);
                String message = messageData != null ? messageData.getValue() : null;
                // A null message is still passed to getString, which formats it into the loading
                // string.
                buttonText = textTitle.getResources().getString(R.string.reward_video_ad_loading, message);
            } else {
                buttonText = null;
            }
        } else {
            buttonText = null;
            buttonIdleText = null;
        }
        // While loading the button shows the loading text, otherwise the idle text
        if ((dirtyFlags & 0x14bL) != 0L) {
            if (!loading) {
                buttonText = buttonIdleText;
            }
        } else {
            buttonText = null;
        }
        // The button is disabled while loading or when the ad is unavailable, and enabled only
        // when neither holds.
        long buttonStateFlags = dirtyFlags & 0x143L;
        TypedArray buttonBackground;
        boolean buttonEnabled;
        if (buttonStateFlags != 0L) {
            boolean buttonDisabled;
            if (loading) {
                buttonDisabled = true;
            } else {
                buttonDisabled = unavailable;
            }
            if (buttonStateFlags != 0L) {
                if (buttonDisabled) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x800000L;
                }
            }
            buttonEnabled = !buttonDisabled;
            // The background is a typed array picked by state: grey when disabled, coral when
            // enabled. BindingAdapters.setCornerBackground applies it.
            Resources resources = textTitle.getResources();
            if (buttonDisabled) {
                buttonBackground = resources.obtainTypedArray(R.array.greyE6_24_24_24_0);
            } else {
                buttonBackground = resources.obtainTypedArray(R.array.coral_24_24_24_0);
            }
        } else {
            buttonBackground = null;
            buttonEnabled = false;
        }
        // Recomputes unavailable for the battery image when the earlier blocks did not. Example:
        // only power info changes (0x4). 0x152 misses 0x4, so unavailable stays false, but 0x1c6
        // matches. If the ad state is not full charge, 0x200000 is set and unavailable is read
        // here, choosing 0x400 or 0x200.
        long unavailableFlags = dirtyFlags & 0x200000L;
        if (unavailableFlags != 0L) {
            unavailable = adState == AdAvailability.UNAVAILABLE;
            if (unavailableFlags != 0L) {
                if (unavailable) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x152L) != 0L) {
                if (unavailable) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                if (unavailable) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L | 0x40000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x20000000L;
                }
            }
        }
        Spanned contentText;
        // The names list is woven into the content string in black only when the ad is not
        // unavailable; the unavailable case is handled below.
        if ((dirtyFlags & 0x2000L) != 0L) {
            contentText = SpannableTextFormatter.INSTANCE.formatWithList(
                    textLabel2.getResources().getString(R.string.reward_video_ad_content), viewModelNames,
                    io.adbrix.sdk.R.color.black, true);
        } else {
            contentText = null;
        }
        int batteryImageRes;
        // Power info is read only when the ad is not unavailable. It indexes the ids list for the
        // battery drawable.
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData powerInfoData;
            if (viewModelValue != null) {
                powerInfoData = viewModelValue.getPowerInfo();
            } else {
                powerInfoData = null;
            }
            // Registers the power-info LiveData in slot 2.
            updateLiveDataRegistration(2, powerInfoData);
            PowerInfo powerInfo;
            if (powerInfoData != null) {
                powerInfo = (PowerInfo) powerInfoData.getValue();
            } else {
                powerInfo = null;
            }
            // A missing power info counts as power 0.
            int power = powerInfo != null ? powerInfo.getPower() : 0;
            // An index outside ids, or a null ids list, makes getFromList return null. safeUnbox
            // turns that into 0, meaning no drawable id.
            batteryImageRes = safeUnbox(viewModelIds != null ? getFromList(viewModelIds, power) : null);
        } else {
            batteryImageRes = 0;
        }
        // Without the not-full-charge bit, the power-based id is dropped. The unavailable state
        // overrides it with the disabled battery drawable.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (unavailable) {
                batteryImageRes = R.drawable.img_battery_disabled;
            }
        } else {
            batteryImageRes = 0;
        }
        long contentFlags = dirtyFlags & 0x152L;
        if (contentFlags != 0L) {
            // Unavailable shows a today-end message with one emphasised word instead of the
            // names-based content.
            if (unavailable) {
                contentText = SpannableTextFormatter.INSTANCE.formatWithEmphasis(
                        textLabel2.getResources().getString(R.string.reward_video_ad_today_end),
                        textLabel2.getResources().getString(R.string.reward_video_ad_today_end_emphasize_word),
                        io.adbrix.sdk.R.color.black, true);
            }
        } else {
            contentText = null;
        }
        long batteryImageFlags = dirtyFlags & 0x1c6L;
        // Example: FULL_CHARGE always shows the full battery drawable. AVAILABLE with power 3
        // shows ids.get(3). UNAVAILABLE shows the disabled drawable.
        int batteryImage = batteryImageFlags != 0L
                ? fullCharge ? R.drawable.img_battery_10 : batteryImageRes
                : 0;
        // Enabled state and background share mask 0x143, so they always change together.
        if ((dirtyFlags & 0x143L) != 0L) {
            this.textTitle.setEnabled(buttonEnabled);
            BindingAdapters.setCornerBackground(this.textTitle, buttonBackground);
        }
        // The button text mask 0x14b is 0x143 plus the message bit, since the message alters only
        // the text.
        if ((dirtyFlags & 0x14bL) != 0L) {
            TextViewBindingAdapter.setText(this.textTitle, buttonText);
        }
        // BindingAdapters.loadImageRes receives 0 when no drawable was chosen.
        if (batteryImageFlags != 0L) {
            BindingAdapters.loadImageRes(this.imageIndicator2, batteryImage);
        }
        if (contentFlags != 0L) {
            TextViewBindingAdapter.setText(this.textLabel2, contentText);
        }
        // Text, colour, visibility and font of the battery label all come from the ad state, so
        // they share one mask and update as a unit.
        if ((dirtyFlags & 0x142L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel3, batteryText);
            this.textLabel3.setTextColor(batteryTextColor);
            this.textLabel3.setVisibility(batteryTextVisibility);
            BindingAdapters.bindFontByName(this.textLabel3, batteryFont);
        }
        // Written only when urls or full invalidation changed; view-model changes never touch this
        // label.
        if ((dirtyFlags & 0x120L) != 0L) {
            TextViewBindingAdapter.setText(this.textLabel4, infoText);
        }
    }
}
