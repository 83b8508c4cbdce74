/*
 * Parses the battery, gold and term-currency sections of a response map and builds the buy_battery
 * request. Each parser returns null when its key is absent. When the key is present, every
 * required numeric field must be a Double, or the force-unwrap or cast throws. The request builder
 * shares PacketSequencer's counters with the other packet builders, reading sendSeq and then
 * advancing it.
 */
package app.response.parser

import app.packet2.PacketSequencer
import battery.BatteryInfo
import com.jalnelia.picka.model.system.Packet
import term.currency.TermCurrency
import gold.GoldInfo
import protocol.PacketSerializer

object ShopCurrencyParser : PacketSerializer {

    override fun serialize(packet: Packet): String {
        return super.serialize(packet)
    }

    /**
     * The request is sent in the "ad" group, not "shop", and it carries no payload map.
     */
    fun buildBuyBatteryRequest(): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "ad",
            "buy_battery",
        )
        // The packet keeps the sequence number from before the increment; the next request from
        // any builder gets the following one.
        sequencer.sendSeq += 1
        return serialize(packet)
    }

    fun parseBattery(value: Map<String, Any?>): BatteryInfo? {
        // Only the key's presence decides between parsing and null; there is no separate
        // null-value branch as in the autopass parsers.
        return if (value.containsKey("battery_info")) {
            val batteryData = value["battery_info"] as Map<String, Any>
            // toInt truncates, so 12.0 gives 12 and 12.7 gives 12.
            val battery = (batteryData["battery"]!! as Double).toInt()
            val totalBattery = (batteryData["total_battery"]!! as Double).toInt()
            BatteryInfo(
                battery = battery,
                totalBattery = totalBattery
            )
        } else null
    }

    fun parseGold(value: Map<String, Any?>): GoldInfo? {
        return if (value.containsKey("gold_info")) {
            val goldData = value["gold_info"] as Map<String, Any>
            val gold = (goldData["gold"]!! as Double).toInt()
            val totalGold = (goldData["total_gold"]!! as Double).toInt()
            GoldInfo(
                gold = gold,
                totalGold = totalGold
            )
        } else null
    }

    /**
     * Wraps start_time, end_time and day in a TermBattery, and always sets tag to null.
     */
    fun parseUserTermCurrency(
        value: Map<String, Any?>
    ): TermCurrency? {
        return if (value.containsKey("user_term_currency")) {
            val termBatteryData = value["user_term_currency"] as Map<String, Any>
            val startTime = (termBatteryData["start_time"]!! as Double).toLong()
            val endTime = (termBatteryData["end_time"]!! as Double).toLong()
            val day = (termBatteryData["day"]!! as Double).toLong()

            TermCurrency(
                termBattery = TermCurrency.TermBattery(
                    startTime = startTime,
                    endTime = endTime,
                    day = day
                ),
                tag = null
            )
        } else null
    }

    /**
     * This reads the same key and fields and builds the same result as parseUserTermCurrency.
     */
    fun parseUserTermCurrencyRecord(
        value: Map<String, Any?>
    ): TermCurrency? {
        return if (value.containsKey("user_term_currency")) {
            val termBatteryData = value["user_term_currency"] as Map<String, Any>
            val startTime = (termBatteryData["start_time"]!! as Double).toLong()
            val endTime = (termBatteryData["end_time"]!! as Double).toLong()
            val day = (termBatteryData["day"]!! as Double).toLong()

            TermCurrency(
                termBattery = TermCurrency.TermBattery(
                    startTime = startTime,
                    endTime = endTime,
                    day = day
                ),
                tag = null
            )
        } else null
    }

}
