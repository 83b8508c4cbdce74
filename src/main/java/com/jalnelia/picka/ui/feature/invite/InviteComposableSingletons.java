/*
 * Builds one composable lambda at class load that shows InviteView with a fixed redeem-code model,
 * a false flag and a no-op action, and hands it out through the INSTANCE getter. Each run of the
 * lambda either skips its group or renders, and wraps the render in trace events only while
 * tracing is in progress.
 */
package com.jalnelia.picka.ui.feature.invite;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.jalnelia.picka.component.invite.InviteViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.invite.model.InviteUiModel;

import app.invite.state.InviteEntryType;

public final class InviteComposableSingletons {
  public static final InviteComposableSingletons INSTANCE = new InviteComposableSingletons();

  /**
   * Created once in the static initializer; the key -23331956 matches the one passed to
   * traceEventStart below.
   */
  private static Function2 inviteRedeemCodeContent = ComposableLambdaKt.composableLambdaInstance(-23331956, false, (Function2<Composer, Integer, Unit>)(InviteComposableSingletons::InviteRedeemCodeScreen));


  private static final Unit InviteRedeemCodeScreen(Composer composer, int changed) {
    // Runs the body unless the low two bits of changed equal 2 and the composer may skip;
    // otherwise the whole group is skipped.
    if((changed & 3) != 2 || !composer.getSkipping()) {
      if(ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-23331956, changed, -1, "com.jalnelia.picka.ui.feature.invite.ComposableSingletons$InviteRedeemCodeFragmentKt.lambda$-23331956.<anonymous> (InviteRedeemCodeFragment.kt:47)");
      }

      // Rebuilt on every render with both numeric fields zero and the REDEEM_CODE entry type.
      InviteUiModel inviteUiModel = new InviteUiModel(0, 0, InviteEntryType.REDEEM_CODE);
      Object rememberedAction = composer.rememberedValue();
      // The no-op action is stored in the composer's remembered slot on first composition and read
      // back afterwards, so InviteView receives the same function instance on recomposition.
      if(rememberedAction == Composer.Companion.getEmpty()) {
        Function0 action = InviteComposableSingletons::noOpAction;
        composer.updateRememberedValue(action);
        rememberedAction = action;
      }

      InviteViewKt.InviteView(inviteUiModel, false, (Function0)rememberedAction, composer, 432, 0);
      if(ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipping leaves the previously emitted content in place without running the body.
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Does nothing and returns Unit; it is the action passed to InviteView.
   */
  private static final Unit noOpAction() {
    return Unit.INSTANCE;
  }

  /**
   * Every call returns the single lambda built in the static initializer.
   */
  public final Function2 getInviteRedeemCodeContent() {
    return inviteRedeemCodeContent;
  }

}
