package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayMessageDao;

public abstract class PlayMessageDaoProvider implements tq.d_2 {
  public static PlayMessageDao playMessageDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's DAO goes through tq.c_2.d, then the cast; another type throws
    // ClassCastException.
    return (PlayMessageDao) tq.c_2.d(tarotDiModule.providePlayMessageDao(playDatabase));
  }
}
