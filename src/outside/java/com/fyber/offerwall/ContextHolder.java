/*
 * Gives callers one shared holder whose getter fetches the context reference from the shared
 * dependency container on each call.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.ContextReference;

public final class ContextHolder {

    public static final ContextHolder INSTANCE = new ContextHolder();

    public static final DependencyContainer contextProvider;

    static {
        // Resolved once at class load and shared by every caller.
        contextProvider = (DependencyContainer) DependencyContainer.Companion.getShared().getValue();
    }

    public final ContextReference getContextReference() {
        // Any value other than a ContextReference makes this cast throw ClassCastException.
        return (ContextReference) contextProvider.getContextReferenceLazy().getValue();
    }

}
