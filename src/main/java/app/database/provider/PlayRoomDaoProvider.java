package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayRoomDao;

public abstract class PlayRoomDaoProvider implements Factory {
  public static PlayRoomDao playRoomDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The result of Preconditions.checkNotNullFromProvides is cast here; a wrong type fails with ClassCastException.
    return (PlayRoomDao) Preconditions.checkNotNullFromProvides(tarotDiModule.providePlayRoomDao(playDatabase));
  }
}
