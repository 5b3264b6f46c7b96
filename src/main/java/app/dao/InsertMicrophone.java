/*
 * Room insertion adapter that writes one microphone entity into the microphone table. bind copies
 * the six fields into the placeholders in the order of the column list in createQuery, and Room
 * reuses the compiled statement for each entity passed to insert.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Microphone;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class InsertMicrophone extends EntityInsertionAdapter {
    public InsertMicrophone(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Microphone microphone = (Microphone) obj;
        // Each getter that returns null binds SQL NULL instead of a string, so absent fields are
        // stored as NULL.
        if (microphone.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, microphone.getId());
        }
        if (microphone.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, microphone.getName());
        }
        if (microphone.getNserial() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, microphone.getNserial());
        }
        if (microphone.getStatus() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, microphone.getStatus());
        }
        // Position 5 is serial and position 3 is nserial, following the column order id, name,
        // nserial, status, serial, firmware.
        if (microphone.getSerial() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, microphone.getSerial());
        }
        if (microphone.getFirmware() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, microphone.getFirmware());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by deleting the old row and inserting this
        // one, so writing the same microphone again overwrites it.
        return "INSERT OR REPLACE INTO `microphone` (`id`,`name`,`nserial`,`status`,`serial`,`firmware`) VALUES (?,?,?,?,?,?)";
    }
}
