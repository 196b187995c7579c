package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database

import app.billing2.v_2
import app.words.WordDao

/**
 * Declares the word DAO accessor that the generated implementation fills in.
 */
abstract class AppDatabase : v_2() {
    abstract fun getWordDao(): WordDao
}
