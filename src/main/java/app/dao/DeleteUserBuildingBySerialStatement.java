package app.dao;

import app.tasks2.AppDatabase;
import app.tasks2.SharedStatement;

public final class DeleteUserBuildingBySerialStatement extends SharedStatement {
  public DeleteUserBuildingBySerialStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Removes every user_building row with the bound serial, and NULL matches none.
    final String _query = "DELETE FROM user_building WHERE `serial` = ?";
    return _query;
  }
}
