package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao;

public abstract class PriviZaPlayRoomDaoProvider implements tq.d_2 {
  public static PriviZaPlayRoomDao priviZaPlayRoomDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The provide call's result goes through tq.c_2.d before the cast; a wrong type throws
    // ClassCastException.
    return (PriviZaPlayRoomDao) tq.c_2.d(tarotDiModule.providePriviZaPlayRoomDao(playDatabase));
  }
}
