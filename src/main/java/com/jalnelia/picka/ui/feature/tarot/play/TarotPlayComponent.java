/*
 * Empty abstract class with no members, state or behaviour.
 */
package com.jalnelia.picka.ui.feature.tarot.play;

public abstract class TarotPlayComponent {
}
