/*
 * Supplies two ordered maps, params and extras, for a given cached-ad type.
 */
package com.fyber.offerwall;

import java.util.LinkedHashMap;

public interface ParamsProvider<S extends CachedAd3<?>> {

    LinkedHashMap getParams();

    LinkedHashMap getExtras();
}
