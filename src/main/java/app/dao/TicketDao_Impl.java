/*
 * Room data access for ticket rows, including converting ApprovalStatus to and from the text
 * stored in the status column. Queries bind their arguments on the caller's thread and then read
 * the cursor inside CoroutinesRoom.execute, mapping each row through the same number, date,
 * serial, status layout. Writes run inside explicit transactions, either through the shared delete
 * statements built once in the constructor or through write, which builds a statement for each
 * call. stringToStatus and statusToString must stay inverse, because the insertion and update
 * adapters write with one and every reader parses with the other.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.hue.alert.ApprovalStatus;
import com.lanritia.visualfy.models.Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class TicketDao_Impl extends TicketDao2 {
    public final RoomDatabase db;
    public final TicketInsertionAdapter insertionAdapter;
    /**
     * Reused across deleteTicket calls; acquire and release must pair in each call so the compiled
     * statement goes back for the next caller.
     */
    public final TicketDeleteStatement deleteStatement;
    public final TicketDeleteBySerialStatement deleteBySerialStatement;

    public TicketDao_Impl(RoomDatabase database) {
        db = database;
        insertionAdapter = new TicketInsertionAdapter(database, this);
        // the delete and update adapters are built but never kept
        new TicketDeleteAdapter(database);
        new TicketUpdateAdapter(database, this);
        deleteStatement = new TicketDeleteStatement(database);
        deleteBySerialStatement = new TicketDeleteBySerialStatement(database);
    }

    /**
     * Matching is exact and case-sensitive: "PENDING" gives PENDING, while "pending" or any other
     * text throws, so one bad stored value makes a whole list query fail. Null maps to null.
     */
    public static ApprovalStatus stringToStatus(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "PENDING":
                return ApprovalStatus.PENDING;
            case "REJECTED":
                return ApprovalStatus.REJECTED;
            case "APPROVED":
                return ApprovalStatus.APPROVED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Inverse of stringToStatus; null maps to null, and a constant other than the three handled
     * here throws instead of writing text that the reader could not parse.
     */
    public static String statusToString(TicketDao_Impl dao, ApprovalStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case PENDING:
                return "PENDING";
            case APPROVED:
                return "APPROVED";
            case REJECTED:
                return "REJECTED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
    }

    /**
     * Tolerant row mapper for raw queries: a column absent from the result gives null, or 0 for
     * the date. The cursor is not moved or closed here.
     */
    public static Ticket readTicket(TicketDao_Impl dao, Cursor cursor) {
        int indexNumber = CursorUtil.getColumnIndex(cursor, "number");
        int indexDate = CursorUtil.getColumnIndex(cursor, "date");
        int indexSerial = CursorUtil.getColumnIndex(cursor, "serial");
        int indexStatus = CursorUtil.getColumnIndex(cursor, "status");
        String number = indexNumber == -1 || cursor.isNull(indexNumber) ? null : cursor.getString(indexNumber);
        // Only the absent-column case is checked for the date, because the field is a primitive
        // long.
        long date = indexDate == -1 ? 0L : cursor.getLong(indexDate);
        String serial = indexSerial == -1 || cursor.isNull(indexSerial) ? null : cursor.getString(indexSerial);
        // When the column is present its text goes straight to stringToStatus, so an unknown value
        // throws.
        ApprovalStatus status = indexStatus != -1 ? stringToStatus(cursor.getString(indexStatus)) : null;
        return new Ticket(number, date, serial, status);
    }

    @Override
    public final Object rawQuery(SupportSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        // Runs the raw query outside a transaction; the cancellation signal ties the read to the
        // calling coroutine.
        return CoroutinesRoom.execute(db, false, signal, new TicketCountCallable(this, query), continuation);
    }

    @Override
    public final Object rawQueryList(SupportSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, signal, new TicketQueryCallable(this, query), continuation);
    }

    @Override
    public final Object insert(Object o, Continuation continuation) {
        Ticket ticket = (Ticket) o;
        // The true flag makes Room run this single insert on its transaction executor.
        return CoroutinesRoom.execute(db, true, new InsertTicketCallable(this, ticket), continuation);
    }

    @Override
    public final Object insertAll(List<? extends Ticket> tickets, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Batch insert is all-or-nothing: if any ticket fails, setTransactionSuccessful is
                // skipped and endTransaction rolls back the tickets already written.
                db.beginTransaction();
                try {
                    insertionAdapter.insert(tickets);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteTickets(String serial, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is bound before the transaction opens and released in finally
                // after endTransaction, so it returns to the shared pool even when the delete
                // throws.
                SupportSQLiteStatement statement = deleteBySerialStatement.acquire();
                // A null serial binds SQL NULL, which matches no rows, so nothing is deleted.
                if (serial == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, serial);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteBySerialStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteTicket(String number, long date, String serial, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = deleteStatement.acquire();
                if (number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, number);
                }
                // The date must equal the stored long exactly; with the number and serial it
                // identifies the row to remove.
                statement.bindLong(2, date);
                if (serial == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, serial);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getTickets(String serial, Continuation<? super List<Ticket>> continuation) {
        // Acquired and bound before execute; the callable releases it in its finally block after
        // reading.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE `serial` = ?", 1);
        if (serial == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, serial);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, signal, new Callable<List<Ticket>>() {
            @Override
            public List<Ticket> call() {
                Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
                List<Ticket> result;
                try {
                    int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int indexDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int indexSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int indexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String numberValue = cursor.isNull(indexNumber) ? null : cursor.getString(indexNumber);
                        // Only the date is read without a null check; status text goes through
                        // stringToStatus, which throws on an unknown value. The finally block
                        // still closes the cursor and releases the query in that case.
                        long dateValue = cursor.getLong(indexDate);
                        String serialValue = cursor.isNull(indexSerial) ? null : cursor.getString(indexSerial);
                        ApprovalStatus statusValue = stringToStatus(cursor.getString(indexStatus));
                        result.add(new Ticket(numberValue, dateValue, serialValue, statusValue));
                    }
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return result;
            }
        }, continuation);
    }

    // Filtrar por mis edificios
    @Override
    public final Object getAllTickets(Continuation<? super List<Ticket>> continuation) {
        // Takes no arguments; the subquery keeps only pending tickets whose serial also appears in
        // the building table.
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM ticket WHERE status = 'PENDING' AND serial IN (SELECT serial FROM building)", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, signal, new Callable<List<Ticket>>() {
            @Override
            public List<Ticket> call() {
                Cursor cursor = DBUtil.query(db, roomSQLiteQuery, false, null);
                List<Ticket> result;
                try {
                    int indexNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int indexDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int indexSerial = CursorUtil.getColumnIndexOrThrow(cursor, "serial");
                    int indexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String numberValue = cursor.isNull(indexNumber) ? null : cursor.getString(indexNumber);
                        long dateValue = cursor.getLong(indexDate);
                        String serialValue = cursor.isNull(indexSerial) ? null : cursor.getString(indexSerial);
                        ApprovalStatus statusValue = stringToStatus(cursor.getString(indexStatus));
                        result.add(new Ticket(numberValue, dateValue, serialValue, statusValue));
                    }
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                return result;
            }
        }, continuation);
    }

    /** Runs one write statement with text arguments (a null binds NULL) in a transaction. */
    private Object write(final String sql, final Object[] args, Continuation<? super Unit> continuation) {
        // A new statement is built on each call, so it is compiled afresh and not shared between
        // calls the way the constructor's statements are.
        final SharedSQLiteStatement shared = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = shared.acquire();
                // SQLite parameters are 1-based, hence i + 1. A Long binds as an integer and
                // anything else is cast to String, so another type throws ClassCastException
                // before the transaction opens.
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        statement.bindNull(i + 1);
                    } else if (args[i] instanceof Long) {
                        statement.bindLong(i + 1, (Long) args[i]);
                    } else {
                        statement.bindString(i + 1, (String) args[i]);
                    }
                }
                // The statement runs inside its own transaction, and release follows
                // endTransaction in finally so it happens on success and on failure.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    shared.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteTicket(String id, Continuation<? super Unit> continuation) {
        // Matches rows by the id column; a null id binds NULL and deletes nothing.
        return write("delete from ticket where id = ?", new Object[] {id}, continuation);
    }

    @Override
    public final Object updateTicket(String ticketId, long currentTimeMillis, String status, Continuation<? super Unit> continuation) {
        // The long autoboxes to Long and binds as an integer, so the binding is date, status,
        // ticketId. The status text is written as given rather than through statusToString, so it
        // must be one of the names stringToStatus accepts or later reads throw.
        return write("update ticket set date = ?, status = ? where ticket_id = ?", new Object[] {currentTimeMillis, status, ticketId}, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // With an empty argument array the bind loop does nothing, and the statement removes every
        // ticket row.
        return write("delete from ticket", new Object[0], continuation);
    }
}
