/*
 * Builds the promotion-page request packet and turns a raw list of maps into PromotionPage
 * objects. requestPromotionPage uses the shared PacketSequencer numbers and then advances the send
 * number. toBanners skips any entry that is not a map.
 */
package promotion;

import com.jalnelia.picka.model.system.Packet;

import app.event.EventType;
import app.packet2.PacketSequencer;
import promotion2.PromotionPage;
import protocol.PacketSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PromotionMapper implements PacketSerializer {

    private final PromotionPage toBanner(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        Object imageUrlValue = map.get("image_url");
        // A missing image_url becomes an empty string, and any other value becomes text through
        // toString.
        String imageUrl = imageUrlValue != null ? imageUrlValue.toString() : "";
        Object durationValue = map.get("duration");
        // Only a Double counts as a duration. Any other type, or a missing value, gives 0, and 3.9
        // truncates to 3.
        Double duration = durationValue instanceof Double ? (Double) durationValue : null;
        return new PromotionPage(imageUrl, duration != null ? (int) duration.doubleValue() : 0);
    }

    @Override
    public String describePacket(Packet packet) {
        return PacketSerializer.super.describePacket(packet);
    }

    public final List<PromotionPage> toBanners(List<?> list) {
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList banners = new ArrayList();
        for (Object entry : list) {
            PromotionPage banner = entry instanceof Map ? toBanner((Map) entry) : null;
            if (banner != null) {
                banners.add(banner);
            }
        }
        return banners;
    }

    public final String requestPromotionPage() {
        Packet packet = new Packet("", PacketSequencer.INSTANCE.getSendSeq(), PacketSequencer.INSTANCE.getAckSeq(), EventType.PROMOTION.getValue(), "req_promotion_page", MapsKt.mapOf(new Pair<>("os", "android")));
        // The packet has already captured the old number, so this request uses N and the next one
        // uses N + 1.
        PacketSequencer.INSTANCE.setSendSeq(PacketSequencer.INSTANCE.getSendSeq() + 1);
        return describePacket(packet);
    }
}
