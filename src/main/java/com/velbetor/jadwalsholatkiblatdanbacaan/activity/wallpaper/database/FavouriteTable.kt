/*
 * Defines a Room database with one table of favourites keyed by URL. getRepo hands out one
 * instance, built on the first call and returned again after that.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.database

import android.content.Context

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Room
import androidx.room.RoomDatabase

@Entity(tableName = "favourite")
data class Favourite(@PrimaryKey val url: String)

/** The app's database of favourite wallpapers, built once and shared. */
@Database(entities = [Favourite::class], version = 1, exportSchema = false)
abstract class FavouriteTable : RoomDatabase() {
    companion object {
        private var repo: FavouriteTable? = null

        /**
         * Later calls return the stored instance, so only the context from the first call is used
         * to build the database.
         */
        fun getRepo(context: Context) = repo
            ?: Room.databaseBuilder(context, FavouriteTable::class.java, "favourite-database.db").build()
                .also { repo = it }
    }
}
