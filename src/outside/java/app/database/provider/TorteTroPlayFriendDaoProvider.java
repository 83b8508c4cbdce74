package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao;

public abstract class TorteTroPlayFriendDaoProvider implements tq.d_2 {
  public static TorteTroPlayFriendDao torteTroPlayFriendDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The provide call runs first, then tq.c_2.d; the cast throws ClassCastException if the type
    // differs.
    return (TorteTroPlayFriendDao) tq.c_2.d(tarotDiModule.provideTorteTroPlayFriendDao(playDatabase));
  }
}
