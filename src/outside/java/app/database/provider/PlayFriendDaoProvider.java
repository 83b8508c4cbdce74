package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayFriendDao;

public abstract class PlayFriendDaoProvider implements tq.d_2 {
  public static PlayFriendDao playFriendDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The provide result is handed to tq.c_2.d and cast; a mismatched type raises
    // ClassCastException.
    return (PlayFriendDao) tq.c_2.d(tarotDiModule.providePlayFriendDao(playDatabase));
  }
}
