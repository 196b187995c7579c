/*
 * A reusable compiled UPDATE that adds one to a Words row's newFrequency and sets its
 * previousWord. Parameter 1 is the previous word and parameter 2 the row id.
 */
package app.words;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementAndSetPreviousQuery extends SharedSQLiteStatement {
    public IncrementAndSetPreviousQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Words SET newFrequency = newFrequency + 1, previousWord = ? WHERE id = ?";
    }
}
