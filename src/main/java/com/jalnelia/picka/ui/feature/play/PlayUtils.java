/*
 * Abstract class with no members, so it offers no behaviour at all.
 */
package com.jalnelia.picka.ui.feature.play;

public abstract class PlayUtils {
}
