package app.dao;

import com.lanritia.visualfy.models.Ticket;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteTicketCallable implements Callable<Unit> {
    public final Ticket t;
    public final TicketDao_Impl dao;

    public DeleteTicketCallable(TicketDao_Impl dao, Ticket t) {
        this.dao = dao;
        this.t = t;
    }

    @Override
    public Unit call() throws Exception {
        // c() sits outside the try, so k() runs only once c() has returned. o() runs only when
        // f(t) did not throw.
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(t);
            dao.db.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            dao.db.endTransaction();
        }
    }
}
