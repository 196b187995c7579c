package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the Words table: a word, how often it came with the prepared list (frequency), how
 * often the user typed or picked it (newFrequency), and the word typed before it.
 */
@Entity(tableName = "Words")
data class Words(
    @JvmField var word: String?,
    @JvmField var frequency: Long?,
    @JvmField @ColumnInfo(defaultValue = "0") var newFrequency: Long = 0,
    @JvmField @ColumnInfo(defaultValue = "") var previousWord: String? = "",
    @JvmField var isAdded: Boolean?
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * For a new word, newFrequency starts at 0 and isAdded is null.
     */
    constructor(word: String?, frequency: Long?, previousWord: String?) :
        this(word, frequency, 0, previousWord, null)
}
