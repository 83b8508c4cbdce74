/*
 * Static helper that asks PickaDatabaseDiModule for the RennoVanMessageDao tied to a given
 * PlayDatabase.
 */
package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao;

public abstract class RennoVanMessageDaoProvider implements Factory {
  public static RennoVanMessageDao rennoVanMessageDao(PickaDatabaseDiModule pickaDatabaseDiModule,
      PlayDatabase playDatabase) {
    // checkNotNullFromProvides returns the DAO unchanged but throws NullPointerException when the
    // module's provide method yields null.
    return Preconditions.checkNotNullFromProvides(pickaDatabaseDiModule.provideRennoVanMessageDao(playDatabase));
  }
}
