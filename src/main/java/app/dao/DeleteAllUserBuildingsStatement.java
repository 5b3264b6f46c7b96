/*
 * Holds the SQL that empties user_building, with no parameters to bind; clearBuildings acquires
 * and runs it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUserBuildingsStatement extends SharedSQLiteStatement {
  public DeleteAllUserBuildingsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM user_building";
    return _query;
  }
}
