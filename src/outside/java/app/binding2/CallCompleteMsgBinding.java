/*
 * Declares the data-binding contract for the completed-call message row: three views taken from
 * the constructor's arguments by position, and a PlayFriend variable whose setter a concrete
 * subclass implements. Both inflate methods end in ViewDataBinding.inflateInternal with this row's
 * layout, and the shorter one passes DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CallCompleteMsgBinding extends ViewDataBinding {

    public final CircleImageView profileImage;
    public final TextView nameText;
    public final TextView messageText;

    protected PlayFriend friend;

    protected CallCompleteMsgBinding(Object bindingComponent, View view, int view_id,
                                     CircleImageView imageBg, ImageView imageProfile,
                                     TextView textReceiverName, TextView textGone) {
        // Arguments map to fields by position, not by name: imageBg fills profileImage and
        // textGone fills messageText.
        super(bindingComponent, view, view_id);
        this.profileImage = imageBg;
        this.nameText = textReceiverName;
        this.messageText = textGone;
    }

    public static CallCompleteMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot) {
        return inflate(inflater, parent, isRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallCompleteMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_call_complete, parent, isRoot, bindingComponent);
    }

    /**
     * Returns the friend last stored in the protected field, or null before any has been stored.
     */
    public PlayFriend getFriend() {
        return friend;
    }

    public abstract void setFriend(PlayFriend friend);
}
