package app.dao;

public final class DeleteByIdStatement extends j1.x_2 {
    public DeleteByIdStatement(final j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // One placeholder; binding a null id deletes no rows.
        final String query = "DELETE FROM alert WHERE `id` = ?";
        return query;
    }
};
