/*
 * A reusable compiled UPDATE that sets previousWord on every Words row whose word equals parameter
 * 2; parameter 1 is the new value.
 */
package app.words;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetPreviousWordQuery extends SharedSQLiteStatement {
    public SetPreviousWordQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Words SET previousWord = ? WHERE word = ?";
    }
}
