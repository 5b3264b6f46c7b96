/*
 * Inserts one Building through the DAO's insertion adapter inside an explicit transaction and
 * returns Kotlin's Unit as the Callable result.
 */
package app.dao;

import com.lanritia.visualfy.models.Building;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class BuildingInsertTask implements Callable {
  public final BuildingDaoImpl dao;

  public final Building building;

  public BuildingInsertTask(BuildingDaoImpl dao, Building building) {
    this.dao = dao;
    this.building = building;
  }

  @Override
  public final Object call() {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
    // block rolls the insert back.
    this.dao.__db.beginTransaction();
    try {
      this.dao.__insertAdapterOfBuilding.insert(this.building);
      this.dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.__db.endTransaction();
    }
  }
}
