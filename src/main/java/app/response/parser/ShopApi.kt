/*
 * Builds purchase requests and parses shop replies. requestBuyProduct packs the product, order and
 * token data into a sequenced packet, adds scenario_id only when one is given, and serializes
 * through PacketSequencer.serialize rather than toRequestString. parseShopResult collects the
 * battery, gold, package, term currency, autopass and product sections of one reply into a
 * successful BuyProduct. parseReason builds the failure result instead. Package and product
 * entries are mapped field by field, with defaults for optional flags.
 */
package app.response.parser

import app.packet2.PacketSequencer
import app.shop.PackageInfo
import app.shop.ShopPackage
import billing.BuyProduct
import billing.FailBuyProduct
import billing.Product
import billing.ProductInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer
import app.model.UsePlace

object ShopApi : PacketSerializer {

    fun requestBuyProduct(productId: String, orderId: String, purchaseToken: String, isPackage: Boolean, scenarioId: Int?): String {
        val data = mapOf(
            "product_id" to productId,
            "order_id" to orderId,
            "purchase_token" to purchaseToken,
            "is_package" to isPackage
        ).let {
            // When scenarioId is null, the key is left out entirely rather than being sent with a
            // null value.
            if(scenarioId != null) it + mapOf("scenario_id" to scenarioId) else it
        }
        val packet = Packet("", PacketSequencer.sendSeq, PacketSequencer.ackSeq, "shop", "buy_product", data)
        // Incremented only after the packet has captured the current sendSeq.
        PacketSequencer.sendSeq++
        return PacketSequencer.serialize(packet)
    }

    fun parseShopResult(
        sub: String,
        value: Map<String, Any?>
    ): BuyProduct {
        val batteryInfo = ShopCurrencyParser.parseBattery(value)
        val goldInfo = ShopCurrencyParser.parseGold(value)
        val packageInfo = parsePackages(value)
        val termCurrencyList = ShopCurrencyParser.parseUserTermCurrencyRecord(value)
        val autopassInfo = AutopassParser.parseAutopass(value)
        val globalAutopassInfo = AutopassParser.parseGlobalAutopass(value)
        val purchaseProductId = value["product_id"] as? String
        val productInfo = parseProductInfo(value)
        val purchaseToken = value["uniq_id"] as? String
        // The leading true marks the result as a success. Both product_id and uniq_id may be null
        // here.
        return BuyProduct(true, sub, batteryInfo, goldInfo, packageInfo, termCurrencyList, autopassInfo, globalAutopassInfo, purchaseProductId, productInfo, purchaseToken)
    }

    fun parseReason(
        value: Map<String, Any?>
    ): FailBuyProduct {
        // A missing or non-string reason or uniq_id becomes an empty string, so a failure result
        // can always be built.
        val reason = value["reason"] as? String ?: ""
        val purchaseToken = value["uniq_id"] as? String ?: ""
        return FailBuyProduct(reason, purchaseToken)
    }

    fun parsePackages(
        value: Map<String, Any?>
    ): PackageInfo {
        return PackageInfo(parsePackageInfoList(value))
    }

    private fun parsePackageInfoList(
        value: Map<String, Any?>
    ): List<ShopPackage> {
        // package_info is required. Each item's value holds reward entries, which are parsed with
        // DeeplinkApi.parseRewardList.
        return (value["package_info"] as List<Map<String, Any?>>).map { item ->
            val rewards = DeeplinkApi.parseRewardList(item["value"] as List<Map<String, Any?>>)
            val index = (item["index"] as Double).toInt()
            val productId = item["product_id"] as String
            val group = item["group"] as String
            val banner = item["banner"] as String
            // price and discount stay as Double, unlike index, which is narrowed to Int.
            val descountedPrice = item["price"] as Double
            val discount = item["discount"] as Double
            // When absent, first_group defaults to true, limited defaults to false, and
            // background_color defaults to #FFF7F7.
            val discountVisible = item["first_group"] as? Boolean ?: true
            val timeLimit = item["limited"] as? Boolean ?: false
            val backgroundColor = item["background_color"] as? String ?: "#FFF7F7"

            ShopPackage(
                index = index,
                productId = productId,
                group = group,
                currencyList = rewards,
                banner = banner,
                price = descountedPrice,
                discount = discount,
                firstGroup = discountVisible,
                limited = timeLimit,
                backgroundColor = backgroundColor
            )
        }
    }

    fun parseProductInfo(
        value: Map<String, Any?>
    ): ProductInfo? {
        // A reply without product_info gives null rather than empty shop lists.
        return if(value.contains("product_info")) {
            val data = value["product_info"] as Map<String, Any?>

            // battery_shop and gold_shop are required, and a missing list throws at the cast.
            val batteryShopList = parseShopItemList(data["battery_shop"] as List<Map<String, Any?>>)
            val goldShopList = parseShopItemList(data["gold_shop"] as List<Map<String, Any?>>)
            // global_autopass_shop is optional. The safe cast yields null, and parseShopItemList
            // turns that into an empty list.
            val globalAutopassList = parseShopItemList(data["global_autopass_shop"] as? List<Map<String, Any?>>?)

            ProductInfo(
                batteryShop = batteryShopList,
                goldShop = goldShopList,
                globalAutopassShop = globalAutopassList
            )
        } else {
            null
        }
    }

    fun parseShopItemList(
        value: List<Map<String, Any?>>?
    ): List<Product> {
        // A null list gives an empty list. Within each item, id, name, price, best and hot are
        // required, while first and limited default to false.
        return value?.map {
            Product(
                id = (it["id"] as Double).toInt(),
                name = it["name"] as String,
                productId = it["product_id"] as String,
                value = (it["value"] as Double).toInt(),
                bonus = (it["bonus"] as Double).toInt(),
                price = it["price"] as Double,
                discount = it["discount"] as Double,
                image = it["image"] as String,
                isBest = it["best"] as Boolean,
                isHot = it["hot"] as Boolean,
                isFirst = it["first"] as? Boolean ?: false,
                isLimited = it["limited"] as? Boolean ?: false,
                usePlace = if(it.contains("use_place")) {
                    (it["use_place"] as List<Any>).map {
                        // Each entry is compared with equals against the value of each listed
                        // UsePlace constant in turn. Anything that matches none of them becomes
                        // NONE, so the result keeps one element per input entry.
                        when(it) {
                            UsePlace.PLAY.value -> UsePlace.PLAY
                            UsePlace.SHOP.value -> UsePlace.SHOP
                            UsePlace.TORTETRO.value -> UsePlace.TORTETRO
                            UsePlace.TICKET.value -> UsePlace.TICKET
                            UsePlace.OFFER.value -> UsePlace.OFFER
                            else -> UsePlace.NONE
                        }
                    }
                } else {
                    // An item without use_place gets an empty list, not a list containing NONE.
                    listOf()
                }
            )
        } ?: listOf()
    }
}
