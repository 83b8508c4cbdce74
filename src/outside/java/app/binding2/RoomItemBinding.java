/*
 * Declares the binding for the item_room layout, which holds an included profile-grid binding,
 * three exposed text views, and a PlayRoom that subclasses store in mPlayRoom through setRoom.
 * inflate passes the layout id to the data binding library and casts the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom;

public abstract class RoomItemBinding extends ViewDataBinding {

    /**
     * The binding of the layout included for the profile images, created together with this one.
     */
    @NonNull
    public final CircleImageGridBinding mIncludedProfile;
    @NonNull
    public final TextView textRecentMessage;
    @NonNull
    public final TextView textRoomTitle;
    @NonNull
    public final TextView textUnreadCount;
    @Nullable
    protected PlayRoom mPlayRoom;

    protected RoomItemBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull Guideline guide1
            , @NonNull Guideline guide2
            , @NonNull CircleImageGridBinding includedProfile
            , @NonNull TextView textRecentMessage
            , @NonNull TextView textRecvTime
            , @NonNull TextView textRoomTitle
            , @NonNull TextView textUnreadCount
    ) {
        // localFieldCount is forwarded as the number of fields the concrete binding may observe.
        super(bindingComponent, root, localFieldCount);
        this.mIncludedProfile = includedProfile;
        this.textRecentMessage = textRecentMessage;
        this.textRoomTitle = textRoomTitle;
        this.textUnreadCount = textUnreadCount;
    }

    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RoomItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_room, root, attachToRoot, bindingComponent);
    }

    /**
     * null is accepted. The concrete binding marks the room dirty and requests a rebind.
     */
    public abstract void setRoom(@Nullable PlayRoom PlayRoom);
}
