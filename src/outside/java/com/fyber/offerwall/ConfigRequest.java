/*
 * Configuration request that sends an empty payload, uses the SDK-wide request credentials and
 * marks the URL builder as a config request. Its prepare and finish steps do nothing.
 */
package com.fyber.offerwall;

import com.fyber.SdkCore;

public final class ConfigRequest extends Requests.BaseRequest {

    public ConfigRequest(String url) {
        super(url);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final Credentials getCredentials() {
        return SdkCore.getInstance().requestCredentials;
    }

    @Override
    public final EmptyPayload createPayload() {
        return new EmptyPayload();
    }

    @Override
    public final void finish() {
    }

    @Override
    public final UrlBuilder configureUrl(UrlBuilder builder) {
        // The flag is set on the builder that is passed in, and that same builder is returned.
        builder.isConfigRequest = true;
        return builder;
    }
}
