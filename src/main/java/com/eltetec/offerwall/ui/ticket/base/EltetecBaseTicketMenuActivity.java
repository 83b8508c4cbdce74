/*
 * Builds a five-row menu screen on top of the shared ticket activity. After the base onCreate
 * inflates the menu layout, initViews finds the five included rows, fills each row's title and
 * icon, and sets the screen title. setupListeners then wires the rows. The first two rows open
 * screens whose intents subclasses supply through createPrimaryIntent and createSecondaryIntent,
 * passed on with the user info. The third and fourth rows open agreement and privacy pages in a
 * web view, chosen from the stored pub key, and the fifth opens the contact screen. initViews must
 * run before setupListeners, because the listeners are attached to the row fields it fills.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketMenuActivity extends EltetecCommonTicketActivity {

    /**
     * Row containers from the included layouts. Each has its own eltetec_title and eltetec_icon
     * children, and all five stay null until initViews runs.
     */
    private View menuItem1;
    private View menuItem2;
    private View menuItem3;
    private View menuItem4;
    private View menuItem5;

    @Override
    protected int getLayoutId() {
        return R.layout.eltetec_activity_ticket_menu;
    }

    @Override
    protected boolean needsUserCheck() {
        // Returning false makes the base onCreate skip the saved night-mode step before it
        // inflates the layout.
        return false;
    }

    @Override
    public void initViews() {
        // The base call resolves the back, menu and title views first, and the titleView used
        // below comes from it.
        super.initViews();
        menuItem1 = findViewById(R.id.eltetec_include1);
        menuItem2 = findViewById(R.id.eltetec_include2);
        menuItem3 = findViewById(R.id.eltetec_include3);
        menuItem4 = findViewById(R.id.eltetec_include4);
        menuItem5 = findViewById(R.id.eltetec_include5);
        setTitles();
        setIcons();
        // Unlike updateTitle there is no null check here, so the menu layout must contain a
        // eltetec_title view.
        titleView.setText(getScreenTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate restores userInfo and calls setContentView, so the findViewById
        // lookups in initViews only find views after this call.
        super.onCreate(savedInstanceState);
        initViews();
        // Must follow initViews, because the listeners dereference menuItem1 to menuItem5, which
        // are null before that.
        setupListeners();
    }

    private void setTitles() {
        // Every row reuses the same eltetec_title id, so each lookup is scoped to its row view
        // rather than the whole activity.
        int eltetec_title = R.id.eltetec_title;
        ((AppCompatTextView) menuItem1.findViewById(eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category1);
        ((AppCompatTextView) menuItem2.findViewById(eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category2);
        ((AppCompatTextView) menuItem3.findViewById(eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category3);
        ((AppCompatTextView) menuItem4.findViewById(eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category4);
        ((AppCompatTextView) menuItem5.findViewById(eltetec_title)).setText(R.string.eltetec_offerwall_ticket_menu_category5);
    }

    /**
     * Only the first two icons are tinted with the user's color; rows three to five keep their
     * drawables' own colors.
     */
    private void setIcons() {
        int eltetec_icon = R.id.eltetec_icon;
        AppCompatImageView icon1 = menuItem1.findViewById(eltetec_icon);
        icon1.setImageResource(R.drawable.ic_eltetec_ticket_menu1);
        tintIcon(icon1);

        AppCompatImageView icon2 = menuItem2.findViewById(eltetec_icon);
        icon2.setImageResource(R.drawable.ic_eltetec_ticket_menu2);
        tintIcon(icon2);

        AppCompatImageView icon3 = menuItem3.findViewById(eltetec_icon);
        icon3.setImageResource(R.drawable.ic_eltetec_ticket_menu3);

        AppCompatImageView icon4 = menuItem4.findViewById(eltetec_icon);
        icon4.setImageResource(R.drawable.ic_eltetec_ticket_menu4);

        AppCompatImageView icon5 = menuItem5.findViewById(eltetec_icon);
        icon5.setImageResource(R.drawable.ic_eltetec_ticket_menu5);
    }

    /**
     * Looks up the color from userInfo through getColorOrDefault on every call and applies it to
     * the given icon as a tint.
     */
    private void tintIcon(AppCompatImageView icon) {
        int color = OfferUtils.getColorOrDefault(userInfo);
        OfferUtils.tintImage(icon, color);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Rows one and two go through startWithUser, which attaches userInfo and does nothing when
        // the subclass returns a null intent.
        menuItem1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                startWithUser(createPrimaryIntent(EltetecBaseTicketMenuActivity.this));
            }
        });
        menuItem2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                startWithUser(createSecondaryIntent(EltetecBaseTicketMenuActivity.this));
            }
        });
        menuItem3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Pages exist for "911626"; every other app code falls back to "910693"
                String userCode = PrefsStore.getInstance().getPubKey(EltetecBaseTicketMenuActivity.this);
                String url;
                if (userCode.equals("911626")) {
                    url = String.format("https://offerwall.example/etc/%s/agree.html", "911626");
                } else {
                    url = String.format("https://offerwall.example/etc/%s/agree.html", "910693");
                }
                OfferUtils.openWebView(EltetecBaseTicketMenuActivity.this, url);
            }
        });
        // Makes the same pub-key choice as row three, but opens the privacy page instead of the
        // agreement page.
        menuItem4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                String userCode = PrefsStore.getInstance().getPubKey(EltetecBaseTicketMenuActivity.this);
                String url;
                if (userCode.equals("911626")) {
                    url = String.format("https://offerwall.example/etc/%s/privacy.html", "911626");
                } else {
                    url = String.format("https://offerwall.example/etc/%s/privacy.html", "910693");
                }
                OfferUtils.openWebView(EltetecBaseTicketMenuActivity.this, url);
            }
        });
        menuItem5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // createContactIntent already puts userInfo into the intent, so a plain
                // startActivity is enough here.
                startActivity(createContactIntent());
            }
        });
    }

    /**
     * Subclass hooks for the first two rows; returning null makes the click do nothing, because
     * startWithUser ignores a null intent.
     */
    protected abstract Intent createPrimaryIntent(Context context);

    protected abstract Intent createSecondaryIntent(Context context);
}
