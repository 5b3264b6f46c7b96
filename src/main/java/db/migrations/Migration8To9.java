/*
 * Upgrades the schema from version 8 to 9 by adding six columns to building. All of them are
 * nullable except the SMS numbers column.
 */
package db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import text.HtmlFormatter;

public final class Migration8To9 extends Migration {
    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // SQLite requires a non-null default when adding a NOT NULL column, so existing rows get
        // the empty default. The other added columns default to NULL.
        HtmlFormatter.execSql(db, "ALTER TABLE `building` ADD COLUMN `smsAccessibleAlertNumbers` TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE `building` ADD COLUMN `ad_title` TEXT DEFAULT NULL",
            "ALTER TABLE `building` ADD COLUMN `ad_image` TEXT DEFAULT NULL",
            "ALTER TABLE `building` ADD COLUMN `ad_description` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `building` ADD COLUMN `ad_buttonLink` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `building` ADD COLUMN `ad_button` TEXT DEFAULT NULL");
    }
}
