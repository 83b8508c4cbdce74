/*
 * Abstract data-binding class for the archive activity layout, exposing the archive image and list
 * as public final fields. Callers get an instance through inflate, which inflates
 * R.layout.activity_archive and casts the binding the library creates for it. The concrete
 * subclass maps the views and passes them to the protected constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public abstract class ArchiveActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView archiveImage;

    @NonNull
    public final RecyclerView archiveList;

    /**
     * Stores the views passed in by the concrete subclass; the binding component, root and local
     * field count go straight to ViewDataBinding.
     */
    protected ArchiveActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView archiveImage, RecyclerView archiveList, Toolbar toolbarArchive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.archiveImage = archiveImage;
        this.archiveList = archiveList;
    }

    @NonNull
    public static ArchiveActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default binding component, so this behaves like the
        // four-argument overload called with getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.activity_archive with the given binding component.
     */
    @NonNull
    @Deprecated
    public static ArchiveActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ArchiveActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_archive, root, attachToRoot, component);
    }
}
