/*
 * Binds the activity_theme_setting layout: the back button, the theme list, the title text and the
 * toolbar container, held next to the ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind checks each required id in turn and either returns a complete binding or
 * throws. A binding object is never built with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ActivityThemeSettingBinding {
    /**
     * Same reference bind received; handed out unchanged by getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView btnBack;

    public final androidx.recyclerview.widget.RecyclerView listTheme;

    public final android.widget.TextView textTitle;

    public final androidx.constraintlayout.widget.ConstraintLayout toolbarThemeList;

    private ActivityThemeSettingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView btnBack, androidx.recyclerview.widget.RecyclerView listTheme, android.widget.TextView textTitle, androidx.constraintlayout.widget.ConstraintLayout toolbarThemeList) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.listTheme = listTheme;
      this.textTitle = textTitle;
      this.toolbarThemeList = toolbarThemeList;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it. The
     * inflater is always told not to attach, so the view is added at most once.
     */
    public static ActivityThemeSettingBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_theme_setting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Four lookups in fixed order. Each failed lookup breaks out of the labelled block with id
     * still set to that view's id, so the error names the first view that is absent, not every
     * missing one.
     */
    public static ActivityThemeSettingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.btn_back;
        android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.list_theme;
        androidx.recyclerview.widget.RecyclerView listTheme = ViewBindings.findChildViewById(rootView, id);
        if (listTheme == null) {
          break missingId;
        }

        id = R.id.text_title;
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
          break missingId;
        }

        id = R.id.toolbar_theme_list;
        androidx.constraintlayout.widget.ConstraintLayout toolbarThemeList = ViewBindings.findChildViewById(rootView, id);
        if (toolbarThemeList == null) {
          break missingId;
        }

        return new ActivityThemeSettingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnBack,
            listTheme, textTitle, toolbarThemeList);
      }
      // Runs only after a break, because the successful path returns from inside the block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
