/*
 * Assigns a view-model factory to the given activity's field, replacing any earlier value.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama;

public abstract class AmaPlayerListenerSetter {
    public static void setPlayerListener(AmaPlayerActivity activity, AmaPlayerViewModel.AssistedFactory listener) {
        activity.amaPlayerViewModelFactory = listener;
    }
}
