package com.jalnelia.picka.ui.feature.shop.inventory;

import ot.a_2;
import ot.b_2;

/**
 * Two sections, each a header kind followed by its gifticon kind.
 */
public enum InventoryEntryType {
   UsableHeader,
   UsableGifticon,
   UnavailableHeader,
   UnavailableGifticon;

   private static final a_2 entries = b_2.a(values());
}
