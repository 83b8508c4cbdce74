/*
 * Shows each BannerItem as a full-size NetworkImageView that loads the banner image through a
 * shared image loader. Tapping a page passes that item to the consumer given at construction. The
 * list reference is kept as passed in.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.util.network.tools.NetworkImageView;

import java.util.List;
import java.util.function.Consumer;

/**
 * The banner pages of the ticket screen; a tap hands the banner to the listener.
 */
public class BannerPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<BannerItem> banners;
    private final Consumer<BannerItem> listener;
    private final com.eltetec.offerwall.util.network.tools.ImageLoader imageLoader;

    public BannerPagerAdapter(Context context, List<BannerItem> banners, Consumer<BannerItem> listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
        // The loader is taken once from RequestQueueProvider and reused for every bind.
        this.imageLoader = RequestQueueProvider.getRequestQueue(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no pages are created.
        return banners == null ? 0 : banners.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NetworkImageView image = new NetworkImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerItem item = banners.get(position);
        ((NetworkImageView) holder.itemView).setImageUrl(item.getBannerImage(), imageLoader);
        // The click listener is replaced on each bind, so a recycled view reports the item it now
        // shows. The lambda captures the item, not the position.
        holder.itemView.setOnClickListener(v -> listener.accept(item));
    }
}
