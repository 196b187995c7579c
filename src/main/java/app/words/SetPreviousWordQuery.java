package app.words;

import app.billing2.Database;
import app.billing2.SharedStatement;

public final class SetPreviousWordQuery extends SharedStatement {
    public SetPreviousWordQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Matches word exactly and with case, unlike the NOCASE lookups in the DAO.
        return "UPDATE Words SET previousWord = ? WHERE word = ?";
    }
}
