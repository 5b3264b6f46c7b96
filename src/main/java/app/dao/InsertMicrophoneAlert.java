/*
 * Room insertion adapter that adds rows to the microphone/alert cross-reference table, each
 * pairing an alert id with an nserial and a serial. bind fills the three placeholders in column
 * order and binds SQL NULL for any null field.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.MicrophoneAlert;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class InsertMicrophoneAlert extends EntityInsertionAdapter {
    public InsertMicrophoneAlert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        MicrophoneAlert microphoneAlert = (MicrophoneAlert) obj;
        if (microphoneAlert.getAlertId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, microphoneAlert.getAlertId());
        }
        if (microphoneAlert.getNserial() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, microphoneAlert.getNserial());
        }
        if (microphoneAlert.getSerial() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, microphoneAlert.getSerial());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by replacing the old row, so writing the same
        // link again does not raise an error.
        return "INSERT OR REPLACE INTO `microphone_alert_cross_ref` (`alertId`,`nserial`,`serial`) VALUES (?,?,?)";
    }
}
