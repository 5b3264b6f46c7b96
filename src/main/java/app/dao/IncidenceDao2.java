package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.lanritia.visualfy.models.Incidence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the incidence table. It has the same structure as TicketDao_Impl, but all four fields
 * are strings and no enum conversion is done.
 */
public final class IncidenceDao2 extends IncidenceDao {
    public final j1.t_2 db;

    public final IncidenceInsertionAdapter incidenceInsertionAdapter;

    public IncidenceDao2(j1.t_2 database) {
        db = database;
        incidenceInsertionAdapter = new IncidenceInsertionAdapter(db);
        // the delete and update adapters are built but never kept
        new IncidenceDeleteAdapter(db);
        new IncidenceUpdateAdapter(db);
    }

    @Override
    public final Object rawQuery(o1.a_2 query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        return df.r_2.u(db, signal, new IncidenceRawQueryCallable(this, query), continuation);
    }

    @Override
    public final Object rawQueryList(o1.a_2 query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        return df.r_2.u(db, signal, new IncidenceQueryCallable(this, query), continuation);
    }

    @Override
    public final Object insertAll(List<? extends Incidence> incidences, Continuation<? super Unit> continuation) {
        // An empty list still runs c(), o() and k().
        return df.r_2.v(db, new Callable<Unit>() {
            @Override
            public Unit call() {
                db.c();

                try {
                    // o() follows only a successful insert. k() is in finally so it always runs.
                    incidenceInsertionAdapter.g(incidences);
                    db.o();
                    return Unit.INSTANCE;
                } finally {
                    db.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getIncidences(String serial, Continuation<? super List<Incidence>> continuation) {
        final String q = "SELECT * FROM incidence WHERE `serial` = ?";
        // One bind argument. A null serial returns an empty list, because "serial = NULL" is never
        // true in SQL.
        final j1.v_2 roomSQLiteQuery = j1.v_2.d(1, q);

        if(serial == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, serial);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();
        return df.r_2.u(db, cancellationSignal, new Callable<List<Incidence>>() {
            @Override
            public List<Incidence> call() {
                final Cursor cursor = df.g_2.i0(db, roomSQLiteQuery);
                try {
                    // No -1 check is needed, since SELECT * supplies every column.
                    final int indexId = i8.a_2.P(cursor, "id");
                    final int indexSerial = i8.a_2.P(cursor, "serial");
                    final int indexDesc = i8.a_2.P(cursor, "description");
                    final int indexType = i8.a_2.P(cursor, "incidenceType");

                    // Pre-sized to the row count, so the list never has to grow.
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

                        // Every field may be null. A NULL column and a missing value look the same
                        // to callers.
                        final Incidence modelValue = new Incidence(idValue, serialValue, descValue, typeValue);
                        result.add(modelValue);
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed and f() is called on the query before the list reaches the caller.
                    return result;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.f();
                }
            }
        }, continuation);
    }



    /**
     * For cursors with variable columns. An index of -1 means the column is absent, and the field
     * becomes null, the same as a SQL NULL.
     */
    public static Incidence readIncidence(IncidenceDao2 dao, Cursor cursor) {
        final int indexId = i8.a_2.O(cursor, "id");
        final int indexSerial = i8.a_2.O(cursor, "serial");
        final int indexDesc = i8.a_2.O(cursor, "description");
        final int indexType = i8.a_2.O(cursor, "incidenceType");

        final String idValue;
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
