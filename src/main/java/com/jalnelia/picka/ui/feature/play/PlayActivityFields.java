/*
 * Static setters that write straight into two PlayActivity fields. Despite their names,
 * setPageListener stores a MessageViewModel factory and setToolbarListener stores a
 * PlayToolbarListener.
 */
package com.jalnelia.picka.ui.feature.play;

import com.jalnelia.picka.ui.feature.play.toolbar.PlayToolbarViewModel;

import message.MessageViewModel;

public abstract class PlayActivityFields {
  static public void setPageListener(PlayActivity injectedInstance,
      MessageViewModel.AssistedFactory assistedFactory) {
    injectedInstance.messageViewModelFactory = assistedFactory;
  }

  static public void setToolbarListener(PlayActivity injectedInstance,
      PlayToolbarViewModel.PlayToolbarListener playToolbarListener) {
    injectedInstance.playToolbarViewModelFactory = playToolbarListener;
  }
}
