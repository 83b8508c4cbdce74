/*
 * Defines the fixed string keys for event attributes and for the fields of each product inside an
 * event, all as constants in one companion object. Nothing here holds state or needs a call order.
 * Being `const val`, each value is a compile-time constant that Kotlin inlines at every use site.
 */
package co.ab180.airbridge.common

/**
 * The private constructor blocks instances, so only the companion constants can be reached.
 */
class AirbridgeAttribute private constructor() {
    companion object {
        const val ACTION: String = "action"
        const val TYPE: String = "type"
        const val LABEL: String = "label"
        const val VALUE: String = "value"
        /**
         * `CURRENCY` and `PRODUCT_CURRENCY` both hold "currency", so the two names resolve to one
         * identical key.
         */
        const val CURRENCY : String = "currency"
        const val QUERY: String = "query"
        const val SHARED_CHANNEL: String = "sharedChannel"
        const val DESCRIPTION: String = "description"
        const val LEVEL: String = "level"
        const val SCORE: String = "score"
        const val LIST_ID: String = "listID"
        const val RATE_ID: String = "rateID"
        const val RATE: String = "rate"
        const val MAX_RATE: String = "maxRate"
        const val ACHIEVEMENT_ID: String = "achievementID"
        const val PLACE: String = "place"
        /**
         * The string is all lowercase "datetime", unlike the camel-cased keys around it.
         */
        const val DATE_TIME: String = "datetime"
        const val AD_PARTNERS: String = "adPartners"
        const val CART_ID: String = "cartID"
        const val PERIOD: String = "period"
        const val SCHEDULE_ID: String = "scheduleID"
        const val TRANSACTION_ID : String = "transactionID"
        const val TRANSACTION_TYPE : String = "transactionType"
        const val TOTAL_VALUE: String = "totalValue"
        const val PRODUCTS : String = "products"
        const val TOTAL_QUANTITY : String = "totalQuantity"
        /**
         * Several product keys drop the `PRODUCT_` prefix in their values, so `PRODUCT_NAME` maps
         * to "name" and `PRODUCT_PRICE` maps to "price".
         */
        const val PRODUCT_ID : String = "productID"
        const val PRODUCT_NAME : String = "name"
        const val PRODUCT_PRICE : String = "price"
        const val PRODUCT_QUANTITY : String = "quantity"
        const val PRODUCT_CATEGORY_ID : String = "categoryID"
        const val PRODUCT_CATEGORY_NAME : String = "categoryName"
        const val PRODUCT_LIST_ID : String = "productListID"
        const val PRODUCT_POSITION : String = "position"
        const val PRODUCT_CURRENCY : String = "currency"
        /**
         * From here to the end, each key's string value matches its constant name in camel case.
         */
        const val IS_RENEWAL : String = "isRenewal"
        const val IS_FIRST_PER_USER : String = "isFirstPerUser"
        const val RENEWAL_COUNT : String = "renewalCount"
        const val TRANSACTION_PAIRED_EVENT_CATEGORY : String = "transactionPairedEventCategory"
        const val TRANSACTION_PAIRED_EVENT_TIMESTAMP : String = "transactionPairedEventTimestamp"
        const val PRODUCT_BRAND_ID : String = "brandID"
        const val PRODUCT_BRAND_NAME : String = "brandName"
        const val CONTRIBUTION_MARGIN : String = "contributionMargin"
        const val IS_REVENUE : String = "isRevenue"
        const val IN_APP_PURCHASED : String = "inAppPurchased"
    }
}
