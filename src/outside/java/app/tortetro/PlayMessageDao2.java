package app.tortetro;

import app.tortetro.play.PlayMessage;

import java.util.List;

/**
 * Messages are selected by scenarioId and narrowed by roomId or timeStamp; deleteScenarioMessage
 * and getMessages also have overloads that take only scenarioId.
 */
public interface PlayMessageDao2 {
    void insertMessage(PlayMessage message);

    void updateMessage(int scenarioId, int roomId, PlayMessage message);

    ks.b_2 deleteScenarioMessage(int scenarioId, long timeStamp);

    void deleteRecentSameMessageBodyType(int scenarioId, int roomId, int bodyType);

    ks.b_2 deleteAll();

    ks.b_2 deleteScenarioMessage(int scenarioId);

    ks.j_2 loadMessagesSince(int scenarioId, int roomId, long startTime);

    ks.j_2 getMessages(int scenarioId, int roomId);

    ks.j_2 getMessages(int scenarioId);

    List<String> getSaveMessage(int scenarioId, String who);

    Object checkDuplicatedMsg(int scenarioId, long timeStamp, mt.c_2 continuation);

    void updateMessageState(int scenarioId, int roomId, long timeStamp, int value);

}
