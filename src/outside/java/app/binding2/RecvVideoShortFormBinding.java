/*
 * Abstract binding for the received short-form video message item. It stores the item's views and
 * a PlayFriend variable. inflate goes through ViewDataBinding.inflateInternal with
 * item_msg_recv_video_short_form and casts to this type. A concrete subclass implements setFriend
 * to store the friend and schedule a rebind that writes the friend's data into the views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RecvVideoShortFormBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass's executeBindings can read the value that setFriend stored.
     */
    protected PlayFriend friend;
    public final View divider;
    public final CircleImageView profileImage;
    public final ImageView videoThumbnail;
    public final ConstraintLayout videoLayout;
    public final TextView nameText;
    /**
     * Views are matched by position. image1 becomes profileImage, imageVideoThumbnail becomes
     * videoThumbnail, layoutVideo becomes videoLayout, and name becomes nameText. cardImage and
     * image2 are not stored in any field.
     */
    protected RecvVideoShortFormBinding(Object _bindingComponent, View _root, int _localFieldCount,CardView cardImage, View divider, CircleImageView image1, ImageView image2, ImageView imageVideoThumbnail,
            ConstraintLayout layoutVideo, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.profileImage = image1;
        this.videoThumbnail = imageVideoThumbnail;
        this.videoLayout = layoutVideo;
        this.nameText = name;
    }

    public static RecvVideoShortFormBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecvVideoShortFormBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast requires the binding created for this layout to extend this class.
        return (RecvVideoShortFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_video_short_form, root, attachToRoot, component);
    }

    /**
     * Implementations store the friend and request a rebind so the profile image and name follow
     * it.
     */
    public abstract void setFriend(PlayFriend friend);
}
