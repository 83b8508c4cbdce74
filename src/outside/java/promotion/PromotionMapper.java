package promotion;

import com.jalnelia.picka.model.system.Packet;

import app.event.EventType;
import app.packet2.PacketSequencer;
import app.unsigned.PairFactory;
import promotion2.PromotionPage;
import packet.PacketSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.v0_2;
import kotlin.collections.x_2;

public final class PromotionMapper implements PacketSerializer {

    /**
     * Returns null for a null map. A missing image_url becomes "".
     */
    private final PromotionPage toBanner(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        Object obj = map.get("image_url");
        String str = obj != null ? obj.toString() : "";
        // Duration is used only when it arrives as a Double, and fractions are truncated: 12.9
        // becomes 12. An Integer, a String or a missing value gives 0.
        Object obj2 = map.get("duration");
        Double d = obj2 instanceof Double ? (Double) obj2 : null;
        return new PromotionPage(str, d != null ? (int) d.doubleValue() : 0);
    }

    @Override
    public String describePacket(Packet packet) {
        return PacketSerializer.super.describePacket(packet);
    }

    /**
     * A null list yields an empty list. Entries that are not maps are dropped without error.
     */
    public final List<PromotionPage> toBanners(List<?> list) {
        if (list == null) {
            return x_2.o();
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            PromotionPage banner = obj instanceof Map ? toBanner((Map) obj) : null;
            if (banner != null) {
                arrayList.add(banner);
            }
        }
        return arrayList;
    }

    public final String requestPromotionPage() {
        // The packet takes the current send sequence before the increment below. If the counter is
        // N, the packet carries N and the counter becomes N+1.
        Packet packet = new Packet("", PacketSequencer.instance.getSendSeq(), PacketSequencer.instance.getAckSeq(), EventType.PROMOTION.getValue(), "req_promotion_page", v0_2.f(PairFactory.create("os", "android")));
        PacketSequencer sequencer = PacketSequencer.instance;
        sequencer.setSendSeq(sequencer.getSendSeq() + 1);
        return describePacket(packet);
    }
}
