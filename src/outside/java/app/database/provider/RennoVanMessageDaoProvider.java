package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao;

public abstract class RennoVanMessageDaoProvider implements tq.d_2 {
  public static RennoVanMessageDao rennoVanMessageDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's DAO goes through tq.c_2.d and is cast; another type throws ClassCastException.
    return (RennoVanMessageDao) tq.c_2.d(tarotDiModule.provideRennoVanMessageDao(playDatabase));
  }
}
