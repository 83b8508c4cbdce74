package com.jalnelia.picka.ui.feature.vote;

/**
 * inject() casts the object from generatedComponent() to this type.
 */
public interface VoteActivityInjector {
   void injectVoteActivity(VoteActivity activity);
}
