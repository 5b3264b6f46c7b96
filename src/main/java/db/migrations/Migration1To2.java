/*
 * Upgrades the Room schema from version 1 to 2. It creates the alert table and the tables that
 * reference it, and rebuilds hue_light_alert_cross_ref by copying it into a new table, dropping
 * the old one and renaming the copy. It then runs SQLite's foreign key check on the rebuilt table.
 * If any row points at a missing alert, it throws SQLiteConstraintException with a summary, which
 * makes the upgrade fail. The cursor from the check is closed on both the normal and the failing
 * path.
 */
package db.migrations;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import text.HtmlFormatter;

import kotlin.io.CloseableKt;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        // Room picks this migration only for an upgrade from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // These statements are passed to HtmlFormatter.execSql. Because of IF NOT EXISTS, a table
        // that already exists keeps its current columns. Every table here except alert has a
        // foreign key to alert(id) with ON DELETE CASCADE, so deleting an alert removes its
        // dependent rows. Note that monitored_app uses packageName itself as that key.
        HtmlFormatter.execSql(db, "CREATE TABLE IF NOT EXISTS `alert` (`id` TEXT NOT NULL, `serial` TEXT, `color` TEXT NOT NULL, " +
                "`duration` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `persistent` INTEGER NOT NULL, " +
                "`blinkScreen` INTEGER NOT NULL, `colorScreen` INTEGER NOT NULL, `flash` INTEGER NOT NULL, " +
                "`isRecording` INTEGER NOT NULL, `push` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, `vibration_id` TEXT NOT NULL, `vibration_type` TEXT NOT NULL, " +
                "`vibration_name` TEXT NOT NULL, `vibration_pattern` TEXT NOT NULL, " +
                "`vibration_alertId` TEXT NOT NULL, `vibration_active` INTEGER NOT NULL, PRIMARY KEY(`id`))", 
            "CREATE TABLE IF NOT EXISTS `microphone_alert_cross_ref` (`alertId` TEXT NOT NULL, " +
                "`nserial` TEXT NOT NULL, `serial` TEXT NOT NULL, PRIMARY KEY(`alertId`, `nserial`, `serial`), " +
                "FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", 
            "CREATE TABLE IF NOT EXISTS `monitored_app` (`packageName` TEXT NOT NULL, " +
                "`appName` TEXT NOT NULL, PRIMARY KEY(`packageName`), " +
                "FOREIGN KEY(`packageName`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", 
            "CREATE TABLE IF NOT EXISTS `sound` (`alertId` TEXT NOT NULL, `serial` TEXT, `name` TEXT NOT NULL, " +
                "`samples` INTEGER NOT NULL, `trained` INTEGER NOT NULL, `status` TEXT NOT NULL, " +
                "PRIMARY KEY(`alertId`), FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The new cross-ref table has the composite key (id, alertId) and a foreign key to alert.
        // The INSERT copies the three columns from the old table, so the old table must exist and
        // have those columns, or the statement fails.
        HtmlFormatter.execSql(db, "CREATE TABLE IF NOT EXISTS `timer` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`tag` TEXT NOT NULL, `dueDate` INTEGER NOT NULL, `alarmDate` INTEGER NOT NULL, " +
                "`offsetDate` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, " +
                "`isCompleted` INTEGER NOT NULL, `recurrence_id` TEXT NOT NULL, " +
                "`recurrence_period` TEXT NOT NULL, `recurrence_interval` INTEGER NOT NULL, " +
                "`recurrence_repetition` INTEGER NOT NULL, `recurrence_recurrenceEnd` INTEGER NOT NULL, " +
                "`recurrence_custom` INTEGER NOT NULL, `recurrence_weekDays` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `alert`(`id`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE )", 
            "CREATE TABLE IF NOT EXISTS `vibration` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, `pattern` TEXT NOT NULL, `alertId` TEXT NOT NULL, " +
                "`active` INTEGER NOT NULL, PRIMARY KEY(`id`))", 
            "CREATE TABLE IF NOT EXISTS `_new_hue_light_alert_cross_ref` (`id` TEXT NOT NULL, " +
                "`alertId` TEXT NOT NULL, `serial` TEXT NOT NULL, PRIMARY KEY(`id`, `alertId`), " +
                "FOREIGN KEY(`alertId`) REFERENCES `alert`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", 
            "INSERT INTO `_new_hue_light_alert_cross_ref` (`id`,`alertId`,`serial`) " +
                "SELECT `id`,`alertId`,`serial` FROM `hue_light_alert_cross_ref`");
        // The old table is dropped only after its rows are copied. Dropping it first would lose
        // the data. The rename then gives the rebuilt table the name that the other code queries.
        db.execSQL("DROP TABLE `hue_light_alert_cross_ref`");
        db.execSQL("ALTER TABLE `_new_hue_light_alert_cross_ref` RENAME TO `hue_light_alert_cross_ref`");
        
        // Fail the migration if the recreated table breaks a foreign key
        Cursor cursor = db.query("PRAGMA foreign_key_check(`hue_light_alert_cross_ref`)");
        try {
            // An empty result means no violations: nothing is thrown and the cursor is closed at
            // the end.
            if (cursor.getCount() > 0) {
                StringBuilder builder = new StringBuilder();
                // The row count is read before iterating and reported as the number of violating
                // rows.
                int count = cursor.getCount();
                // Results are keyed by foreign key constraint index (column 3), storing the parent
                // table (column 2). Duplicate indexes collapse to the first entry, and insertion
                // order is kept. Example: three violating rows, two with index 0 and one with
                // index 1, give 2 different violations and 3 rows in violation.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                while (cursor.moveToNext()) {
                    // The child table name (column 0) is written once, taken from the first row.
                    if (cursor.isFirst()) {
                        builder.append("Foreign key violation(s) detected in '");
                        builder.append(cursor.getString(0));
                        builder.append("'.\n");
                    }
                    String constraintIndex = cursor.getString(3);
                    if (!map.containsKey(constraintIndex)) {
                        Intrinsics.checkNotNullExpressionValue(constraintIndex, "constraintIndex");
                        String parentTable = cursor.getString(2);
                        Intrinsics.checkNotNullExpressionValue(parentTable, "cursor.getString(2)");
                        map.put(constraintIndex, parentTable);
                    }
                }
                builder.append("Number of different violations discovered: ");
                builder.append(map.keySet().size());
                builder.append("\n");
                builder.append("Number of rows in violation: ");
                builder.append(count);
                builder.append("\n");
                builder.append("Violation(s) detected in the following constraint(s):\n");
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    builder.append("\tParent Table = ");
                    builder.append(value);
                    builder.append(", Foreign Key Constraint Index = ");
                    builder.append(key);
                    builder.append("\n");
                }
                String message = builder.toString();
                Intrinsics.checkNotNullExpressionValue(message, "StringBuilder().apply(builderAction).toString()");
                throw new SQLiteConstraintException(message);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        // Reached only when no violation was found. The cursor is closed with no pending
        // exception.
        CloseableKt.closeFinally(cursor, null);
    }
}
