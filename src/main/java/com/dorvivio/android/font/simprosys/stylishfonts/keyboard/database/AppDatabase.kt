/*
 * Room database type whose only DAO accessor is getWordDao.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database

import androidx.room.RoomDatabase
import app.words.WordDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getWordDao(): WordDao
}
