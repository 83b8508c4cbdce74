/*
 * Declares the data-binding contract for the calling fragment's layout: eight views taken from the
 * constructor's arguments, plus PlayFriend and CallInfo variables whose setters concrete
 * subclasses implement. Either inflate method builds the binding from the calling layout through
 * ViewDataBinding.inflateInternal; the shorter one passes DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;
import com.jalnelia.picka_english.data.protocol.model.CallInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CallingFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView avatarImage;
    public final ImageView statusImage;
    public final CircleImageView profileImage;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView timeText;
    public final TextView nameText;

    /**
     * These hold the values for the layout's expressions and stay null until a subclass setter
     * stores them.
     */
    protected PlayFriend friend;
    protected CallInfo callInfo;

    protected CallingFragmentBinding(Object bindingComponent, View view, int view_id,
                                     TextView textReceiverName, ImageView overlayDim,
                                     ImageView imageMask, Guideline guideStart,
                                     Guideline guideRight, Guideline guideBottom,
                                     CircleImageView imageBg,
                                     ImageView imagePhone, ImageView imageProfile,
                                     LinearLayout layoutName,
                                     ConstraintLayout rootLayout, TextView textCallTime,
                                     TextView textCallName) {
        // Fields are filled by argument position rather than by name, so titleText holds the view
        // passed as textReceiverName and iconImage the one passed as imageProfile; any change to
        // the argument order has to be mirrored in these assignments.
        super(bindingComponent, view, view_id);
        this.titleText = textReceiverName;
        this.avatarImage = overlayDim;
        this.statusImage = imageMask;
        this.profileImage = imageBg;
        this.iconImage = imageProfile;
        this.rootLayout = rootLayout;
        this.timeText = textCallTime;
        this.nameText = textCallName;
    }

    public static CallingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot) {
        return inflate(inflater, parent, isRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_calling, parent, isRoot, bindingComponent);
    }

    public abstract void setCallInfo(CallInfo callInfo);

    public abstract void setFriend(PlayFriend friend);
}
