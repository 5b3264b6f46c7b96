package app.dao;

public final class ClearZalveMexQuery extends j1.x_2 {
  public ClearZalveMexQuery(final j1.t_2 db) {
    super(db);
  }

  @Override
  public String b() {
    // No placeholders. This matches the empty string only, not NULL.
    final String query = "DELETE FROM hue_light WHERE `serial` = ''";
    return query;
  }
}
