package app.tortetro;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import kotlin.coroutines.Continuation;
import app.tortetro.play.PlayMessage;

import java.util.List;

/**
 * Messages are selected by scenarioId and narrowed by roomId or timeStamp; deleteScenarioMessage
 * and getMessages also have overloads that take only scenarioId.
 */
public interface PlayMessageDao2 {
    void insertMessage(PlayMessage message);

    void updateMessage(int scenarioId, int roomId, PlayMessage message);

    Completable deleteScenarioMessage(int scenarioId, long timeStamp);

    void deleteRecentSameMessageBodyType(int scenarioId, int roomId, int bodyType);

    Completable deleteAll();

    Completable deleteScenarioMessage(int scenarioId);

    Flowable<List<PlayMessage>> loadMessagesSince(int scenarioId, int roomId, long startTime);

    Flowable<List<PlayMessage>> getMessages(int scenarioId, int roomId);

    Flowable<List<PlayMessage>> getMessages(int scenarioId);

    List<PlayMessage> getSaveMessage(int scenarioId, String who);

    Object checkDuplicatedMsg(int scenarioId, long timeStamp, Continuation continuation);

    void deleteMessage(int scenarioId, int roomId, long timeStamp, int bodyType);

}
