package app.dao;

import com.lanritia.visualfy.models.Ticket;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertTicketCallable implements Callable<Unit> {
    public final Ticket t;
    public final TicketDao_Impl dao;

    public InsertTicketCallable(TicketDao_Impl dao, Ticket t) {
        this.dao = dao;
        this.t = t;
    }

    @Override
    public Unit call() throws Exception {
        // beginTransaction sits outside the try, so endTransaction runs only once it has returned.
        // setTransactionSuccessful runs only when the insert did not throw.
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(t);
            dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.db.endTransaction();
        }
    }
}
