/*
 * Binds a toggle model's state to a pair of alternating views and two buttons, and forwards button
 * clicks back to the model. attach() registers the observer and the click listeners, so every
 * model notification then refreshes the views. update() applies the same refresh to a model it is
 * given, and detach() stops observing. The inProgress flag decides which view is visible, and the
 * toggled flag decides which button is active.
 */
package com.fyber.offerwall;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

public final class ViewStateBinder extends BaseViewBinder<ToggleState> {

    public final Observer observer;

    public ViewStateBinder(ToggleState listener) {
        super(listener);
        // The observer is built once and kept in a field so that detach() removes the same
        // instance attach() added.
        observer = (o, arg1) -> updateViews(o, arg1);
    }

    private void updateViews(Observable o, Object arg1) {
        // Notifications that arrive while root is null change nothing.
        if (root != null) {
            ToggleState listener = (ToggleState) o;

            // While inProgress is set, the alternate view shows and the default view hides;
            // otherwise the reverse.
            defaultView.setVisibility(listener.inProgress ? View.INVISIBLE : View.VISIBLE);
            alternateView.setVisibility(listener.inProgress ? View.VISIBLE : View.INVISIBLE);
            // When toggled is true the secondary button is active and the primary inactive; when
            // false, the reverse.
            if (listener.toggled) {
                setActive(secondaryButton, true);
                setActive(primaryButton, false);
            } else {
                setActive(secondaryButton, false);
                setActive(primaryButton, true);
            }
        }
    }

    private void onPrimaryClicked(View view) {
        model.onPrimaryAction();
    }

    private void onSecondaryClicked(View view) {
        model.onSecondaryAction();
    }

    @Override
    public final void attach() {
        model.addObserver(observer);
        primaryButton.setOnClickListener(v -> onPrimaryClicked(v));
        secondaryButton.setOnClickListener(v -> onSecondaryClicked(v));
    }

    @Override
    public final void update(PlacementAvailability model) {
        // The argument is cast to ToggleState, so any other PlacementAvailability throws
        // ClassCastException.
        ToggleState listener = (ToggleState) model;
        defaultView.setVisibility(listener.inProgress ? View.INVISIBLE : View.VISIBLE);
        alternateView.setVisibility(listener.inProgress ? View.VISIBLE : View.INVISIBLE);
        if (listener.toggled) {
            setActive(secondaryButton, true);
            setActive(primaryButton, false);
        } else {
            setActive(secondaryButton, false);
            setActive(primaryButton, true);
        }
    }

    @Override
    public final void detach() {
        model.deleteObserver(observer);
    }
}
