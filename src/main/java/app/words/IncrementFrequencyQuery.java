/*
 * A reusable compiled UPDATE that adds one to newFrequency of the Words row whose id is bound as
 * parameter 1.
 */
package app.words;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementFrequencyQuery extends SharedSQLiteStatement {
    public IncrementFrequencyQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Words SET newFrequency = newFrequency + 1 WHERE id = ?";
    }
}
