/*
 * Binds item_setting, a settings row laid out in a ConstraintLayout with a Barrier, a chevron
 * icon, a SwitchCompat and two text views. inflate creates the tree and always passes it to bind.
 * bind requires all five ids and throws a NullPointerException naming the first one it cannot
 * find, so a binding never holds a null view. Ids are referenced both through the imported R and
 * through the fully qualified com.jalnelia.picka.R, which is the same class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * Holds the views of item_setting.
 */
public final class ItemSettingBinding {
    /**
     * Same reference bind was given, cast to ConstraintLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper bound like any other view; the lookup fails if the layout has no
     * child with the barrier id.
     */
    public final androidx.constraintlayout.widget.Barrier barrier;

    public final android.widget.ImageView iconChevronRight;

    public final androidx.appcompat.widget.SwitchCompat switchSetting;

    public final android.widget.TextView textContent;

    public final android.widget.TextView textVersion;

    private ItemSettingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        androidx.constraintlayout.widget.Barrier barrier,
        android.widget.ImageView iconChevronRight,
        androidx.appcompat.widget.SwitchCompat switchSetting,
        android.widget.TextView textContent, android.widget.TextView textVersion) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.iconChevronRight = iconChevronRight;
      this.switchSetting = switchSetting;
      this.textContent = textContent;
      this.textVersion = textVersion;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; the
     * inflater itself never attaches.
     */
    public static ItemSettingBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(com.jalnelia.picka.R.layout.item_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * The five lookups run in field order, and the first null exits the labelled block with id set
     * to the id that failed. rootView must be a ConstraintLayout, or the cast on success throws
     * ClassCastException.
     */
    public static ItemSettingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.barrier;
        androidx.constraintlayout.widget.Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
          break missingId;
        }

        // The fully qualified com.jalnelia.picka.R is the same class as the imported R, so these
        // ids resolve exactly like R.id.barrier above.
        id = com.jalnelia.picka.R.id.ic_chevron_right;
        android.widget.ImageView iconChevronRight = ViewBindings.findChildViewById(rootView, id);
        if (iconChevronRight == null) {
          break missingId;
        }

        id = com.jalnelia.picka.R.id.switch_setting;
        androidx.appcompat.widget.SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
        if (switchSetting == null) {
          break missingId;
        }

        id = com.jalnelia.picka.R.id.text_content;
        android.widget.TextView textContent = ViewBindings.findChildViewById(rootView, id);
        if (textContent == null) {
          break missingId;
        }

        id = com.jalnelia.picka.R.id.text_version;
        android.widget.TextView textVersion = ViewBindings.findChildViewById(rootView, id);
        if (textVersion == null) {
          break missingId;
        }

        return new ItemSettingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, barrier,
            iconChevronRight, switchSetting, textContent, textVersion);
      }
      // The message names whichever id failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
