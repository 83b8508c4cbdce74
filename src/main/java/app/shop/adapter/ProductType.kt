package app.shop.adapter

/** The kinds of row the shop's product list shows. */
enum class ProductType {
    HEADER,
    PACKAGE,
    GOLD,
    BATTERY,
    TERM_BATTERY,
    GOLD_TO_BATTERY,
    GLOBAL_AUTOPASS
}
