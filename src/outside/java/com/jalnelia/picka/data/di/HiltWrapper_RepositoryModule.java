/*
 * Final class with an empty body, in which nothing runs or stores state.
 */
package com.jalnelia.picka.data.di;

public final class HiltWrapper_RepositoryModule {
}
