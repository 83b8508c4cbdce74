package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PushHashKeyDao;

public abstract class PushHashKeyDaoProvider implements tq.d_2 {
  public static PushHashKeyDao pushHashKeyDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's result goes through tq.c_2.d before the cast; a wrong type raises
    // ClassCastException.
    return (PushHashKeyDao) tq.c_2.d(tarotDiModule.providePushHashKeyDao(playDatabase));
  }
}
