/*
 * Holds typed references to the views of the login layout so that callers can reach them without
 * repeated lookups. The static inflate builds R.layout.activity_login and hands the result to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind searches for
 * thirty-four descendants by id, one after another. It stops at the first one it cannot find and
 * throws an exception naming it. Otherwise it casts the root to ConstraintLayout and passes
 * everything to the private constructor. Every field is final, so the references cannot be swapped
 * once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.picka.R;

/**
 * Instances come only from bind, because the constructor is private, and inflate also goes through
 * bind. Each public field is the view found under its id in the layout, except rootLayout, which
 * is the root view itself.
 */
public final class ActivityLoginBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns. It is the
     * same object as rootLayout, so either reference reaches the top of the layout.
     */
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so bind does no cast here and any view class under
     * background_btn_go_to_log_in is accepted. It is also the first lookup, so a layout lacking
     * this id reports it before anything else.
     */
    public final View backgroundBtnGoToLogIn;
    public final ImageView btnBack;
    public final ConstraintLayout btnFacebookSignIn;
    public final TextView btnGoToLogIn;
    public final ConstraintLayout btnGoogleSignIn;
    public final TextView btnGuestSignIn;
    public final ConstraintLayout btnKakaoSignIn;
    public final ConstraintLayout btnLineSignIn;
    public final ConstraintLayout btnNaverSignIn;
    public final TextView btnPrivacyPolicy;
    public final TextView btnTerms;
    /**
     * A ConstraintLayout Group is a helper that is not drawn itself. Changing its visibility
     * changes the visibility of the views it references, and those references live in the layout
     * file, not in this class.
     */
    public final Group groupOnBoard;
    /**
     * Guidelines are invisible positioning anchors for ConstraintLayout. bind still requires them
     * like any other view, and a missing guideline fails bind just the same.
     */
    public final Guideline guidelineButton;
    public final Guideline guidelineLogo;
    public final ImageView imageBackgroundOnBoard;
    public final ImageView imageBtnGoToLogIn;
    public final ImageView imageFacebookSignIn;
    public final ImageView imageGoogleSignIn;
    public final ImageView imageKakaoSignIn;
    public final ImageView imageLineSignIn;
    public final ImageView imageLogo;
    public final ImageView imageNaverSignIn;
    /**
     * Not looked up by id. bind fills it with the passed view itself, so it is the same instance
     * as root and never a descendant.
     */
    public final ConstraintLayout rootLayout;
    public final ViewPager2 pagerOnBoard;
    /**
     * tab0, tab1 and tabContainerOnBoard are each required under their own ids. bind does not
     * check that the two tabs actually sit inside that container.
     */
    public final ImageView tab0;
    public final ImageView tab1;
    public final LinearLayout tabContainerOnBoard;
    public final TextView textFacebookSignIn;
    public final TextView textGoogleSignIn;
    public final TextView textKakaoSignIn;
    public final TextView textLine;
    public final TextView textLineSignIn;
    public final TextView textLogIn;
    public final TextView textNaverSignIn;
    /**
     * Declared as ConstraintLayout, so the view under toolbar_log_in must be that class or a
     * subclass, or the cast in bind throws.
     */
    public final ConstraintLayout toolbarLogIn;

    /**
     * Takes its arguments in exactly the order bind passes them. Many neighbouring parameters
     * share a type, such as the TextViews and the ImageViews. Swapping two of the same type would
     * still compile but would store the wrong views in the fields.
     */
    private ActivityLoginBinding(
        ConstraintLayout root,
        View backgroundBtnGoToLogIn,
        ImageView btnBack,
        ConstraintLayout btnFacebookSignIn,
        TextView btnGoToLogIn,
        ConstraintLayout btnGoogleSignIn,
        TextView btnGuestSignIn,
        ConstraintLayout btnKakaoSignIn,
        ConstraintLayout btnLineSignIn,
        ConstraintLayout btnNaverSignIn,
        TextView btnPrivacyPolicy,
        TextView btnTerms,
        Group groupOnBoard,
        Guideline guidelineButton,
        Guideline guidelineLogo,
        ImageView imageBackgroundOnBoard,
        ImageView imageBtnGoToLogIn,
        ImageView imageFacebookSignIn,
        ImageView imageGoogleSignIn,
        ImageView imageKakaoSignIn,
        ImageView imageLineSignIn,
        ImageView imageLogo,
        ImageView imageNaverSignIn,
        ConstraintLayout rootLayout,
        ViewPager2 pagerOnBoard,
        ImageView tab0,
        ImageView tab1,
        LinearLayout tabContainerOnBoard,
        TextView textFacebookSignIn,
        TextView textGoogleSignIn,
        TextView textKakaoSignIn,
        TextView textLine,
        TextView textLineSignIn,
        TextView textLogIn,
        TextView textNaverSignIn,
        ConstraintLayout toolbarLogIn
    ) {
        // Stored without null checks, because bind calls the constructor only after every
        // looked-up view has been found non-null.
        this.root = root;
        this.backgroundBtnGoToLogIn = backgroundBtnGoToLogIn;
        this.btnBack = btnBack;
        this.btnFacebookSignIn = btnFacebookSignIn;
        this.btnGoToLogIn = btnGoToLogIn;
        this.btnGoogleSignIn = btnGoogleSignIn;
        this.btnGuestSignIn = btnGuestSignIn;
        this.btnKakaoSignIn = btnKakaoSignIn;
        this.btnLineSignIn = btnLineSignIn;
        this.btnNaverSignIn = btnNaverSignIn;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnTerms = btnTerms;
        this.groupOnBoard = groupOnBoard;
        this.guidelineButton = guidelineButton;
        this.guidelineLogo = guidelineLogo;
        this.imageBackgroundOnBoard = imageBackgroundOnBoard;
        this.imageBtnGoToLogIn = imageBtnGoToLogIn;
        this.imageFacebookSignIn = imageFacebookSignIn;
        this.imageGoogleSignIn = imageGoogleSignIn;
        this.imageKakaoSignIn = imageKakaoSignIn;
        this.imageLineSignIn = imageLineSignIn;
        this.imageLogo = imageLogo;
        this.imageNaverSignIn = imageNaverSignIn;
        this.rootLayout = rootLayout;
        this.pagerOnBoard = pagerOnBoard;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tabContainerOnBoard = tabContainerOnBoard;
        this.textFacebookSignIn = textFacebookSignIn;
        this.textGoogleSignIn = textGoogleSignIn;
        this.textKakaoSignIn = textKakaoSignIn;
        this.textLine = textLine;
        this.textLineSignIn = textLineSignIn;
        this.textLogIn = textLogIn;
        this.textNaverSignIn = textNaverSignIn;
        this.toolbarLogIn = toolbarLogIn;
    }

    /**
     * Returns the exact object bind received, cast to ConstraintLayout, so callers can place this
     * layout on screen or into a parent.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required view under the given view by id in a fixed order, with one nested
     * null check per lookup, and runs the constructor only when all thirty-four are found. If a
     * view exists under the right id but is of another class, its cast throws ClassCastException
     * instead. If the given view is not a ConstraintLayout, the cast for rootLayout throws, but
     * only once the first twenty-two lookups have succeeded.
     */
    public static ActivityLoginBinding bind(View view) {
        // Holds the id of the most recent lookup. Each step assigns it before searching, so when a
        // lookup returns null and control falls out of the nesting, id names exactly that missing
        // view for the error at the end. A new lookup added without first assigning id would
        // report the wrong name.
        int id;
        id = R.id.background_btn_go_to_log_in;
        // findChildViewById searches the children of the given view and their descendants, so the
        // root's own id is never matched. A null result means no descendant carries this id.
        View backgroundBtnGoToLogIn = ViewBindings.findChildViewById(view, id);
        // Each if guards every step after it. A null here skips all deeper lookups and the
        // constructor, so only the first missing view in this order is reported even when several
        // are absent. Example: with both btn_terms and group_on_board missing, the lookups stop at
        // btn_terms, id keeps R.id.btn_terms, and the exception names btn_terms.
        if (backgroundBtnGoToLogIn != null) {
            id = R.id.btn_back;
            // The cast runs before the null check. Casting null yields null, so a missing view
            // still reaches the check, while an existing view of another class throws
            // ClassCastException on this line.
            ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (btnBack != null) {
                id = R.id.btn_facebook_sign_in;
                ConstraintLayout btnFacebookSignIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (btnFacebookSignIn != null) {
                    id = R.id.btn_go_to_log_in;
                    TextView btnGoToLogIn = (TextView) ViewBindings.findChildViewById(view, id);
                    if (btnGoToLogIn != null) {
                        id = R.id.btn_google_sign_in;
                        ConstraintLayout btnGoogleSignIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (btnGoogleSignIn != null) {
                            id = R.id.btn_guest_sign_in;
                            TextView btnGuestSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                            if (btnGuestSignIn != null) {
                                id = R.id.btn_kakao_sign_in;
                                ConstraintLayout btnKakaoSignIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (btnKakaoSignIn != null) {
                                    id = R.id.btn_line_sign_in;
                                    ConstraintLayout btnLineSignIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (btnLineSignIn != null) {
                                        id = R.id.btn_naver_sign_in;
                                        ConstraintLayout btnNaverSignIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (btnNaverSignIn != null) {
                                            id = R.id.btn_privacy_policy;
                                            TextView btnPrivacyPolicy = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (btnPrivacyPolicy != null) {
                                                id = R.id.btn_terms;
                                                TextView btnTerms = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (btnTerms != null) {
                                                    id = R.id.group_on_board;
                                                    Group groupOnBoard = (Group) ViewBindings.findChildViewById(view, id);
                                                    if (groupOnBoard != null) {
                                                        id = R.id.guideline_button;
                                                        Guideline guidelineButton = (Guideline) ViewBindings.findChildViewById(view, id);
                                                        if (guidelineButton != null) {
                                                            id = R.id.guideline_logo;
                                                            Guideline guidelineLogo = (Guideline) ViewBindings.findChildViewById(view, id);
                                                            if (guidelineLogo != null) {
                                                                id = R.id.image_background_on_board;
                                                                ImageView imageBackgroundOnBoard = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageBackgroundOnBoard != null) {
                                                                    id = R.id.image_btn_go_to_log_in;
                                                                    ImageView imageBtnGoToLogIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (imageBtnGoToLogIn != null) {
                                                                        id = R.id.image_facebook_sign_in;
                                                                        ImageView imageFacebookSignIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (imageFacebookSignIn != null) {
                                                                            id = R.id.image_google_sign_in;
                                                                            ImageView imageGoogleSignIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (imageGoogleSignIn != null) {
                                                                                id = R.id.image_kakao_sign_in;
                                                                                ImageView imageKakaoSignIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (imageKakaoSignIn != null) {
                                                                                    id = R.id.image_line_sign_in;
                                                                                    ImageView imageLineSignIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (imageLineSignIn != null) {
                                                                                        id = R.id.image_logo;
                                                                                        ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (imageLogo != null) {
                                                                                            id = R.id.image_naver_sign_in;
                                                                                            ImageView imageNaverSignIn = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (imageNaverSignIn != null) {
                                                                                                // The root is cast here, partway through the chain,
                                                                                                // rather than looked up, and it fills both root and
                                                                                                // rootLayout. This line is reached only after the
                                                                                                // twenty-two lookups above have succeeded, so a
                                                                                                // wrong root class surfaces only for layouts that
                                                                                                // contain all of those views.
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                id = R.id.pager_on_board;
                                                                                                // bind only checks that this view is present and of
                                                                                                // the right type. It sets no adapter or page
                                                                                                // callback on it.
                                                                                                ViewPager2 pagerOnBoard = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                                                                if (pagerOnBoard != null) {
                                                                                                    id = R.id.tab_0;
                                                                                                    ImageView tab0 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tab0 != null) {
                                                                                                        id = R.id.tab_1;
                                                                                                        ImageView tab1 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tab1 != null) {
                                                                                                            id = R.id.tab_container_on_board;
                                                                                                            LinearLayout tabContainerOnBoard = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (tabContainerOnBoard != null) {
                                                                                                                id = R.id.text_facebook_sign_in;
                                                                                                                TextView textFacebookSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (textFacebookSignIn != null) {
                                                                                                                    id = R.id.text_google_sign_in;
                                                                                                                    TextView textGoogleSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textGoogleSignIn != null) {
                                                                                                                        id = R.id.text_kakao_sign_in;
                                                                                                                        TextView textKakaoSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (textKakaoSignIn != null) {
                                                                                                                            id = R.id.text_line;
                                                                                                                            TextView textLine = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textLine != null) {
                                                                                                                                id = R.id.text_line_sign_in;
                                                                                                                                TextView textLineSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textLineSignIn != null) {
                                                                                                                                    id = R.id.text_log_in;
                                                                                                                                    TextView textLogIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (textLogIn != null) {
                                                                                                                                        id = R.id.text_naver_sign_in;
                                                                                                                                        TextView textNaverSignIn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (textNaverSignIn != null) {
                                                                                                                                            id = R.id.toolbar_log_in;
                                                                                                                                            ConstraintLayout toolbarLogIn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                            // This is the last lookup. Only when it also
                                                                                                                                            // succeeds does control reach the constructor;
                                                                                                                                            // otherwise id still holds R.id.toolbar_log_in for
                                                                                                                                            // the error message.
                                                                                                                                            if (toolbarLogIn != null) {
                                                                                                                                                // Passes rootLayout twice, first as root and again
                                                                                                                                                // for the rootLayout field. The argument order must
                                                                                                                                                // match the constructor's parameter list one for
                                                                                                                                                // one.
                                                                                                                                                return new ActivityLoginBinding(
                                                                                                                                                    rootLayout, backgroundBtnGoToLogIn, btnBack, btnFacebookSignIn,
                                                                                                                                                    btnGoToLogIn, btnGoogleSignIn, btnGuestSignIn, btnKakaoSignIn, btnLineSignIn,
                                                                                                                                                    btnNaverSignIn, btnPrivacyPolicy, btnTerms, groupOnBoard, guidelineButton,
                                                                                                                                                    guidelineLogo, imageBackgroundOnBoard, imageBtnGoToLogIn, imageFacebookSignIn,
                                                                                                                                                    imageGoogleSignIn, imageKakaoSignIn, imageLineSignIn, imageLogo, imageNaverSignIn,
                                                                                                                                                    rootLayout, pagerOnBoard, tab0, tab1, tabContainerOnBoard,
                                                                                                                                                    textFacebookSignIn, textGoogleSignIn, textKakaoSignIn, textLine, textLineSignIn,
                                                                                                                                                    textLogIn, textNaverSignIn, toolbarLogIn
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full package:type/entry name, so the message ends with something like id/btn_terms.
        String missingId = view.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with an absent
        // view. The message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the layout and binds it in one step. parent may be null only when attachToParent is
     * false, because addView is called on it otherwise.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so the inflater uses parent
        // only to create layout params for the root and returns the new root itself. Attaching is
        // done explicitly below.
        View view = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if bind then throws, the new view has already
            // been added to parent.
            parent.addView(view);
        }
        // Binding the freshly inflated root applies every check in bind, so a layout file missing
        // any required id fails here at inflate time.
        return bind(view);
    }
}
