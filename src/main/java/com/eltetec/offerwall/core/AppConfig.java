/*
 * Fixed build constants: build type, debug flag, package name and numeric version code.
 */
package com.eltetec.offerwall.core;

public final class AppConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.eltetec.offerwall";
    public static final long VERSION_CODE = 18;

}
