package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao;

public abstract class TorteTroPlayFriendDaoProvider implements Factory {
  public static TorteTroPlayFriendDao torteTroPlayFriendDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The provide call runs first, then Preconditions.checkNotNullFromProvides; the cast throws ClassCastException if the type
    // differs.
    return (TorteTroPlayFriendDao) Preconditions.checkNotNullFromProvides(tarotDiModule.provideTorteTroPlayFriendDao(playDatabase));
  }
}
