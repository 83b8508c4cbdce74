package com.fyber.offerwall;

/**
 * Intercepts a given request with the ability to modify its contents.
 */
public interface RequestInterceptor {

    /**
     * Changes are made in place on the given request.
     */
    void intercept(InterceptorChain chain, Request request);

}
