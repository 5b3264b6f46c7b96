package app.dao;

public final class DeleteHueLightBySerialQuery extends j1.x_2 {
  public DeleteHueLightBySerialQuery(final j1.t_2 db) {
    super(db);
  }

  @Override
  public String b() {
    // One placeholder. deleteHueLight binds the serial at index 1.
    final String query = "DELETE FROM hue_light WHERE `serial` = ?";
    return query;
  }
}
