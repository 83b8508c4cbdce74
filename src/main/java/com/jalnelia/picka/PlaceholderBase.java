/*
 * Empty abstract base type with no members, behavior or state.
 */
package com.jalnelia.picka;

public abstract class PlaceholderBase {}
