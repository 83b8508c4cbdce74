package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayRoomDao;

public abstract class PlayRoomDaoProvider implements tq.d_2 {
  public static PlayRoomDao playRoomDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The result of tq.c_2.d is cast here; a wrong type fails with ClassCastException.
    return (PlayRoomDao) tq.c_2.d(tarotDiModule.providePlayRoomDao(playDatabase));
  }
}
