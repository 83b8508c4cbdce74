/*
 * Declares an empty final class that has no members at all.
 */
package com.jalnelia.picka.data.di;

public final class HiltWrapper_CoroutinesScopesModule {
}
