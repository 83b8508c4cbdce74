/*
 * Singleton BaseConfig instance with no settings beyond those of its base class.
 */
package com.fyber.offerwall;

public final class DefaultCacheHolder extends BaseConfig {

    public static final DefaultCacheHolder INSTANCE = new DefaultCacheHolder();

}
