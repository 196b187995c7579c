/*
 * Room access to the Words table: it bumps a word's use count, records the word typed before it,
 * and looks up suggestions. Lookups ignore case through COLLATE NOCASE. The prefix and
 * previous-word queries return at most five rows, ranked by newFrequency and then frequency.
 */
package app.words;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words;

import java.util.List;

/**
 * The word DAO; WordDao_Impl is its implementation.
 */
@Dao
public interface WordDao {
    @Query("UPDATE Words SET newFrequency = newFrequency + 1 WHERE id = ?")
    void incrementFrequency(long id);

    @Query("UPDATE Words SET newFrequency = newFrequency + 1, previousWord = ? WHERE id = ?")
    void updatePreviousWord(long id, String previousWord);

    @Query("SELECT * FROM Words WHERE word COLLATE NOCASE = ?")
    List<Words> findByWord(String word);

    @RawQuery
    List<Words> findAll(SupportSQLiteQuery query);

    /**
     * REPLACE deletes any row that clashes on a unique or primary key before inserting this one.
     * The method returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Words item);

    @Query("SELECT * FROM Words where previousWord COLLATE NOCASE = ? order by newFrequency desc, frequency desc LIMIT 5")
    List<Words> findByPreviousWord(String word);

    /**
     * The SQL appends '%' to the prefix, so "th" matches "the" and "This"; a % or _ inside the
     * prefix also acts as a wildcard.
     */
    @Query("SELECT * FROM Words where word COLLATE NOCASE like ? || '%' order by newFrequency desc, frequency desc LIMIT 5")
    List<Words> findByWordPrefix(String prefix);
}
