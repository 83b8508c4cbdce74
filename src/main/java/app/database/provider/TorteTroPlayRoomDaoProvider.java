package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao;

public abstract class TorteTroPlayRoomDaoProvider implements Factory {
  public static TorteTroPlayRoomDao torteTroPlayRoomDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's DAO passes through Preconditions.checkNotNullFromProvides, and the cast fails with ClassCastException on
    // another type.
    return (TorteTroPlayRoomDao) Preconditions.checkNotNullFromProvides(tarotDiModule.provideTorteTroPlayRoomDao(playDatabase));
  }
}
