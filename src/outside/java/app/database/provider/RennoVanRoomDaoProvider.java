package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao;

public abstract class RennoVanRoomDaoProvider implements tq.d_2 {
  public static RennoVanRoomDao rennoVanRoomDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's result is passed to tq.c_2.d and cast; a mismatched type throws
    // ClassCastException.
    return (RennoVanRoomDao) tq.c_2.d(tarotDiModule.provideRennoVanRoomDao(playDatabase));
  }
}
