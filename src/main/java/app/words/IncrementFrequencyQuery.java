package app.words;

import app.billing2.Database;
import app.billing2.SharedStatement;

public final class IncrementFrequencyQuery extends SharedStatement {
    public IncrementFrequencyQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Only newFrequency is incremented; frequency is left unchanged. An unknown id updates no
        // row.
        return "UPDATE Words SET newFrequency = newFrequency + 1 WHERE id = ?";
    }
}
