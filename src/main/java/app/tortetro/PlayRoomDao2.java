package app.tortetro;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.coroutines.Continuation;
import com.jalnelia.picka.model.play.room.PlayRoom;

import java.util.List;

/**
 * Rooms are addressed by scenarioId and roomId.
 */
public interface PlayRoomDao2 {
    Completable insert(List<PlayRoom> playRooms);

    Disposable insertRoom(PlayRoom playRoom);

    Completable deleteAll();

    Completable deleteScenarioRooms(int scenarioId);

    Maybe<List<PlayRoom>> loadRooms(int scenarioId);

    Maybe<List<PlayRoom>> getAllList();

    Object loadRoomList(int scenarioId, Continuation<? super List<PlayRoom>> continuation);

    Flowable<List<PlayRoom>> getRoom(int scenarioId);

    void updateRoom(PlayRoom playRoom, long time);

    void updateRecentSaveWithBadge(int scenarioId, int roomId, String body, long time);

    void updateEffectBackground(int scenarioId, int roomId, String effectBackground);

    void updateRoomActiveStatus(int scenarioId, int roomId, int status, long time);

    void updateRecentSave(int scenarioId, int roomId, String body, long time);

    void clearBadge(int scenarioId, int roomId);

}
