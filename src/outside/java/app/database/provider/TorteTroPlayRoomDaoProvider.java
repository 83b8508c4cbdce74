package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao;

public abstract class TorteTroPlayRoomDaoProvider implements tq.d_2 {
  public static TorteTroPlayRoomDao torteTroPlayRoomDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's DAO passes through tq.c_2.d, and the cast fails with ClassCastException on
    // another type.
    return (TorteTroPlayRoomDao) tq.c_2.d(tarotDiModule.provideTorteTroPlayRoomDao(playDatabase));
  }
}
