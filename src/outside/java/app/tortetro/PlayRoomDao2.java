package app.tortetro;

import com.jalnelia.picka.model.play.room.PlayRoom;

import java.util.List;

/**
 * Rooms are addressed by scenarioId and roomId; updateRoomState is the only update that takes no
 * scenarioId.
 */
public interface PlayRoomDao2 {
    ks.b_2 insert(List<PlayRoom> playRooms);

    ls.b_2 insertRoom(PlayRoom playRoom);

    ks.b_2 deleteAll();

    ks.b_2 deleteScenarioRooms(int scenarioId);

    ks.j_2 loadRooms(int scenarioId);

    ks.j_2 getAllList();

    Object loadRoomList(int scenarioId, mt.c_2 continuation);

    ks.h_2 getRoom(int scenarioId);

    void updateRoom(PlayRoom playRoom, long time);

    void updateRoomTitle(int scenarioId, int roomId, String msg, long time);

    void updateRoomName(int scenarioId, int roomId, String roomName);

    void updateRoomTime(int scenarioId, int roomId, int favTime, long time);

    void updateRoomStatus(int scenarioId, int roomId, String status, long time);

    void updateRoomState(int roomId, int state);

}
