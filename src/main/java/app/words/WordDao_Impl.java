/*
 * Reads and writes rows of the Words table through a Room database. Three lookups (exact word,
 * previous word, word prefix) run fixed SELECTs and map each row inline, while findAll runs a
 * caller's query and maps rows through mapRow, which tolerates absent columns. Writes use compiled
 * statements built once in the constructor and reused: each write acquires its statement, binds
 * arguments, runs in its own transaction and releases the statement in a finally block. The
 * previous-word and prefix lookups return at most five rows, highest newFrequency first, with ties
 * broken by frequency.
 */
package app.words;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WordDao_Impl implements WordDao {
    /**
     * The statement objects below are built against this database, and every method checks it
     * before running.
     */
    public final RoomDatabase database;
    public final WordInsertAdapter insertAdapter;
    /**
     * Compiled once and reused by every call to incrementFrequency; each use must acquire it and
     * release it afterwards so the next call can take it again.
     */
    public final IncrementFrequencyQuery incrementStatement;
    public final IncrementAndSetPreviousQuery updatePreviousStatement;

    public WordDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new WordInsertAdapter(database);
        this.incrementStatement = new IncrementFrequencyQuery(database);
        this.updatePreviousStatement = new IncrementAndSetPreviousQuery(database);
        new SetPreviousWordQuery(database);
    }

    /**
     * Builds a Words from the cursor's current row by looking each column up by name, so it works
     * for any query that selects a subset of the columns. findAll relies on this because its
     * caller chooses the SELECT.
     */
    public static Words mapRow(Cursor cursor) {
        int cursorIndexOfWord = CursorUtil.getColumnIndex(cursor, "word");
        int cursorIndexOfFrequency = CursorUtil.getColumnIndex(cursor, "frequency");
        int cursorIndexOfNewFrequency = CursorUtil.getColumnIndex(cursor, "newFrequency");
        int cursorIndexOfPreviousWord = CursorUtil.getColumnIndex(cursor, "previousWord");
        int cursorIndexOfIsAdded = CursorUtil.getColumnIndex(cursor, "isAdded");
        int cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");

        // Columns missing from the cursor (index -1) fall back to defaults.
        String word = (cursorIndexOfWord == -1 || cursor.isNull(cursorIndexOfWord)) ? null : cursor.getString(cursorIndexOfWord);
        Long frequency = (cursorIndexOfFrequency == -1 || cursor.isNull(cursorIndexOfFrequency)) ? null : cursor.getLong(cursorIndexOfFrequency);
        // newFrequency is a primitive long, so there is no null check and a missing column yields
        // 0.
        long newFrequency = cursorIndexOfNewFrequency == -1 ? 0L : cursor.getLong(cursorIndexOfNewFrequency);
        String previousWord = (cursorIndexOfPreviousWord == -1 || cursor.isNull(cursorIndexOfPreviousWord)) ? null : cursor.getString(cursorIndexOfPreviousWord);

        Integer isAddedValue = (cursorIndexOfIsAdded == -1 || cursor.isNull(cursorIndexOfIsAdded))
                ? null
                : Integer.valueOf(cursor.getInt(cursorIndexOfIsAdded));
        // Any nonzero stored value counts as true: 1 or 2 gives true, 0 gives false, and NULL
        // stays null.
        Boolean isAdded = isAddedValue == null ? null : isAddedValue != 0;
        Words item = new Words(word, frequency, newFrequency, previousWord, isAdded);
        // Left at the Words default when the query does not select id.
        if (cursorIndexOfId != -1) {
            item.id = cursor.getLong(cursorIndexOfId);
        }
        return item;
    }

    /**
     * Adds one to newFrequency of the row with this id. An id that matches no row changes nothing
     * and raises no error.
     */
    @Override
    public void incrementFrequency(long id) {
        this.database.assertNotSuspendingTransaction();
        IncrementFrequencyQuery stmt = this.incrementStatement;
        // The statement is acquired before the transaction begins. The finally block releases it
        // even when the update throws.
        SupportSQLiteStatement query = stmt.acquire();
        query.bindLong(1, id);
        this.database.beginTransaction();
        try {
            query.executeUpdateDelete();
            // Without this mark, endTransaction rolls back, so a failed update leaves the count
            // unchanged.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(query);
        }
    }

    /**
     * Despite the name, this also adds one to newFrequency, because the shared SQL does both
     * updates for the row with this id. previousWord goes to parameter 1 and id to parameter 2,
     * matching the order in the SQL.
     */
    @Override
    public void updatePreviousWord(long id, String previousWord) {
        this.database.assertNotSuspendingTransaction();
        IncrementAndSetPreviousQuery stmt = this.updatePreviousStatement;
        SupportSQLiteStatement query = stmt.acquire();
        // A null previousWord is stored as SQL NULL rather than being skipped.
        if (previousWord == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, previousWord);
        }
        query.bindLong(2, id);
        this.database.beginTransaction();
        try {
            query.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(query);
        }
    }

    /**
     * Returns every row whose word matches, ignoring case, so "The" and "the" both match a stored
     * "the". The word is bound without a null check.
     */
    @Override
    public ArrayList findByWord(String word) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Words WHERE word COLLATE NOCASE = ?", 1);
        statement.bindString(1, word);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are resolved once, before the loop. A missing column throws here
            // instead of falling back to defaults as mapRow does.
            int word_ = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int frequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
            int newFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "newFrequency");
            int previousWord = CursorUtil.getColumnIndexOrThrow(cursor, "previousWord");
            int isAdded = CursorUtil.getColumnIndexOrThrow(cursor, "isAdded");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sizes the list to the row count, so no resizing happens while rows are added.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String word2 = cursor.isNull(word_) ? null : cursor.getString(word_);
                Long frequency_ = cursor.isNull(frequency) ? null : cursor.getLong(frequency);
                long newFrequency_ = cursor.getLong(newFrequency);
                String previousWord_ = cursor.isNull(previousWord) ? null : cursor.getString(previousWord);
                Integer isAdded_ = cursor.isNull(isAdded) ? null : cursor.getInt(isAdded);
                Boolean isAdded__ = isAdded_ == null ? null : isAdded_ != 0;
                Words element = new Words(word2, frequency_, newFrequency_, previousWord_, isAdded__);
                element.id = cursor.getLong(id);
                result.add(element);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query is released even when mapping a row
            // throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps rows through mapRow, because the selected columns
     * are not known here. The query object is not released here, since the caller built it.
     */
    @Override
    public ArrayList findAll(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(mapRow(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public long insert(Words item) {
        this.database.assertNotSuspendingTransaction();
        long result;
        // Unlike the update methods, this opens the transaction before acquiring the statement.
        this.database.beginTransaction();
        try {
            WordInsertAdapter stmt = this.insertAdapter;
            SupportSQLiteStatement query = stmt.acquire();
            try {
                stmt.bind(query, item);
                // Returns the row id that SQLite reports for the inserted or replacing row.
                result = query.executeInsert();
                stmt.release(query);
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                stmt.release(query);
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Suggests up to five words that were stored with this previous word, matched ignoring case,
     * ranked by newFrequency and then frequency.
     */
    @Override
    public ArrayList findByPreviousWord(String word) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Words where previousWord COLLATE NOCASE = ? order by newFrequency desc, frequency desc LIMIT 5", 1);
        // In SQL, comparing with NULL using = is never true, so a null word returns an empty list.
        if (word == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, word);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int word_ = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int frequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
            int newFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "newFrequency");
            int previousWord = CursorUtil.getColumnIndexOrThrow(cursor, "previousWord");
            int isAdded = CursorUtil.getColumnIndexOrThrow(cursor, "isAdded");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String word2 = cursor.isNull(word_) ? null : cursor.getString(word_);
                Long frequency_ = cursor.isNull(frequency) ? null : cursor.getLong(frequency);
                long newFrequency_ = cursor.getLong(newFrequency);
                String previousWord_ = cursor.isNull(previousWord) ? null : cursor.getString(previousWord);
                Integer isAdded_ = cursor.isNull(isAdded) ? null : Integer.valueOf(cursor.getInt(isAdded));
                // Same conversion as in mapRow: nonzero is true, 0 is false and NULL is null.
                Boolean isAdded__ = null;
                if (isAdded_ == null) {
                    isAdded__ = null;
                } else {
                    isAdded__ = isAdded_ != 0;
                }
                Words element = new Words(word2, frequency_, newFrequency_, previousWord_, isAdded__);
                element.id = cursor.getLong(id);
                result.add(element);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Suggests up to five words starting with the typed text, ignoring case and ranked the same
     * way as findByPreviousWord.
     */
    @Override
    public ArrayList findByWordPrefix(String query) {
        // The SQL appends the wildcard: "th" becomes the pattern "th%", which matches "the" and
        // "this". Any % or _ in the input also acts as a wildcard.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Words where word COLLATE NOCASE like ? || '%' order by newFrequency desc, frequency desc LIMIT 5", 1);
        // NULL || '%' is NULL, so a null query matches no rows.
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int word = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            int frequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
            int newFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "newFrequency");
            int previousWord = CursorUtil.getColumnIndexOrThrow(cursor, "previousWord");
            int isAdded = CursorUtil.getColumnIndexOrThrow(cursor, "isAdded");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String word2 = cursor.isNull(word) ? null : cursor.getString(word);
                Long frequency_ = cursor.isNull(frequency) ? null : cursor.getLong(frequency);
                long newFrequency_ = cursor.getLong(newFrequency);
                String previousWord_ = cursor.isNull(previousWord) ? null : cursor.getString(previousWord);
                Integer isAdded_ = cursor.isNull(isAdded) ? null : Integer.valueOf(cursor.getInt(isAdded));
                Boolean isAdded__ = null;
                if (isAdded_ == null) {
                    isAdded__ = null;
                } else {
                    isAdded__ = isAdded_ != 0;
                }
                Words element = new Words(word2, frequency_, newFrequency_, previousWord_, isAdded__);
                element.id = cursor.getLong(id);
                result.add(element);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
