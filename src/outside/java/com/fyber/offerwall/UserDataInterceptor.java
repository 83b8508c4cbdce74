package com.fyber.offerwall;

/**
 * Intercepts a request with the user data extra header
 */
public final class UserDataInterceptor implements RequestInterceptor {

    @Override
    public final void intercept(InterceptorChain chain, Request request) {
        String userData = UserData.Store.getHeaderValue();
        if (Utilities.Strings.isNotEmpty(userData)) {
            request.headers.put("X-User-Data", userData);
        }
        // Runs on every intercepted request, after the header is put.
        UserData.Store.markSent();
    }

}
