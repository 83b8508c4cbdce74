/*
 * Feeds a RecyclerView whose first row is a header and whose other rows are offer items, so
 * adapter position p maps to items index p - 1. View type 0 builds the header from the
 * ItemViewFactory when it supplies a view, else from a default layout, and uses a different holder
 * for offer type D; view type 1 builds an item holder the same way. Item holders bind the title,
 * type badge, icon or banner image, divider and reward, and pick the reward layout by offer type
 * and by flags taken from userInfo once in the constructor. Clicks on the sort box and on items go
 * to the factory, and banner clicks open a URL.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.util.network.tools.ImageLoader;
import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;

public class HeaderOfferListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<OfferItem> items;
    private final UserInfo2 userInfo;
    private final boolean showDivider;
    private final boolean showReward;
    private final boolean showEvent;
    private final ImageLoader imageLoader;
    /**
     * Not final: setBanners replaces it, but only header holders created after that receive the
     * new list.
     */
    private BannerList banners;
    /**
     * Width of the default display in pixels, read once in the constructor and used to size item
     * banners.
     */
    private final int screenWidth;
    /**
     * Optional; when null, the default layouts are used and no sort or item click listeners are
     * set.
     */
    private final ItemViewFactory headerProvider;
    /**
     * Passed only to the type D header holder.
     */
    private final int headerHeight;
    public HeaderOfferListAdapter(final Context context,
                          final UserInfo2 userInfo,
                          final BannerList banners,
                          final boolean showDivider,
                          final List<OfferItem> items,
                          final ItemViewFactory headerProvider,
                          final int headerHeight) {
        this.context = context;
        this.userInfo = userInfo;
        this.banners = banners;
        this.showDivider = showDivider;
        this.items = items;
        this.headerProvider = headerProvider;
        this.headerHeight = headerHeight;
        this.imageLoader = RequestQueueProvider.getRequestQueue(context);
        // Both flags are fixed at construction from userInfo.
        this.showReward = OfferUtils.hasOfferInfo(userInfo);
        this.showEvent = OfferUtils.isCpsOffer(userInfo);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
    }
    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty item list still shows the header.
        return items.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0); every other position is an item (type 1).
        if(0 == position) {
            return 0;
        }
        return 1;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are matched first; any other holder is cast to ItemViewHolder and given
        // the zero-based item index.
        if(holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder)holder).bind();
            return;
        } else if (holder instanceof OfferListHeaderViewHolder) {
            ((OfferListHeaderViewHolder)holder).bind();
            return;
        }
        ((ItemViewHolder)holder).bindItemWithColor(items.get(position - 1), position - 1);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View headerview;
            // The factory's view is used only when it returns non-null; otherwise the default
            // header layout is inflated.
            if (headerProvider != null && headerProvider.createHeaderView(parent) != null) {
                headerview = headerProvider.createHeaderView(parent);
            } else {
                headerview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.eltetec_list_header_view_default, parent, false);
            }

            // Offer type D uses a different header holder that also receives the banners, header
            // height and provider.
            if (OfferwallTypes.isOfferTypeD(context)) {
                return new OfferListHeaderViewHolder(headerview, banners, headerHeight, headerProvider);
            } else {
                return new HeaderViewHolder(headerview);
            }

        } else {
            View view;
            // Same rule for items: the factory's view if non-null, else the default item layout.
            if(headerProvider != null && headerProvider.createItemView(parent) != null) {
                view = headerProvider.createItemView(parent);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_default, parent, false);
            }
            return new ItemViewHolder(view);
        }
    }
    public void setBanners(final BannerList banners) {
        this.banners = banners;
    }
    /**
     * Takes an item index and adds one for the header row; for index 2, adapter position 3 is
     * removed and the rows from 3 on are rebound.
     */
    public void onItemRemoved(int index) {
        notifyItemRemoved(index + 1);
        notifyItemRangeChanged(index + 1, getItemCount());
    }
    public void onItemChanged(int index) {
        // Adds one to the item index for the header row.
        notifyItemChanged(index + 1);
    }
    /**
     * Empties and refills the list given to the constructor instead of replacing the reference, so
     * that list changes too.
     */
    public void setItems(final List<OfferItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    /**
     * Takes an item index, not an adapter position; returns null when it is past the end of the
     * list.
     */
    public OfferItem getItem(final int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        CardView cardContainer;
        AppCompatTextView sortText;
        AppCompatTextView coinText;
        NetworkImageView bannerImage;
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }
        void bindViews(View view) {
            cardContainer = view.findViewById(R.id.eltetec_sort_container);
            sortText = view.findViewById(R.id.eltetec_sort_text);
            coinText = view.findViewById(R.id.eltetec_coin);
            bannerImage = view.findViewById(R.id.eltetec_header_banner);
        }
        void bindSortClick() {
            if(headerProvider != null) {
                // The sort text view is handed to the factory so it can change the label.
                cardContainer.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        headerProvider.onSortClicked(sortText);
                    }
                });
            }
        }
        void bindHeaderData() {
            // The sort text is recolored only when a nonzero color flag is set and the offer type
            // is not C.
            if(OfferUtils.getColorFlagOrZero(userInfo) != 0 && !OfferwallTypes.isOfferTypeC(context)) {
                sortText.setTextColor(OfferUtils.getColorFlag(userInfo.getViewOptions()));
            }
            if(coinText != null) {
                coinText.setText(OfferUtils.getPointText(context, userInfo));
            }
            if(bannerImage != null) {
                // Without offer info the banner is hidden and no click listener is set.
                if(!OfferUtils.hasOfferInfo(userInfo)) {
                    bannerImage.setVisibility(View.GONE);
                    return;
                }
                final String imageUrl = userInfo.getViewOptions().getBannerImageUrl();
                final String linkUrl = userInfo.getViewOptions().getBannerLinkUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    bannerImage.setVisibility(View.VISIBLE);
                    bannerImage.setImageUrl(imageUrl, imageLoader);
                } else {
                    bannerImage.setVisibility(View.GONE);
                }
                // The link listener is set even when the banner is hidden because the image URL is
                // empty.
                bannerImage.setOnClickListener((view) -> onBannerClicked(linkUrl, view));
            }
        }
        void bind() {
            bindHeaderData();
            bindSortClick();
        }
        private void onBannerClicked(String url, View view) {
            OfferUtils.openUrl(context, url);
        }
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layoutContainer;
        CardView cardContainer;
        CardView cardIcon;
        AppCompatTextView typeText;
        AppCompatTextView titleText;
        AppCompatTextView contentText;
        AppCompatTextView rewardText;
        AppCompatTextView eventRewardText;
        NetworkImageView bannerImage;
        NetworkImageView iconImage;
        CardView voteCard;
        RelativeLayout typeContainer;
        RelativeLayout rewardContainer;
        View dividerLine;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }
        void bindViews(View view) {
            layoutContainer = view.findViewById(R.id.eltetec_layout_container);
            cardContainer = view.findViewById(R.id.eltetec_card_layout_container);
            cardIcon = view.findViewById(R.id.eltetec_card_image_icon);
            typeContainer = view.findViewById(R.id.eltetec_type_container);
            typeText = view.findViewById(R.id.eltetec_type);
            titleText = view.findViewById(R.id.eltetec_title);
            contentText = view.findViewById(R.id.eltetec_content);
            bannerImage = view.findViewById(R.id.eltetec_banner);
            iconImage = view.findViewById(R.id.eltetec_image_icon);
            rewardContainer = view.findViewById(R.id.eltetec_reward_container);
            rewardText = view.findViewById(R.id.eltetec_reward);
            dividerLine = view.findViewById(R.id.eltetec_line);
            voteCard = view.findViewById(R.id.eltetec_vote);
            eventRewardText = view.findViewById(R.id.eltetec_event_reward);
        }
        void bindTexts(OfferItem item) {
            titleText.setText(item.getTitle());
            if(contentText != null) {
                if(OfferUtils.isCpiOffer(userInfo) || OfferUtils.isCpeOffer(userInfo)) {
                    contentText.setText(item.getDescription());
                } else {
                    if(item.hasAltDescription()) {
                        contentText.setText(item.getDescription());
                    } else {
                        contentText.setText(item.getDescription());
                    }
                }
            }
        }
        /**
         * Order is texts, type badge, images, divider, then reward; bindDivider gets the item
         * index, not the adapter position.
         */
        void bindItem(OfferItem item, int position) {
            bindTexts(item);
            bindType(item);
            bindImages(item);
            bindDivider(position);
            bindReward(item);
        }
        void bindImages(OfferItem item) {
            // For offer type C the icon card is shown only for items without an alternate
            // description, since those items get the banner instead.
            if(cardIcon != null && OfferwallTypes.isOfferTypeC(context)) {
                if(!item.hasAltDescription()) {
                    cardIcon.setVisibility(View.VISIBLE);
                    this.iconImage.setImageUrl(item.getIconUrl(), imageLoader);
                } else {
                    cardIcon.setVisibility(View.GONE);
                }
            } else {
                if(this.iconImage != null) {
                    iconImage.setImageUrl(item.getIconUrl(), imageLoader);
                }
            }
            if(this.bannerImage != null) {
                // A banner appears only for items with an alternate description and a non-empty
                // banner URL; its height is set from screenWidth before the image loads.
                if(item.hasAltDescription() && !TextUtils.isEmpty(item.getBannerUrl())) {
                    ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
                    if(OfferwallTypes.isOfferTypeJ(context)) {
                        // Type J uses the width minus 24dp, times 1.083; at 1080px wide and
                        // density 3 this is (1080 - 72) * 1.083 = 1091.6, truncated to 1091px.
                        params.height = (int) ((screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics())) * 1.083f);
                        bannerImage.setLayoutParams(params);
                    } else {
                        int margin = 20;
                        if (OfferwallTypes.isOfferTypeC(context)) {
                            margin = 32;
                        }
                        // Other types use half of the width minus the margin: at 1080px and
                        // density 3, 20dp gives (1080 - 60) / 2 = 510px, and type C's 32dp gives
                        // (1080 - 96) / 2 = 492px.
                        params.height = (screenWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics())) / 2;
                        bannerImage.setLayoutParams(params);
                    }
                    bannerImage.setVisibility(View.VISIBLE);
                    this.bannerImage.setImageUrl(item.getBannerUrl(), imageLoader);
                } else {
                    bannerImage.setVisibility(View.GONE);
                }
            }
        }
        void bindReward(OfferItem item) {
            // No reward views are touched when showReward is false.
            if(showReward) {
                int color = OfferUtils.getColorFlag(userInfo.getViewOptions());
                if(voteCard != null) {
                    voteCard.setCardBackgroundColor(color);
                }
                // A CPI offer that is not hidden and has display type 1 shows the install-check
                // label in white on the flag color, and this check comes before every offer-type
                // branch below.
                if(OfferUtils.isCpiOffer(userInfo)
                        && !userInfo.getViewOptions().isHidden()
                        && item.getDisplayType() == 1) {
                    bindVote(color, color, ContextCompat.getColor(context, android.R.color.white), context.getString(R.string.eltetec_offerwall_install_check));
                } else {
                    // Branches are tried in order, so a type J or A offer without showEvent falls
                    // through to the H, C and default checks.
                    if (OfferwallTypes.isOfferTypeJ(context) && showEvent) {
                        bindRewardWithLabel(item);
                    } else if (OfferwallTypes.isOfferTypeA(context) && showEvent) {
                        bindEventReward(item, color);
                    } else if (OfferwallTypes.isOfferTypeH(context)){
                        bindRewardPlain(item);
                    } else if (OfferwallTypes.isOfferTypeC(context) ){
                        bindRewardAlt(item);
                    } else {
                        // Type D replaces the flag color with its own point color; the default box
                        // has a white fill with border and text in that color, and CPI offers show
                        // the point with its unit instead of the plus text.
                        if(OfferwallTypes.isOfferTypeD(context)) {
                            color = ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_point_color);
                        }
                        bindVote(color,
                                ContextCompat.getColor(context, R.color.eltetec_white),
                                color,
                                OfferUtils.isCpiOffer(userInfo) ?
                                        OfferUtils.formatPointWithUnit(item.getPoint(), userInfo) :
                                        OfferUtils.getPlusText(context, item.getPoint(), userInfo));
                    }
                }
            }
        }
        void bindRewardPlain(OfferItem item) {
            rewardText.setText(OfferUtils.getPlusText(context, item.getPoint(), userInfo));
        }
        void bindRewardWithLabel(OfferItem item) {
            try {
                // Builds "<point with unit> <label>" and colors the label white, from its first
                // occurrence to the end.
                String reward = context.getString(R.string.eltetec_offerwall_toomics_reward_receive);
                String text = OfferUtils.formatPointWithUnit(item.getPoint(), userInfo) + " " + reward;
                int start = text.indexOf(reward);
                int end = text.length();
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                int color = context.getResources().getColor(android.R.color.white);
                ssb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rewardText.setText(ssb);
            } catch (Exception e) {
                rewardText.setText(OfferUtils.formatPointWithUnit(item.getPoint(), userInfo));
            }
        }
        void bindType(OfferItem item) {
            // The type code picks one color for both the badge outline and its text.
            int color = OfferUtils.getTypeColor(context, item.getTypeCode());
            if(typeContainer != null) {
                // The badge background must be a GradientDrawable or the cast throws; the outline
                // is 1dp wide.
                GradientDrawable shape = (GradientDrawable) typeContainer.getBackground();
                shape.setStroke(OfferUtils.dpToPx(context, 1.0f), color);
            }
            if(typeText != null) {
                typeText.setTextColor(color);
                typeText.setText(item.getTypeLabel());
            }
        }
        void bindRewardAlt(OfferItem item) {
            rewardText.setText(OfferUtils.getPlusText(context, item.getPoint(), userInfo));
        }
        void bindEventReward(OfferItem item, int color) {
            // With an event reward the main text shows the event point and the second text shows
            // the regular point struck through; otherwise only the regular point is shown.
            if (userInfo.getViewOptions().hasEventReward()) {
                rewardText.setText(OfferUtils.getPlusText(context, item.getEventPoint(), userInfo));
                if (eventRewardText != null) {
                    // Copies the reward text's paint flags and adds strike-through.
                    eventRewardText.setPaintFlags(rewardText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    eventRewardText.setText(context.getString(R.string.eltetec_offerwall_fanplus_event_reward, OfferUtils.formatPointWithUnit(item.getPoint(), userInfo)));
                }
            } else {
                rewardText.setText(OfferUtils.formatPointWithUnit(item.getPoint(), userInfo));
            }
            rewardText.setTextColor(color);
        }
        void bindItemWithColor(OfferItem item, int position) {
            // Binds the content first and then the click listener for the same item.
            bindItem(item, position);
            bindClick(item);
        }
        void bindDivider(int position) {
            if(showDivider) {
                // position is an item index, so the divider shows on items 0, 2, 4. When
                // showDivider is set, the layout must contain eltetec_line.
                if(position % 2 == 0) {
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    dividerLine.setVisibility(View.GONE);
                }
            }
        }
        void bindVote(int colorBorder, int colorBgn, int colorText, String reward) {
            if(rewardContainer != null) {
                // The reward box background must be a GradientDrawable; its border is 1dp wide.
                GradientDrawable shape = (GradientDrawable) rewardContainer.getBackground();
                shape.setStroke(OfferUtils.dpToPx(context, 1.0f), colorBorder);
                shape.setColor(colorBgn);
            }
            rewardText.setTextColor(colorText);
            rewardText.setText(reward);
        }
        void bindClick(final OfferItem item) {
            if(headerProvider != null) {
                // The listener goes on the outer frame when the layout has one, else on the card;
                // no listener is set without a factory.
                if(this.layoutContainer != null) {
                    this.layoutContainer.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            headerProvider.onItemClicked(item);
                        }
                    });
                } else {
                    if(this.cardContainer != null) {
                        this.cardContainer.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                headerProvider.onItemClicked(item);
                            }
                        });
                    }
                }
            }
        }
    }
}
