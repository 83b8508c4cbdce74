/*
 * Empty abstract class with no members, state or behaviour.
 */
package com.jalnelia.picka.ui.feature.tarot.market;

public abstract class TarotMarketComponent {
}
