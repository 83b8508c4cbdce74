/*
 * View binding for the edit dialog layout: bind looks up each required child of an existing root
 * and keeps them in public final fields, while inflate first creates that root from
 * R.layout.dialog_edit. Lookups run in a fixed order and stop at the first missing view, whose
 * resource name goes into the NullPointerException message. The root must be a ConstraintLayout;
 * getRoot returns it and dialogLayout exposes it as well.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class EditDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final EditText editName;

    @NonNull
    public final ImageView imageIcon;

    /**
     * Holds the same object as rootView, because bind casts the root view for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView textContents;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textWarning;

    private EditDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
                              @NonNull View divider1, @NonNull View divider2, @NonNull EditText editName,
                              @NonNull ImageView imageIcon, @NonNull ConstraintLayout dialogLayout,
                              @NonNull TextView textContents, @NonNull TextView textTitle,
                              @NonNull TextView textWarning) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.editName = editName;
        this.imageIcon = imageIcon;
        this.dialogLayout = dialogLayout;
        this.textContents = textContents;
        this.textTitle = textTitle;
        this.textWarning = textWarning;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from one and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view explicitly below; passing attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDialogBinding bind(@NonNull View rootView) {
        // Reports the resource name of the first required view that is missing.
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out of this
        // block, the code after it names exactly that view. For example, if btn_ok is found but
        // divider_1 is not, id equals R.id.divider_1 when the exception is built.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = a1.a_2.a(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = a1.a_2.a(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = a1.a_2.a(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = a1.a_2.a(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView imageIcon = a1.a_2.a(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // No lookup here: the root itself is the dialog layout, and a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view error.
            ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

            id = R.id.text_contents;
            TextView textContents = a1.a_2.a(rootView, id);
            if (textContents == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = a1.a_2.a(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_warning;
            TextView textWarning = a1.a_2.a(rootView, id);
            if (textWarning == null) {
                break missingId;
            }

            return new EditDialogBinding((ConstraintLayout) rootView, btnOk, divider1, divider2,
                    editName, imageIcon, dialogLayout, textContents, textTitle, textWarning);
        }
        // Reached only through a break, so id is the first missing view; getResourceName turns it
        // into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
