package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayUserDao;

public abstract class PlayUserDaoProvider implements tq.d_2 {
  public static PlayUserDao playUserDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The value tq.c_2.d returns is cast to PlayUserDao; any other type throws ClassCastException.
    return (PlayUserDao) tq.c_2.d(tarotDiModule.providePlayUserDao(playDatabase));
  }
}
