/*
 * Moves the Room schema from version 2 to 3 by adding a previousWord text column, with a default,
 * to Words.
 */
package app.words;

public final class AddPreviousWordMigration extends androidx.room.migration.Migration {
    public AddPreviousWordMigration() {
        super(2, 3);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Words` ADD COLUMN `previousWord` TEXT DEFAULT ''");
    }
}
