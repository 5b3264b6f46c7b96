package app.dao;

import com.lanritia.visualfy.models.Ticket;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteTicketCallable implements Callable<Unit> {
    public final Ticket t;
    public final TicketDao dao;

    public DeleteTicketCallable(TicketDao dao, Ticket t) {
        this.dao = dao;
        this.t = t;
    }

    @Override
    public Unit call() throws Exception {
        // c() sits outside the try, so k() runs only once c() has returned. o() runs only when
        // f(t) did not throw.
        dao.__db.beginTransaction();
        try {
            dao.__deletionAdapterOfTicket.insert(t);
            dao.__db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
