/*
 * Declares the data-binding contract for a sound message row: play, pause and stop buttons, a
 * progress seek bar and two time labels, all taken from the constructor's arguments by position.
 * Both inflate methods end in ViewDataBinding.inflateInternal with the sound row layout; the
 * shorter one passes the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class SoundMsgBinding extends ViewDataBinding {

    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView stopButton;
    public final SeekBar progressBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;

    protected SoundMsgBinding(Object bindingComponent, View view, int view_id,
                              ImageView pauseBtn, ImageView resumeBtn, ImageView stopButton,
                              SeekBar seekPlayProgress, TextView textGone,
                              TextView textStartTime, TextView textEndTime) {
        // Mapping is by position, so pauseBtn fills playButton and resumeBtn fills pauseButton;
        // code using these fields must follow the field names, not the argument names.
        super(bindingComponent, view, view_id);
        this.playButton = pauseBtn;
        this.pauseButton = resumeBtn;
        this.stopButton = stopButton;
        this.progressBar = seekPlayProgress;
        this.currentTimeText = textStartTime;
        this.totalTimeText = textEndTime;
    }

    public static SoundMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot) {
        return inflate(inflater, parent, isRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SoundMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_sound, parent, isRoot, bindingComponent);
    }
}
