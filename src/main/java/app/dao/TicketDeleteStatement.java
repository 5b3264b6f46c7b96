package app.dao;

/**
 * Parameters are 1 = number, 2 = date and 3 = serial, bound in that order by deleteTicket.
 */
public final class TicketDeleteStatement extends j1.x_2 {
    public TicketDeleteStatement(j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM ticket WHERE `number` = ? AND date = ? AND serial = ?";
    }
}
