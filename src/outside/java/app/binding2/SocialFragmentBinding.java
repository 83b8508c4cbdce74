/*
 * View binding for the social fragment layout: inflate creates the root from
 * R.layout.fragment_social and then calls bind to find the required friend list under it. A
 * missing list ends in a NullPointerException naming list_friend, and a root other than a
 * ConstraintLayout fails its cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public final class SocialFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listFriend;

    private SocialFragmentBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecyclerView listFriend) {
        this.rootView = rootView;
        this.listFriend = listFriend;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_friend;
            RecyclerView listFriend = a1.a_2.a(rootView, id);
            if (listFriend == null) {
                break missingId;
            }

            return new SocialFragmentBinding((ConstraintLayout) rootView, listFriend);
        }
        // Reached only when the list lookup returned null, so the message names list_friend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
