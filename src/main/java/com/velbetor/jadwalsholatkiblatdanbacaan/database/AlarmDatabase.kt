/*
 * Declares a Room database with one alarm table whose rows hold only an id. Room assigns the id
 * when a row is inserted with the default 0.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan.database

import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase

@Entity(tableName = "alarm")
data class Alarm(@PrimaryKey(autoGenerate = true) val id: Int = 0)

@Database(entities = [Alarm::class], version = 1, exportSchema = false)
abstract class AlarmDatabase : RoomDatabase()
