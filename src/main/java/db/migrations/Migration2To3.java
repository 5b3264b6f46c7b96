/*
 * Upgrades the schema from version 2 to 3 by adding a building table and a third_party_app table.
 * The third_party_app table is keyed by app identifier together with serial.
 */
package db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `building` (`id` TEXT NOT NULL, `serial` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, `isLoaded` INTEGER NOT NULL, `description` TEXT, " +
                "`ubication_city` TEXT, `ubication_community` TEXT, `ubication_country` TEXT, " +
                "PRIMARY KEY(`id`))");
        // With this unique index, two buildings cannot share a serial, and inserting a duplicate
        // fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_building_serial` ON `building` (`serial`)");
        // Because the key is composite, one app identifier can appear once per serial.
        db.execSQL("CREATE TABLE IF NOT EXISTS `third_party_app` (`appIdentifier` TEXT NOT NULL, " +
                "`raw_values` TEXT NOT NULL, `serial` TEXT NOT NULL, " +
                "PRIMARY KEY(`appIdentifier`, `serial`))");
    }
}
