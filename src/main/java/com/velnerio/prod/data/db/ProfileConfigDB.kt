/*
 * Stores Config, Option and ProfileOptionsItem rows in one Room database file, reached through
 * instance, which hands out ProfileDao.
 */
package com.velnerio.prod.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.velnerio.prod.App
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.ProfileOptionsItem

@Database(entities = [Config::class, Option::class, ProfileOptionsItem::class], version = 2, exportSchema = false)
abstract class ProfileConfigDB: RoomDatabase() {
    companion object{
        val instance = Single.database
    }
    private object Single{
        /**
         * Built when Single is first accessed. A schema version change wipes the stored data
         * instead of migrating it, and queries are allowed on the main thread.
         */
        val database: ProfileConfigDB = run {
            val builder = Room.databaseBuilder(App.getApp(), ProfileConfigDB::class.java, "profile_config.db")
            builder.fallbackToDestructiveMigration()
            builder.allowMainThreadQueries()
            builder.build()
        }
    }

    abstract fun getProfileDao(): ProfileDao
}
