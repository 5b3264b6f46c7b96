/*
 * A Callable<Unit> that inserts a whole list of link rows through the DAO's microphone-alert
 * adapter in one call. It does not delete anything. If any row fails, nothing from the list is
 * committed.
 */
package app.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes the alert-to-microphone links of saveMicrophones (INSERT OR REPLACE into
 * microphone_alert_cross_ref), all in one transaction.
 */
public final class MicrophoneListDeleteCallable implements Callable<Unit> {
    public final MicrophoneDaoImpl dao;
    /**
     * The element type is not checked here; the adapter binds each element.
     */
    public final ArrayList<?> list;

    public MicrophoneListDeleteCallable(MicrophoneDaoImpl dao, ArrayList<?> list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Unit call() {
        dao.database.beginTransaction();
        try {
            // All rows are written in one transaction. An empty list commits a transaction with no
            // writes.
            dao.insertMicrophoneAlertAdapter.insert(list);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
