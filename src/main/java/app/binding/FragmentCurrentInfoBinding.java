/*
 * Holds typed references to the twenty-five views of the current-info layout, whose root is a
 * ScrollView. inflate builds R.layout.fragment_current_info and calls bind. bind searches the
 * root's descendants by id in a fixed order and stops at the first id it cannot find, throwing a
 * NullPointerException that names it. Otherwise it casts the root and passes every view to the
 * private constructor. Several fields are named with LorvoLin while the ids they are read from use
 * time_leap, so the field name is not the key to search for in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCurrentInfoBinding {
    /**
     * The ScrollView passed to bind, and the same object getRoot returns. Unlike the login
     * binding, this class has no second public field for the root.
     */
    private final ScrollView root;

    public final LinearLayout btnCurrentStory;
    /**
     * Filled from R.id.btn_go_time_leap, not from an id built from this field's name.
     */
    public final TextView btnGoLorvoLin;
    public final ImageView btnStoryShare;
    /**
     * Declared as CircleImageView, so the view under image_current_role must be that class. A
     * plain ImageView there fails the cast in bind with ClassCastException.
     */
    public final CircleImageView imageCurrentRole;
    public final ImageView imageEpisode;
    public final ImageView imageMove;
    public final ImageView imageNow;
    public final ImageView imageScenario;
    /**
     * Filled from R.id.image_time_leap.
     */
    public final ImageView imageLorvoLin;
    public final ConstraintLayout layoutBlur;
    public final ConstraintLayout layoutEpisode;
    public final ConstraintLayout layoutHeader;
    public final ConstraintLayout layoutPlayState;
    public final ConstraintLayout layoutScenarioInfo;
    /**
     * Filled from R.id.layout_time_leap.
     */
    public final ConstraintLayout layoutLorvoLin;
    public final TextView textEpisodeCountProgress;
    public final TextView textEpisodeCountTotal;
    public final TextView textPlayState;
    public final TextView textRoleName;
    public final TextView textScenarioTitle;
    /**
     * Unlike its neighbours, this field's id, text_lorvoLin_count, does follow the field name.
     */
    public final TextView textLorvoLinCount;
    public final TextView textTitleEpisode;
    public final TextView textTitlePlayState;
    public final TextView textTitleStoryInfo;
    /**
     * Filled from R.id.text_title_time_leap_place.
     */
    public final TextView textTitleLorvoLinPlace;

    /**
     * Arguments arrive in field order from bind. Many adjacent parameters share a type, such as
     * runs of TextView, ImageView and ConstraintLayout. Swapped positions would compile but would
     * bind the wrong views.
     */
    private FragmentCurrentInfoBinding(
        ScrollView root,
        LinearLayout btnCurrentStory,
        TextView btnGoLorvoLin,
        ImageView btnStoryShare,
        CircleImageView imageCurrentRole,
        ImageView imageEpisode,
        ImageView imageMove,
        ImageView imageNow,
        ImageView imageScenario,
        ImageView imageLorvoLin,
        ConstraintLayout layoutBlur,
        ConstraintLayout layoutEpisode,
        ConstraintLayout layoutHeader,
        ConstraintLayout layoutPlayState,
        ConstraintLayout layoutScenarioInfo,
        ConstraintLayout layoutLorvoLin,
        TextView textEpisodeCountProgress,
        TextView textEpisodeCountTotal,
        TextView textPlayState,
        TextView textRoleName,
        TextView textScenarioTitle,
        TextView textLorvoLinCount,
        TextView textTitleEpisode,
        TextView textTitlePlayState,
        TextView textTitleStoryInfo,
        TextView textTitleLorvoLinPlace
    ) {
        // No null checks are needed here, because bind reaches the constructor only after all
        // twenty-five lookups have returned non-null.
        this.root = root;
        this.btnCurrentStory = btnCurrentStory;
        this.btnGoLorvoLin = btnGoLorvoLin;
        this.btnStoryShare = btnStoryShare;
        this.imageCurrentRole = imageCurrentRole;
        this.imageEpisode = imageEpisode;
        this.imageMove = imageMove;
        this.imageNow = imageNow;
        this.imageScenario = imageScenario;
        this.imageLorvoLin = imageLorvoLin;
        this.layoutBlur = layoutBlur;
        this.layoutEpisode = layoutEpisode;
        this.layoutHeader = layoutHeader;
        this.layoutPlayState = layoutPlayState;
        this.layoutScenarioInfo = layoutScenarioInfo;
        this.layoutLorvoLin = layoutLorvoLin;
        this.textEpisodeCountProgress = textEpisodeCountProgress;
        this.textEpisodeCountTotal = textEpisodeCountTotal;
        this.textPlayState = textPlayState;
        this.textRoleName = textRoleName;
        this.textScenarioTitle = textScenarioTitle;
        this.textLorvoLinCount = textLorvoLinCount;
        this.textTitleEpisode = textTitleEpisode;
        this.textTitlePlayState = textTitlePlayState;
        this.textTitleStoryInfo = textTitleStoryInfo;
        this.textTitleLorvoLinPlace = textTitleLorvoLinPlace;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Runs twenty-five lookups in field order, each nested inside the previous null check, and
     * builds the holder only when every one succeeds. Example: if a layout lacks both
     * layout_header and text_role_name, the chain stops at layout_header, the twelfth lookup, and
     * the exception names it. text_role_name is never searched.
     */
    public static FragmentCurrentInfoBinding bind(View view) {
        // Overwritten before every lookup and read only after the chain fails, so it names the
        // lookup that returned null.
        int id;
        id = R.id.btn_current_story;
        // Casting null yields null, so a missing view still reaches the null check. A view of
        // another class under this id throws ClassCastException on this line instead of the
        // missing-view error.
        LinearLayout btnCurrentStory = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (btnCurrentStory != null) {
            id = R.id.btn_go_time_leap;
            TextView btnGoLorvoLin = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnGoLorvoLin != null) {
                id = R.id.btn_story_share;
                ImageView btnStoryShare = (ImageView) ViewBindings.findChildViewById(view, id);
                if (btnStoryShare != null) {
                    id = R.id.image_current_role;
                    CircleImageView imageCurrentRole = (CircleImageView) ViewBindings.findChildViewById(view, id);
                    if (imageCurrentRole != null) {
                        id = R.id.image_episode;
                        ImageView imageEpisode = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageEpisode != null) {
                            id = R.id.image_move;
                            ImageView imageMove = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageMove != null) {
                                id = R.id.image_now;
                                ImageView imageNow = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageNow != null) {
                                    id = R.id.image_scenario;
                                    ImageView imageScenario = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageScenario != null) {
                                        // The id here is image_time_leap, while the local and the
                                        // field use LorvoLin. The same split applies to the
                                        // layout_time_leap and text_title_time_leap_place lookups
                                        // below.
                                        id = R.id.image_time_leap;
                                        ImageView imageLorvoLin = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageLorvoLin != null) {
                                            id = R.id.layout_blur;
                                            ConstraintLayout layoutBlur = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutBlur != null) {
                                                id = R.id.layout_episode;
                                                ConstraintLayout layoutEpisode = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (layoutEpisode != null) {
                                                    id = R.id.layout_header;
                                                    ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (layoutHeader != null) {
                                                        id = R.id.layout_play_state;
                                                        ConstraintLayout layoutPlayState = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (layoutPlayState != null) {
                                                            id = R.id.layout_scenario_info;
                                                            ConstraintLayout layoutScenarioInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (layoutScenarioInfo != null) {
                                                                id = R.id.layout_time_leap;
                                                                ConstraintLayout layoutLorvoLin = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (layoutLorvoLin != null) {
                                                                    id = R.id.text_episode_count_progress;
                                                                    TextView textEpisodeCountProgress = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textEpisodeCountProgress != null) {
                                                                        id = R.id.text_episode_count_total;
                                                                        TextView textEpisodeCountTotal = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textEpisodeCountTotal != null) {
                                                                            id = R.id.text_play_state;
                                                                            TextView textPlayState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textPlayState != null) {
                                                                                id = R.id.text_role_name;
                                                                                TextView textRoleName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textRoleName != null) {
                                                                                    id = R.id.text_scenario_title;
                                                                                    TextView textScenarioTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textScenarioTitle != null) {
                                                                                        // This id follows the field name, unlike the
                                                                                        // time_leap ids around it.
                                                                                        id = R.id.text_lorvoLin_count;
                                                                                        TextView textLorvoLinCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textLorvoLinCount != null) {
                                                                                            id = R.id.text_title_episode;
                                                                                            TextView textTitleEpisode = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textTitleEpisode != null) {
                                                                                                id = R.id.text_title_play_state;
                                                                                                TextView textTitlePlayState = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textTitlePlayState != null) {
                                                                                                    id = R.id.text_title_story_info;
                                                                                                    TextView textTitleStoryInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textTitleStoryInfo != null) {
                                                                                                        id = R.id.text_title_time_leap_place;
                                                                                                        TextView textTitleLorvoLinPlace = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textTitleLorvoLinPlace != null) {
                                                                                                            // The root is cast to ScrollView only here, after
                                                                                                            // every lookup. A root of any other class throws
                                                                                                            // ClassCastException, not the missing-view error.
                                                                                                            return new FragmentCurrentInfoBinding(
                                                                                                                (ScrollView) view,
                                                                                                                btnCurrentStory,
                                                                                                                btnGoLorvoLin,
                                                                                                                btnStoryShare,
                                                                                                                imageCurrentRole,
                                                                                                                imageEpisode,
                                                                                                                imageMove,
                                                                                                                imageNow,
                                                                                                                imageScenario,
                                                                                                                imageLorvoLin,
                                                                                                                layoutBlur,
                                                                                                                layoutEpisode,
                                                                                                                layoutHeader,
                                                                                                                layoutPlayState,
                                                                                                                layoutScenarioInfo,
                                                                                                                layoutLorvoLin,
                                                                                                                textEpisodeCountProgress,
                                                                                                                textEpisodeCountTotal,
                                                                                                                textPlayState,
                                                                                                                textRoleName,
                                                                                                                textScenarioTitle,
                                                                                                                textLorvoLinCount,
                                                                                                                textTitleEpisode,
                                                                                                                textTitlePlayState,
                                                                                                                textTitleStoryInfo,
                                                                                                                textTitleLorvoLinPlace
                                                                                                            );
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. getResourceName gives the id's full
        // package:type/entry name, so the message ends with something like id/layout_header.
        String missingId = view.getResources().getResourceName(id);
        // Throwing keeps the rule that a returned binding has no null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCurrentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the ScrollView root itself and uses
        // parent only for its layout params.
        View view = inflater.inflate(R.layout.fragment_current_info, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind throws, the view stays added to parent. parent must be
            // non-null whenever attachToParent is true.
            parent.addView(view);
        }
        // Every required-view check runs here, so a layout missing any of the twenty-five ids
        // fails at inflate time.
        return bind(view);
    }
}
