package app.dao;

public final class DeleteAllStatement extends j1.x_2 {
    public DeleteAllStatement(final j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so this removes every row in alert.
        final String query = "DELETE FROM alert";
        return query;
    }
};
