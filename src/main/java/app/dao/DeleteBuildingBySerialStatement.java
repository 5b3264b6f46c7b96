/*
 * Holds the SQL that deletes building rows by serial, whatever their type; the caller binds the
 * serial to the one placeholder.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBuildingBySerialStatement extends SharedSQLiteStatement {
  public DeleteBuildingBySerialStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM building WHERE `serial` = ?";
    return _query;
  }
}
