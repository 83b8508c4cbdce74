/*
 * Declares the call Hilt_InviteActivity makes on its component to inject an InviteActivity.
 */
package com.jalnelia.picka.ui.feature.invite;

public interface InviteActivityInjector {
  void injectInviteActivity(InviteActivity inviteActivity);
}
