/*
 * Builds the KT-styled ticket home on top of the default one, with a banner pager that
 * auto-advances every three seconds, a single clickable banner image, two tabs that split the
 * coupon list by coupon type, a coupon-box entry and a phone-fee card. onCreate sets up the image
 * loader, the view model and a main-looper timer handler, and the base hooks updateHeader,
 * updateTicketUi and onCouponsLoaded then bind ticketInfo into the views. The showingRight flag is
 * shared by the tab switch and the coupon filter, and every tab change rebuilds the list from
 * ticketInfo's coupons. The phone-fee page is built when the view model's custom-url event
 * arrives.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.BannerItem;
import com.eltetec.offerwall.core.BannerPagerAdapter;
import com.eltetec.offerwall.core.CouponItem;
import com.eltetec.offerwall.core.CouponItemListener;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.Logger;
import com.eltetec.offerwall.core.OfferwallViewModel;
import com.eltetec.offerwall.core.OfferUtils;
import com.eltetec.offerwall.core.PrefsStore;
import com.eltetec.offerwall.core.RequestQueueProvider;
import com.eltetec.offerwall.core.TicketCouponAdapter;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketActivity;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class EltetecKtTicketActivity extends EltetecDefaultTicketActivity {
    /**
     * Message code of the timer; the handler acts only on this code, and removeMessages clears
     * only these messages.
     */
    private static final int BANNER_SWITCH_WHAT = 2014;

    private NetworkImageView bannerImage;
    private ViewPager2 bannerViewPager;
    private BannerPagerAdapter bannerAdapter;
    private CardView bannerContainer;
    private FrameLayout topBannerLayout;
    private EltetecKtTicketDot bannerDotIndicator;
    private CardView phoneFeeCard;
    private AppCompatImageView couponBoxIcon;
    private FrameLayout
            tabRightLayout,
            tabLeftLayout;
    private AppCompatTextView textLeft;
    private AppCompatTextView textRight;
    private AppCompatImageView mobileNewIcon;
    private LinearLayoutCompat leftLine;
    private LinearLayoutCompat rightLine;
    private ImageLoader imageOptions;
    /**
     * True while the right (mobile) tab is selected; it decides which coupon type filterCoupons
     * keeps.
     */
    private boolean showingRight;
    private OfferwallViewModel offerwallViewModel;
    /**
     * Created in onCreate; while it is null, startAutoScroll and stopAutoScroll do nothing.
     */
    private BannerTimerHandler timerHandler;

    /**
     * Each custom-url event from the view model passes its url to openFeeUrl, where it is checked
     * as an SDK key.
     */
    private void observeViewModel() {
        offerwallViewModel.getCustomUrl().observe(this, event -> openFeeUrl(event.getUrl()));
    }

    /**
     * Hides the banner card unless the banner image is an http URL. Otherwise it sets the card
     * height to the item width and loads the image. The card is made clickable only when the
     * banner link is also an http URL, so a bad link leaves a picture with no click action.
     */
    private void bindBanner() {
        if (ticketInfo.getBannerImage() == null || !OfferUtils.isHttpUrl(ticketInfo.getBannerImage())) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }
        bannerContainer.getLayoutParams().height = OfferUtils.getItemWidth(this);
        bannerImage.setImageUrl(ticketInfo.getBannerImage(), imageOptions);
        Logger.log(TAG, "banner=" + ticketInfo.getBannerImage());
        if (OfferUtils.isHttpUrl(ticketInfo.getBannerLink())) {
            bannerContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    OfferUtils.openUrl(EltetecKtTicketActivity.this, ticketInfo.getBannerLink());
                }
            });
        }
    }


    /**
     * Moves the dot indicator to the selected page and restarts the three-second timer, so a
     * manual swipe also postpones the next automatic advance.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            bannerDotIndicator.setSelectedPosition(position);
            Logger.log(TAG, "timer - position=" + position);
            if (position < Integer.MAX_VALUE) {
                startAutoScroll();
            }
        }
    };

    /**
     * The adapter, pager settings, page callback, dot indicator and first timer are set up only on
     * the first call with banners. Later calls only reset the pager height to half the screen
     * width, so the callback is never registered twice. With no banners or a null list, the whole
     * top banner area is hidden.
     */
    private void bindBannerPager() {
        if (ticketInfo.getBanners() != null && ticketInfo.getBanners().size() > 0) {
            bannerViewPager.getLayoutParams().height = OfferUtils.getHalfScreenWidth(this);
            if (bannerAdapter == null) {
                bannerAdapter = new BannerPagerAdapter(this, ticketInfo.getBanners(), this::onBannerClicked);
                bannerViewPager.setAdapter(bannerAdapter);
                bannerViewPager.setCurrentItem(0);
                bannerViewPager.setOffscreenPageLimit(1);
                bannerViewPager.registerOnPageChangeCallback(pageChangeCallback);
                // The indicator takes the page count, the off and on drawables, and a start
                // position of 0 to match setCurrentItem(0).
                bannerDotIndicator.setIndicator(ticketInfo.getBanners().size(), R.drawable.ic_eltetec_indicator_off, R.drawable.ic_eltetec_indicator_on, 0);
                startAutoScroll();
            }
        } else {
            topBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any pending advance before posting a new one, so at most one switch message is queued
     * and the delay always counts from the latest call.
     */
    private void startAutoScroll() {
        if (timerHandler != null) {
            stopAutoScroll();
            timerHandler.sendEmptyMessageDelayed(BANNER_SWITCH_WHAT, 3000);
        }
    }

    private void stopAutoScroll() {
        if (timerHandler != null) {
            Logger.log(TAG, "timer stop");
            timerHandler.removeMessages(BANNER_SWITCH_WHAT);
        }
    }

    /**
     * Runs on the main looper, so it can touch the pager directly; each switch message moves the
     * pager one page forward, and the resulting page selection schedules the next advance.
     */
    private class BannerTimerHandler extends Handler {
        public BannerTimerHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == BANNER_SWITCH_WHAT) {
                if (bannerViewPager.getCurrentItem() + 1 < Integer.MAX_VALUE) {
                    bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
                }
            }
        }
    }

    /**
     * Returns early while ticketInfo is null, so banners are bound only once ticket data is
     * present.
     */
    @Override
    protected void updateHeader() {
        super.updateHeader();
        if (ticketInfo == null) {
            return;
        }
        bindBannerPager();
        bindBanner();
    }

    /**
     * Returns null, so this screen offers no default selected coupon, unlike the default screen.
     */
    @Override
    protected CouponItem getSelectedCoupon() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected Intent createHistoryIntent(Context context) {
        return new Intent(context, EltetecKtTicketHistoryActivity.class);
    }

    @Override
    protected Intent createMyPointIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponActivity.class);
    }

    /**
     * The points action opens the base class's contact intent, and the context argument is not
     * used.
     */
    @Override
    protected Intent createPointIntent(Context context) {
        return createContactIntent();
    }

    @Override
    protected Intent createCouponIntent(Context context) {
        return new Intent(context, EltetecKtTicketCouponDetailActivity.class);
    }

    @Override
    protected View createCouponView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ticket_coupon_kt, parent, false);
    }

    /**
     * On the first call this sets the list layout and creates the adapter with the current tab's
     * coupons. Later calls only swap in the newly filtered list, so the layout manager and
     * listener are set up once.
     */
    @Override
    protected void onCouponsLoaded(List<CouponItem> items) {
        if (couponAdapter == null) {
            recyclerView.setLayoutManager(createLayoutManager());
            couponAdapter = new TicketCouponAdapter(this, userInfo, filterCoupons(items), true, false, new CouponItemListener() {
                @Override
                public void onMyPointClick() {

                }

                @Override
                public void onCouponClick(CouponItem item) {
                    onCouponClicked(item);
                }

                @Override
                public View createItemView(ViewGroup parent) {
                    return EltetecKtTicketActivity.this.createCouponView(parent);
                }

                public void onItemBound(CouponItem item) {
                }

                // Opens the coupon detail through startWithUser, passing the coupon's index and
                // the current ticket point as extras.
                public void onCouponClicked(CouponItem item) {
                    Intent intent = createCouponIntent(EltetecKtTicketActivity.this);
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_COUPON_INDEX", item.getIndex());
                    intent.putExtra("ELTETEC_OFFERWALL_TICKET_POINT", ticketInfo.getPoint());
                    startWithUser(intent);
                }
            });
            recyclerView.setAdapter(couponAdapter);
            return;
        }
        couponAdapter.setCoupons(filterCoupons(items));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.eltetec_activity_ticket_kt;
    }

    /**
     * Runs the base setup first, then creates the image loader, view model and timer handler, and
     * subscribes to the view model only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = RequestQueueProvider.getRequestQueue(this);
        offerwallViewModel = new OfferwallViewModel(this);
        timerHandler = new BannerTimerHandler(Looper.getMainLooper());
        observeViewModel();
    }

    /**
     * Removes the page callback and any queued switch message, so no advance reaches the pager
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerViewPager != null) {
            Logger.log(TAG, "unregister callback");
            bannerViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        stopAutoScroll();
    }

    @Override
    public void initViews() {
        super.initViews();
        topBannerLayout = findViewById(R.id.eltetec_top_banner);
        bannerViewPager = findViewById(R.id.eltetec_viewpager);
        bannerDotIndicator = findViewById(R.id.eltetec_dot_indicator);
        phoneFeeCard = findViewById(R.id.eltetec_phone_fee);
        bannerImage = findViewById(R.id.eltetec_banner);
        bannerContainer = findViewById(R.id.eltetec_banner_container);
        couponBoxIcon = findViewById(R.id.eltetec_coupon_box_icon);
        tabLeftLayout = findViewById(R.id.eltetec_tab_left);
        textLeft = findViewById(R.id.eltetec_text_left);
        leftLine = findViewById(R.id.eltetec_left_line);
        tabRightLayout = findViewById(R.id.eltetec_tab_right);
        textRight = findViewById(R.id.eltetec_text_right);
        rightLine = findViewById(R.id.eltetec_right_line);
        mobileNewIcon = findViewById(R.id.eltetec_mobile_new);
        // The left tab starts out selected.
        showingRight = false;
    }

    @Override
    public void updateTicketUi() {
        super.updateTicketUi();
        titleView.setText(userInfo.getViewOptions().getTitle());
        pointText.setText(OfferUtils.formatPointWithUnit(ticketInfo.getPoint(), userInfo));
        myPointText.setText(R.string.eltetec_offerwall_kt_ticket_my_point);
        moreText.setText(R.string.eltetec_offerwall_kt_ticket_receive_point);
        int accentColor = OfferUtils.getColorOrDefault(userInfo);
        OfferUtils.tintImage(couponBoxIcon, accentColor);
        phoneFeeCard.setCardBackgroundColor(accentColor);
        // The flag becomes true once the right tab has been opened; until then the new badge stays
        // visible.
        boolean seen = PrefsStore.getInstance().isKtTicketNew(this);
        if (seen) {
            mobileNewIcon.setVisibility(View.GONE);
        } else {
            mobileNewIcon.setVisibility(View.VISIBLE);
        }
        switchTab(showingRight);
    }


    @Override
    public void setupListeners() {
        super.setupListeners();
        couponBoxCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startWithUser(new Intent(EltetecKtTicketActivity.this, EltetecKtTicketCouponBoxActivity.class));
            }
        });
        tabLeftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                switchTab(false);
            }
        });
        tabRightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The flag is stored before switching, so the new badge stays hidden on later
                // visits too.
                PrefsStore.getInstance().setKtTicketNew(EltetecKtTicketActivity.this, true);
                switchTab(true);
            }
        });
        phoneFeeCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Does nothing if the view model has not been created yet.
                if (offerwallViewModel != null)
                    OfferUtils.delegateOpenUrl(offerwallViewModel, EltetecKtTicketActivity.this, userInfo.getPublicKey());
            }
        });
    }


    /**
     * Rejects an empty key, or one of 16 characters or fewer, with a toast: a 16-character key is
     * refused and a 17-character one passes. The page opens only when userInfo has keys, and the
     * query carries the public key plus, as dt, the user key combined with the SDK key through
     * encodeParam.
     */
    private void openFeeUrl(String sdkKey) {
        if (TextUtils.isEmpty(sdkKey) || sdkKey.length() <= 16) {
            ToastUtils.makeShortToast(EltetecKtTicketActivity.this, R.string.eltetec_offerwall_invalid_sdk_key).show();
            return;
        }
        if (userInfo.hasKeys()) {
            Uri.Builder builder = Uri.parse("https://api.offerwall.example/mobile/rec_reg/index.html")
                    .buildUpon()
                    .appendQueryParameter("pubkey", userInfo.getPublicKey())
                    .appendQueryParameter("dt", userInfo.encodeParam(userInfo.getUserKey(), sdkKey));
            String feeUrl = builder.build().toString();
            Logger.log(TAG, "[tester] feeUrl=" + feeUrl);
            OfferUtils.openUrl(this, feeUrl);
        }
    }

    /**
     * Always returns a new list in which the right tab keeps type 0 coupons and the left tab keeps
     * type 1; any other type appears in neither. For example, types [0,1,1,2] give one coupon on
     * the right tab and two on the left.
     */
    private List<CouponItem> filterCoupons(List<CouponItem> items) {
        List<CouponItem> result = new ArrayList<>();
        if (showingRight) {
            for (CouponItem item : items) {
                if (item.getType() == 0) {
                    result.add(item);
                }
            }
        } else {
            for (CouponItem item : items) {
                if (item.getType() == 1) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Does nothing when the requested tab is already shown. Otherwise it reapplies the saved night
     * mode, swaps the text colours, underline and new badge, and updates showingRight. It then
     * reloads the list from ticketInfo so that filterCoupons sees the new tab.
     */
    private void switchTab(boolean isMobile) {
        if (isMobile == showingRight) {
            Logger.log(TAG, "return");
            return;
        }
        OfferUtils.applySavedNightMode(this, userInfo);
        if (isMobile) {
            mobileNewIcon.setVisibility(View.GONE);
            textLeft.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            leftLine.setVisibility(View.GONE);
            textRight.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            rightLine.setVisibility(View.VISIBLE);
            showingRight = true;
        } else {
            // Returning to the left tab shows the badge again only if the right tab has never been
            // opened.
            boolean seen = PrefsStore.getInstance().isKtTicketNew(this);
            if (!seen) {
                mobileNewIcon.setVisibility(View.VISIBLE);
            }
            textLeft.setTextColor(ContextCompat.getColor(this, R.color.eltetec_black));
            leftLine.setVisibility(View.VISIBLE);
            textRight.setTextColor(ContextCompat.getColor(this, R.color.eltetec_offerwall_gray_04));
            rightLine.setVisibility(View.GONE);
            showingRight = false;
        }
        if (ticketInfo != null) {
            onCouponsLoaded(ticketInfo.getCoupons());
        }
    }

    /**
     * Web banners open only http URLs. Other banners open the app detail screen with userInfo and
     * the app key, and are ignored when the key is empty.
     */
    private void onBannerClicked(BannerItem item) {
        if (item.isWebLink()) {
            if (OfferUtils.isHttpUrl(item.getUrl())) {
                OfferUtils.openUrl(this, item.getUrl());
            }
        } else {
            if (!TextUtils.isEmpty(item.getAppKey())) {
                Intent intent = new Intent(this, EltetecDefaultDetailActivity.class);
                intent.putExtra(UserInfo2.TAG, userInfo);
                intent.putExtra("ELTETEC_OFFERWALL_APP_KEY", item.getAppKey());
                startActivity(intent);
            }
        }
    }
}
