/*
 * Binds a Words object to an INSERT OR REPLACE statement for Room. The bind method fills the six
 * parameters in the same column order as the SQL, converting nullable fields to SQL NULL and the
 * Boolean to 1 or 0.
 */
package app.words;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WordInsertAdapter extends EntityInsertionAdapter {
    public WordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a new row that clashes with an existing key replaces that row instead
        // of failing. The id is the last parameter so that nullif can act on it.
        return "INSERT OR REPLACE INTO `Words` (`word`,`frequency`,`newFrequency`,`previousWord`,`isAdded`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Words item = (Words) entity;
        if (item.word == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, item.word);
        }
        if (item.frequency == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, item.frequency);
        }
        // newFrequency is a primitive, so it is always bound as a number.
        statement.bindLong(3, item.newFrequency);
        if (item.previousWord == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.previousWord);
        }
        Boolean bool = item.isAdded;
        // Maps true to 1, false to 0 and null to NULL, which is the encoding the DAO reads back.
        Integer booleanValue = bool == null ? null : bool.booleanValue() ? 1 : 0;
        if (booleanValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, booleanValue.intValue());
        }
        // An id of 0 is turned into NULL by the query so a new id is assigned.
        statement.bindLong(6, item.id);
    }
}
