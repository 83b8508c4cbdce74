/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.jalnelia.picka.ui.feature.splash;

public abstract class SplashPlaceholder {
}
