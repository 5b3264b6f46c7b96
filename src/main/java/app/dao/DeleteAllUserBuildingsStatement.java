package app.dao;

import app.tasks2.AppDatabase;
import app.tasks2.SharedStatement;

public final class DeleteAllUserBuildingsStatement extends SharedStatement {
  public DeleteAllUserBuildingsStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Takes no parameters and removes every row of user_building.
    final String _query = "DELETE FROM user_building";
    return _query;
  }
}
