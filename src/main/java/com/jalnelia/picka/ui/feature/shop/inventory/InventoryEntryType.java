/*
 * Lists four row kinds, usable and unavailable headers and gifticons, and keeps them in a Kotlin
 * EnumEntries view.
 */
package com.jalnelia.picka.ui.feature.shop.inventory;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InventoryEntryType {
   UsableHeader,
   UsableGifticon,
   UnavailableHeader,
   UnavailableGifticon;

   private static final EnumEntries<InventoryEntryType> entries = EnumEntriesKt.enumEntries(values());
}
