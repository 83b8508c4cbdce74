/*
 * Binds one url at a time to the view. setImageUrl keeps the current load when the url is
 * unchanged; otherwise it cancels the previous container and asks the ImageLoader again. A
 * response sets the bitmap only when the container carries one, and an error clears the image.
 * Detaching cancels the load and clears the image, and nulling imageContainer there lets a later
 * call with the same url load again.
 */
package com.eltetec.offerwall.util.network.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eltetec.offerwall.core.OfferwallException;

/**
 * ImageView that shows the image of a url, loaded through an ImageLoader. A new url cancels the
 * load of the previous one.
 */
public class NetworkImageView extends AppCompatImageView {
    private String url;
    private ImageLoader.ImageContainer imageContainer;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        if (imageContainer != null) {
            // Same url as the live container: nothing is reloaded or cleared.
            if (TextUtils.equals(imageContainer.getRequestUrl(), url)) {
                return;
            }
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        this.url = url;
        // A null or empty url, or a missing loader, clears the image. url is still stored, so
        // getImageUrl returns it.
        if (TextUtils.isEmpty(url) || imageLoader == null) {
            setImageBitmap(null);
            return;
        }
        imageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                Bitmap bitmap = container.getBitmap();
                // The immediate callback on a cache miss carries a null bitmap and is ignored, so
                // the old image stays until the load ends.
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(OfferwallException error) {
                setImageBitmap(null);
            }
        });
    }

    public String getImageUrl() {
        return url;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (imageContainer != null) {
            // Cancelling here keeps a pending result from being applied to a view that has left
            // the window.
            imageContainer.cancelRequest();
            setImageBitmap(null);
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }
}
