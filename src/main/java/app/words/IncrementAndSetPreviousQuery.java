package app.words;

import app.billing2.Database;
import app.billing2.SharedStatement;

public final class IncrementAndSetPreviousQuery extends SharedStatement {
    public IncrementAndSetPreviousQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Increments newFrequency and replaces previousWord in one statement; parameter 1 is the
        // word and parameter 2 is the id.
        return "UPDATE Words SET newFrequency = newFrequency + 1, previousWord = ? WHERE id = ?";
    }
}
