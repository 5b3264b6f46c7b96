/*
 * Room data access for incidence rows. Reads go through CoroutinesRoom.execute on a fresh
 * CancellationSignal and map each cursor row to an Incidence in the column order id, serial,
 * description, incidenceType. Batch inserts run inside an explicit transaction through the kept
 * insertion adapter. getIncidences maps rows with required columns and fails on a missing one,
 * while readIncidence leaves any absent column null. Every method shares the one RoomDatabase
 * passed to the constructor.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.lanritia.visualfy.models.Incidence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class IncidenceDao2 extends IncidenceDao {
    /**
     * Database that every query, transaction and adapter in this class runs against; the
     * constructor sets it and it is never reassigned.
     */
    public final RoomDatabase db;

    /**
     * Batch writer used by insertAll; it compiles its INSERT OR REPLACE statement against db.
     */
    public final IncidenceInsertionAdapter incidenceInsertionAdapter;

    public IncidenceDao2(RoomDatabase database) {
        db = database;
        incidenceInsertionAdapter = new IncidenceInsertionAdapter(db);
        // the delete and update adapters are built but never kept
        new IncidenceDeleteAdapter(db);
        // Built only for their constructor side effects on db; no reference stays in this class.
        new IncidenceUpdateAdapter(db);
    }

    @Override
    public final Object rawQuery(SupportSQLiteQuery query, Continuation continuation) {
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        CancellationSignal signal = new CancellationSignal();
        // The false argument runs the callable without a transaction; the caller's query is handed
        // to the callable unchanged.
        return CoroutinesRoom.execute(db, false, signal, new MicrophoneCountCallable(this, query), continuation);
    }

    @Override
    public final Object rawQueryList(SupportSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, signal, new AlertListQueryCallable(this, query), continuation);
    }

    @Override
    public final Object insertAll(List<? extends Incidence> incidences, Continuation<? super Unit> continuation) {
        // The true argument asks Room to run the callable on its transaction executor, which keeps
        // this write apart from concurrent reads.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The order begin, insert, mark successful, end is what makes the batch
                // all-or-nothing: if the second of three incidences fails,
                // setTransactionSuccessful is skipped and endTransaction rolls back the first.
                db.beginTransaction();

                try {
                    // Because the statement is INSERT OR REPLACE, an incidence whose id already
                    // exists overwrites that row instead of failing.
                    incidenceInsertionAdapter.insert(incidences);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getIncidences(String serial, Continuation<? super List<Incidence>> continuation) {
        final String q = "SELECT * FROM incidence WHERE `serial` = ?";
        // Takes a pooled query with one argument slot; it is bound here on the caller's thread and
        // released only after the callable has read the cursor.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(q, 1);

        // A null serial binds SQL NULL, and `serial` = NULL is never true in SQL, so the call then
        // returns an empty list.
        if(serial == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, serial);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<List<Incidence>>() {
            @Override
            public List<Incidence> call() {
                final Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
                try {
                    // The OrThrow lookups fail before any row is read if the result lacks one of
                    // the four columns, unlike readIncidence, which tolerates that.
                    final int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int indexSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    final int indexDesc = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int indexType = CursorUtil.getColumnIndexOrThrow(cursor, "incidenceType");

                    // Presized from the row count, so the list grows no further while rows are
                    // added.
                    final List<Incidence> result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        final String idValue;
                        if (cursor.isNull(indexId)) {
                            idValue = null;
                        } else {
                            idValue = cursor.getString(indexId);
                        }

                        final String serialValue;
                        if(cursor.isNull(indexSerial)) {
                            serialValue = null;
                        } else {
                            serialValue = cursor.getString(indexSerial);
                        }

                        final String descValue;
                        if(cursor.isNull(indexDesc)) {
                            descValue = null;
                        } else {
                            descValue = cursor.getString(indexDesc);
                        }

                        final String typeValue;
                        if(cursor.isNull(indexType)) {
                            typeValue = null;
                        } else {
                            typeValue = cursor.getString(indexType);
                        }

                        // Argument order matches the column order the insertion adapter binds, so
                        // a row read here round-trips unchanged.
                        final Incidence modelValue = new Incidence(idValue, serialValue, descValue, typeValue);
                        result.add(modelValue);
                    }
                    return result;
                } finally {
                    // Both steps run even when mapping throws; after release the query goes back
                    // to Room's pool and must not be touched again.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
        }, continuation);
    }



    /**
     * Maps the current cursor row without moving the cursor, so the caller owns iteration and
     * closing. A column missing from the result yields null for that field: a raw query selecting
     * only id and serial gives an Incidence whose description and type are null.
     */
    public static Incidence readIncidence(IncidenceDao2 dao, Cursor cursor) {
        final int indexId = CursorUtil.getColumnIndex(cursor, "id");
        final int indexSerial = CursorUtil.getColumnIndex(cursor, "serial");
        final int indexDesc = CursorUtil.getColumnIndex(cursor, "description");
        final int indexType = CursorUtil.getColumnIndex(cursor, "incidenceType");

        final String idValue;
        // The -1 test has to come first, since -1 is not a valid column index to pass to isNull or
        // getString.
        if (indexId == -1) {
            idValue = null;
        } else if(cursor.isNull(indexId)) {
            idValue = null;
        } else {
            idValue = cursor.getString(indexId);
        }

        final String serialValue;
        if(indexSerial == -1) {
            serialValue = null;
        } else if(cursor.isNull(indexSerial)) {
            serialValue = null;
        } else {
            serialValue = cursor.getString(indexSerial);
        }

        final String descValue;
        if(indexDesc == -1) {
            descValue = null;
        } else if(cursor.isNull(indexDesc)) {
            descValue = null;
        } else {
            descValue = cursor.getString(indexDesc);
        }

        final String typeValue;
        if(indexType == -1) {
            typeValue = null;
        } else if(cursor.isNull(indexType)) {
            typeValue = null;
        } else {
            typeValue = cursor.getString(indexType);
        }

        final Incidence result = new Incidence(
                idValue, serialValue, descValue, typeValue
        );
        return result;
    }



}
