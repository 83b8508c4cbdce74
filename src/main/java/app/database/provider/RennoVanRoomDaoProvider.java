/*
 * Static helper that asks PickaDatabaseDiModule for the RennoVanRoomDao tied to a given
 * PlayDatabase.
 */
package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao;

public abstract class RennoVanRoomDaoProvider implements Factory {
  public static RennoVanRoomDao rennoVanRoomDao(PickaDatabaseDiModule pickaDatabaseDiModule,
      PlayDatabase playDatabase) {
    // checkNotNullFromProvides returns the DAO unchanged but throws NullPointerException when the
    // module's provide method yields null.
    return Preconditions.checkNotNullFromProvides(pickaDatabaseDiModule.provideRennoVanRoomDao(playDatabase));
  }
}
