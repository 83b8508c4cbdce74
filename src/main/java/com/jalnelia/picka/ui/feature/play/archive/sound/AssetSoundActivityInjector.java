/*
 * Lets a Dagger component inject members into an AssetSoundActivity instance.
 */
package com.jalnelia.picka.ui.feature.play.archive.sound;

public interface AssetSoundActivityInjector {
    void injectAssetSoundActivity(AssetSoundActivity assetSoundActivity);
}
