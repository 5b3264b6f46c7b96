/*
 * A Callable<Unit> that writes a single microphone through the DAO's insertion adapter when it is
 * called. The DAO and the row are fixed in the constructor, so it can be handed to any runner of
 * Callable<Unit>.
 */
package app.dao;

import com.lanritia.visualfy.models.Microphone;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one microphone row in a transaction: setTransactionSuccessful runs only when the insert
 * returns, endTransaction always.
 */
public final class MicrophoneInsertCallable implements Callable<Unit> {
    public final MicrophoneDaoImpl dao;
    public final Microphone microphone;

    public MicrophoneInsertCallable(MicrophoneDaoImpl dao, Microphone microphone) {
        this.dao = dao;
        this.microphone = microphone;
    }

    @Override
    public Unit call() {
        // This call sits outside the try, so endTransaction runs only after a transaction has
        // actually opened.
        dao.database.beginTransaction();
        try {
            dao.insertMicrophoneAdapter.insert(microphone);
            // This line is skipped when the insert throws, so endTransaction then ends the
            // transaction without committing the row.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
