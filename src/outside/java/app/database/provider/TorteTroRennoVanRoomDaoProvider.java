package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao;

public abstract class TorteTroRennoVanRoomDaoProvider implements tq.d_2 {
  public static TorteTroRennoVanRoomDao torteTroRennoVanRoomDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The result of tq.c_2.d is cast unchecked here, so a wrong type throws ClassCastException at
    // runtime.
    return (TorteTroRennoVanRoomDao) tq.c_2.d(tarotDiModule.provideTorteTroRennoVanRoomDao(playDatabase));
  }
}
