package app.dao;

import app.tasks2.AppDatabase;
import app.tasks2.SharedStatement;

public final class UpdateOnlyBuildingStatement extends SharedStatement {
  public UpdateOnlyBuildingStatement(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Bind the new onlyBuilding value at position 1 and the serial at position 2.
    final String _query = "UPDATE user_building SET `onlyBuilding` = ? WHERE `serial` = ?";
    return _query;
  }
}
