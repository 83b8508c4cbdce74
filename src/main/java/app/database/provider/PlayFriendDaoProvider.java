package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayFriendDao;

public abstract class PlayFriendDaoProvider implements Factory {
  public static PlayFriendDao playFriendDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The provide result is handed to Preconditions.checkNotNullFromProvides and cast; a mismatched type raises
    // ClassCastException.
    return (PlayFriendDao) Preconditions.checkNotNullFromProvides(tarotDiModule.providePlayFriendDao(playDatabase));
  }
}
