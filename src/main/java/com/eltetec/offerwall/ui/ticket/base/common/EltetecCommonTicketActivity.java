/*
 * Base for the ticket screens. onCreate recovers the user info, starts a device-id request, lets
 * the subclass decide whether to apply the saved night mode, and inflates the subclass's layout.
 * Subclasses call initViews and setupListeners after that. The user info is kept across recreation
 * through onSaveInstanceState and passed on by startWithUser and createContactIntent. The title,
 * back and menu views are optional, and the helpers that touch them check for null.
 */
package com.eltetec.offerwall.ui.ticket.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DeviceIdFetcher;
import com.eltetec.offerwall.core.InquiryType;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.ui.contact.EltetecContactActivity;

public abstract class EltetecCommonTicketActivity extends AppCompatActivity {

    protected static final String TAG = EltetecCommonTicketActivity.class.getSimpleName();
    protected AppCompatTextView titleView;
    protected AppCompatImageButton menuButton;
    protected AppCompatImageButton backButton;
    protected UserInfo2 userInfo;

    protected abstract boolean needsUserCheck();

    protected abstract int getLayoutId();

    /**
     * Runs before setContentView in onCreate, so the night mode is set before the layout is
     * inflated.
     */
    private void attachUser() {
        if (needsUserCheck()) {
            OfferUtils.applySavedNightMode(this, userInfo);
        }
    }

    protected void setupListeners() {
        // Layouts without a back button are allowed; the null check simply skips the listener.
        if (backButton != null) {
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    finish();
                }
            });
        }
    }

    protected void initViews() {
        backButton = findViewById(R.id.eltetec_back);
        menuButton = findViewById(R.id.eltetec_menu);
        titleView = findViewById(R.id.eltetec_title);
    }

    protected void updateTitle() {
        if (titleView != null) {
            titleView.setText(getScreenTitle());
        }
    }

    protected Intent createContactIntent() {
        Intent intent = new Intent(this, EltetecContactActivity.class);
        intent.putExtra(UserInfo2.TAG, userInfo);
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", getString(R.string.eltetec_offerwall_customer_service));
        // The inquiry type is sent as an ordinal, so reordering the InquiryType constants changes
        // the value that is sent.
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", InquiryType.contact.ordinal());
        return intent;
    }

    protected String getScreenTitle() {
        return OfferUtils.getTitle(this, userInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the intent. After recreation the intent extra is not
        // read again, and userInfo stays null if none was saved.
        if (savedInstanceState != null) {
            userInfo = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
        } else {
            if (getIntent() != null) {
                userInfo = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.TAG);
            }
        }

        DeviceIdFetcher fetcher = new DeviceIdFetcher();
        // The device-id request starts on every creation, recreation included, and passes null as
        // its last argument.
        fetcher.requestDeviceId(this, userInfo, null);

        attachUser();
        setContentView(getLayoutId());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null userInfo is not saved, so it is still null after a restore.
        if (userInfo != null) {
            outState.putSerializable(UserInfo2.TAG, userInfo);
        }
    }

    protected void startWithUser(Intent intent) {
        if (intent == null) {
            return;
        }

        // userInfo is attached even when it is null.
        intent.putExtra(UserInfo2.TAG, userInfo);

        startActivity(intent);
    }

    protected void setTitleText(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    protected View inflateCouponItem(ViewGroup v) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        return LayoutInflater.from(v.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon, v, false);
    }
}
