/*
 * Empty final class with no fields or methods, so it carries no behavior.
 */
package com.jalnelia.picka.data.di;

public final class HiltWrapper_CoroutinesDispatchersModule {
}
