/*
 * Static setters write two fields of a PlayEndingStoryActivity directly, its view model factory
 * and playFriendRepository, so both fields must stay visible to this package.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending;

import app.tortetro.PlayFriendDao2;

public abstract class PlayEndingStoryBinder {
    public static void injectPlayEndingFactory(PlayEndingStoryActivity instance, PlayEndingStoryViewModel.PlayEndingStoryFactory playEndingViewModelFactory) {
        instance.playEndingViewModelFactory = playEndingViewModelFactory;
    }

    public static void injectPlayFriendRepository(PlayEndingStoryActivity instance, PlayFriendDao2 playFriendRepository) {
        instance.playFriendRepository = playFriendRepository;
    }
}
