/*
 * Holds the SQL that deletes user_building rows by serial; the caller binds the serial as the only
 * parameter, and NULL matches no row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUserBuildingBySerialStatement extends SharedSQLiteStatement {
  public DeleteUserBuildingBySerialStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM user_building WHERE `serial` = ?";
    return _query;
  }
}
