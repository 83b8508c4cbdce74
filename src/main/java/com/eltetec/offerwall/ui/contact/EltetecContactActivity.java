/*
 * A customer-service screen that hosts contact and/or history fragments in a ViewPager2, choosing
 * its layout and header by offerwall type. Its inputs are the data object, title, contact type,
 * coupon-box flag and request flag, read from saved state or intent extras and saved back under
 * the same keys. When the request flag is set, settings are fetched through OfferwallViewModel
 * first, and the pager is built on either a ready or an error emission; otherwise the pager is
 * built right away. Fragments call back through ContactHost to close the screen or get a lazily
 * created loading dialog.
 */
package com.eltetec.offerwall.ui.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ContactHost;
import com.eltetec.offerwall.core.ContactFragment;
import com.eltetec.offerwall.core.FragmentPagerAdapter;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.ErrorInfo;
import com.eltetec.offerwall.core.HistoryFragment;
import com.eltetec.offerwall.core.InquiryType;
import com.eltetec.offerwall.core.OfferwallTypes;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.OfferwallViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class EltetecContactActivity extends AppCompatActivity implements ContactHost {
    private ViewPager2 pager;
    private TabLayout tabLayout;
    private View tabLine;

    private AppCompatImageButton backButton;

    private LinearLayoutCompat headerInclude;

    private UserInfo2 offerwallData;
    private String title;

    private OfferwallViewModel viewModel;

    private Dialog dialog;

    /**
     * Holds an InquiryType ordinal, which setupPager uses as an index into InquiryType.values().
     * It must therefore stay within that array's range.
     */
    private int contactType = InquiryType.non.ordinal();

    /**
     * When true, leaving the screen returns RESULT_OK with the coupon-box flag instead of a plain
     * back navigation.
     */
    private boolean ticketCouponBox;

    /**
     * When true, the pager waits for the settings request instead of being built in init.
     */
    private boolean hasRequest;

    /**
     * The checks run in order: type H first, then G, B or D, then C, with the premium header as
     * the fallback. The layout is inflated with a null root, so headerInclude's default layout
     * params apply to it.
     */
    private void addHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (OfferwallTypes.isOfferTypeH(this)) {
            headerInclude.addView(inflater.inflate(R.layout.eltetec_header_thessen, null, false));
        }else if(OfferwallTypes.isOfferTypeG(this) || OfferwallTypes.isOfferTypeB(this) || OfferwallTypes.isOfferTypeD(this)){
            headerInclude.addView(inflater.inflate(R.layout.eltetec_header_lpoint, null, false));
        }else if(OfferwallTypes.isOfferTypeC(this)){
            headerInclude.addView(inflater.inflate(R.layout.eltetec_header_ibk, null, false));
        }else {
            headerInclude.addView(inflater.inflate(R.layout.eltetec_header_bar_premium, null, false));
        }
    }

    private void setupBackButton(){
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                close();
            }
        });
    }

    private void setupSingleFragment() {
        // Activity 에서 1개의 Fragment 만 사용 시
        tabLayout.setVisibility(View.GONE);
        if (tabLine != null)
            tabLine.setVisibility(View.VISIBLE);
        // The line color changes only when the color flag is non-zero; otherwise the layout's own
        // background stays.
        if (OfferUtils.getColorFlagOrZero(offerwallData) != 0) {
            int color = OfferUtils.getColorFlag(offerwallData.getViewOptions());
            tabLine.setBackgroundColor(color);
        }
    }

    private void bindViews() {
        pager = findViewById(R.id.eltetec_pager);
        tabLayout = findViewById(R.id.eltetec_tab);
        tabLine = findViewById(R.id.eltetec_tab_line);
        headerInclude = findViewById(R.id.eltetec_header_include);
    }

    private void finishWithoutData() {
        OfferUtils.showNotFoundToast(this);
        finish();
    }

    private void setupPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this, fragmentList);
        pager.setAdapter(adapter);

        // contact gives one ContactFragment, and history or point gives one HistoryFragment that
        // receives contactType. Any other value, including the initial non, shows both fragments
        // under tabs.
        switch (InquiryType.values()[contactType]) {
            case contact:
                fragmentList.add(ContactFragment.newInstance(offerwallData));
                setupSingleFragment();
                break;
            case history:
            case point:
                fragmentList.add(HistoryFragment.newInstance(offerwallData, contactType));
                setupSingleFragment();
                break;
            default:
                // configuration 적립 내역, 1:1 문의 둘다 사용할 때
                fragmentList.add(ContactFragment.newInstance(offerwallData));
                fragmentList.add(HistoryFragment.newInstance(offerwallData, contactType));

                // Tab titles come from setTabTitle by position: 0 is contact and 1 is history.
                // This matches the order in which the fragments were added above.
                TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, (tab, position) -> setTabTitle(tab, position));

                mediator.attach();

                pager.setCurrentItem(0);
                pager.setOffscreenPageLimit(1);

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        pager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // Tab colors are customized only when the color flag is non-zero and the type is
                // not D. Selected text uses the flag color, while unselected text is gray_04 for
                // type C and gray_06 for the others.
                if (OfferUtils.getColorFlagOrZero(offerwallData) != 0 && !OfferwallTypes.isOfferTypeD(this)) {
                    int color = OfferUtils.getColorFlag(offerwallData.getViewOptions());
                    tabLayout.setSelectedTabIndicatorColor(color);
                    if (OfferwallTypes.isOfferTypeC(this)){
                        tabLayout.setTabTextColors(ContextCompat.getColor(this, com.eltetec.offerwall.R.color.eltetec_offerwall_gray_04), color);
                    }else{
                        tabLayout.setTabTextColors(ContextCompat.getColor(this, com.eltetec.offerwall.R.color.eltetec_offerwall_gray_06), color);
                    }

                    tabLine.setBackgroundColor(color);
                }
                tabLine.setVisibility(View.VISIBLE);
                // Consumes long presses on every tab view so that they do nothing.
                consumeTabLongClicks();
                break;
        }
    }
    /**
     * Returning true marks the long click as handled.
     */
    private static boolean consumeLongClick(View view){
        return true;
    };

    /**
     * Positions other than 0 and 1 leave the tab text unset.
     */
    private static void setTabTitle(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.eltetec_offerwall_contact_title);
                break;
            case 1:
                tab.setText(R.string.eltetec_offerwall_history);
                break;
        }
    }

    private void setupHeader(){
        // The header is added before the lookups below, so views inside the inflated header can be
        // found.
        addHeaderView();
        AppCompatTextView titleView = findViewById(R.id.eltetec_header_title);
        RelativeLayout headerContainer = findViewById(R.id.eltetec_header_container);
        headerContainer.setVisibility(View.VISIBLE);
        headerContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.eltetec_white));
        backButton = findViewById(R.id.eltetec_back);
        // A null or empty title falls back to the customer-service string.
        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.eltetec_offerwall_customer_service) : title);

        if (OfferUtils.isTopOffer(offerwallData)) {
             titleView.setGravity(Gravity.START);
        }
    }

    private void init() {
        if (offerwallData == null) {
            finishWithoutData();
            return;
        }

        bindViews();
        setupHeader();
        setupBackButton();

        if (hasRequest) {
            viewModel = new OfferwallViewModel(this);
            viewModel.requestSettings(this, offerwallData);
            observeViewModel();
        } else {
            setupPager();
        }
    }

    @Override
    public void close() {
        // Routes through onBackPressed, so a close requested by a fragment also returns the
        // coupon-box result when that flag is set.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (ticketCouponBox) {
            // 티켓/쿠폰 보관함 플래그를 결과로 전달
            Intent intent = new Intent();
            intent.putExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", true);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            offerwallData = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.TAG);
            title = savedInstanceState.getString("ELTETEC_OFFERWALL_CONTACT_TITLE");
            // Bundle.getInt returns 0 when the key is absent. The intent path instead falls back
            // to the initial non ordinal.
            contactType = savedInstanceState.getInt("ELTETEC_OFFERWALL_CONTACT_TYPE");
            ticketCouponBox = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX");
            hasRequest = savedInstanceState.getBoolean("ELTETEC_OFFERWALL_CONTACT_REQ_SET");
        } else {
            if (getIntent() != null) {
                offerwallData = (UserInfo2) getIntent().getSerializableExtra(UserInfo2.TAG);
                title = getIntent().getStringExtra("ELTETEC_OFFERWALL_CONTACT_TITLE");
                contactType = getIntent().getIntExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
                ticketCouponBox = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", false);
                hasRequest = getIntent().getBooleanExtra("ELTETEC_OFFERWALL_CONTACT_REQ_SET", false);
            }
        }
        // Type D is checked before C, so D wins if both checks were true.
        if(OfferwallTypes.isOfferTypeD(this)){
            setContentView(R.layout.eltetec_activity_contact_kb);
        } else if(OfferwallTypes.isOfferTypeC(this)){
            setContentView(R.layout.eltetec_activity_contact_ibk);
        } else {
            setContentView(R.layout.eltetec_activity_contact);
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (offerwallData != null) {
            outState.putSerializable(UserInfo2.TAG, offerwallData);
        }
        outState.putString("ELTETEC_OFFERWALL_CONTACT_TITLE", title);
        outState.putInt("ELTETEC_OFFERWALL_CONTACT_TYPE", contactType);
        outState.putBoolean("ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX", ticketCouponBox);
        outState.putBoolean("ELTETEC_OFFERWALL_CONTACT_REQ_SET", hasRequest);
    }

    private void observeViewModel() {
        viewModel.getSettingsReady().observe(this, this::onReadyChanged);
        viewModel.getErrors().observe(this, this::onMessageChanged);
        viewModel.getLoading().observe(this, this::setDialogVisible);
    }

    /**
     * The ready value is ignored. Each emission rebuilds the pager with a new adapter and fragment
     * list.
     */
    private void onReadyChanged(Boolean isReady) {
        setupPager();
    }

    /**
     * An error also builds the pager, so the screen still opens when the settings request fails.
     */
    private void onMessageChanged(ErrorInfo errorInfo) {
        setupPager();
    }

    /**
     * Uses the dialog field directly. That field stays null until a fragment has called
     * getLoadingDialog.
     */
    private void setDialogVisible(Boolean isLoading) {
        if (isLoading) {
            OfferUtils.showDialog(dialog);
        } else {
            OfferUtils.dismissDialog(dialog);
        }
    }

    private void consumeTabLongClicks() {
        // Tabs that are missing or that throw are skipped, so one bad tab doesn't stop the loop
        // for the rest.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                try {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    Objects.requireNonNull(tab).view.setOnLongClickListener(view -> consumeLongClick(view));
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public Dialog getLoadingDialog() {
        if (dialog == null) {
            dialog = DialogFactory.createLoadingDialog(this);
        }
        return dialog;
    }
}
