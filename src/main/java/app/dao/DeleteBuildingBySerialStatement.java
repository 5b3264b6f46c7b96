package app.dao;

import app.tasks2.AppDatabase;
import app.tasks2.SharedStatement;

public final class DeleteBuildingBySerialStatement extends SharedStatement {
  public DeleteBuildingBySerialStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Deletes every building row with the bound serial, whatever its type.
    final String _query = "DELETE FROM building WHERE `serial` = ?";
    return _query;
  }
}
