/*
 * Lets a Dagger component inject members into an AssetImageActivity instance.
 */
package com.jalnelia.picka.ui.feature.play.archive.image;

public interface AssetImageActivityInjector {
    void injectAssetImageActivity(AssetImageActivity assetImageActivity);
}
