/*
 * Inserts one HueLight through the DAO's shared insert adapter inside a transaction. If the insert
 * throws, setTransactionSuccessful is skipped and endTransaction rolls it back; on success the
 * call returns Unit.
 */
package app.dao;

import com.lanritia.visualfy.models.HueLight;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertHueLightCallable implements Callable<Unit> {
  public final HueLightDaoImpl dao;
  public final HueLight light;

  public InsertHueLightCallable(final HueLightDaoImpl dao, final HueLight light) {
    this.dao = dao;
    this.light = light;
  }

  @Override
  public Unit call() {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(light);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
