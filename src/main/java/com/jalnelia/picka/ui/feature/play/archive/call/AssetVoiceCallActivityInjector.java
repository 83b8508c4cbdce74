/*
 * Lets a Dagger component inject members into an AssetVoiceCallActivity instance.
 */
package com.jalnelia.picka.ui.feature.play.archive.call;

public interface AssetVoiceCallActivityInjector {
    void injectAssetVoiceCallActivity(AssetVoiceCallActivity assetVoiceCallActivity);
}
