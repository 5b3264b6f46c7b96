package app.dao;

/**
 * The single parameter is serial. A null bind removes no rows.
 */
public final class TicketDeleteBySerialStatement extends j1.x_2 {
    public TicketDeleteBySerialStatement(j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM ticket WHERE `serial` = ?";
    }
}
