/*
 * Holds the SQL that sets onlyBuilding for a serial; callers bind the new value first and the
 * serial second.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOnlyBuildingStatement extends SharedSQLiteStatement {
  public UpdateOnlyBuildingStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE user_building SET `onlyBuilding` = ? WHERE `serial` = ?";
    return _query;
  }
}
