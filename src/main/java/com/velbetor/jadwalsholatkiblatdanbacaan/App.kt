/*
 * Sets up app-wide state when the process starts and supplies the image loader. onCreate forces
 * dark mode, fills the companion's lateinit singletons (two preference helpers, the Room alarm
 * database and the wallpaper favourites repository), and creates the high-importance notification
 * channel. newImageLoader gives Coil GIF and video-frame decoders. Code elsewhere reads the
 * companion fields directly, so they must not be touched before onCreate runs; reading one earlier
 * throws UninitializedPropertyAccessException.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room

import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder

import com.velbetor.jadwalsholatkiblatdanbacaan.activity.wallpaper.database.FavouriteTable
import com.velbetor.jadwalsholatkiblatdanbacaan.database.AlarmDatabase

import es.dmoral.prefs.Prefs

class App : Application(), ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()

        // Every activity is drawn with night resources, whatever the system theme is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // This is set first because the companion's toast reads instance.applicationContext.
        instance = this
        pref = Prefs.with(applicationContext)

        createNotificationChannel()

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())



        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing
        // IllegalStateException.
        database =
            Room.databaseBuilder(applicationContext, AlarmDatabase::class.java, "alarm-database.db")
                .allowMainThreadQueries()
                .build()

        wallpaperDatabase = FavouriteTable.getRepo(this)

        // No reference is kept here; easyprefs keeps the configured preferences in its own static
        // state.
        com.pixplicity.easyprefs.library.Prefs.Builder()
            .setContext(this)
            .setMode(MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()

    }

    /**
     * Channels exist only on API 26 and above, so older devices skip this. Re-creating an existing
     * channel ID on each launch leaves the user's channel settings alone.
     */
    private fun createNotificationChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    "SmartAlarm notification",
                    NotificationManager.IMPORTANCE_HIGH
                )

            // Configure the notification channel.
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.enableVibration(true)
            // Posts on this channel make no sound of their own; importance high still allows
            // heads-up display.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Coil calls this factory when it first builds the app-wide ImageLoader.
     */
    override fun newImageLoader() = ImageLoader.Builder(this)
        .crossfade(false)
        .components {
            // GIFs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above the platform ImageDecoder handles animated images; older
                // devices fall back to Coil's own GifDecoder.
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }

            // Video frames
            add(VideoFrameDecoder.Factory())
        }

        .build()

    companion object {
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "SMART_ALARM_SERVICE_CHANNEL"
        const val ACTION_SHUTDOWN = "com.istan.MaqolahNashoihulbad.ACTION_SHUTDOWN"
        const val ACTION_SNOOZE = "com.istan.MaqolahNashoihulbad.ACTION_SNOOZE"
        const val PREFERENCE_FILE_KEY = "com.istan.MaqolahNashoihulbad.SHARED_PREFERENCES_KEY"
        const val DEFAULT_DISMISS_ALARM_CODE = "StopAlarm"


        lateinit var database: AlarmDatabase
        lateinit var pref: Prefs
        lateinit var wallpaperDatabase: FavouriteTable
        lateinit var instance: App
        // Everything is logged at error level under the tag "APP : ", so it shows even with
        // verbose logs filtered out.
        fun log(any: Any) {
            Log.e("APP : ", " $any")
        }
        fun toast(any: Any, duration: Int? = Toast.LENGTH_SHORT) =
            Toast.makeText(instance.applicationContext, " $any", duration!!).show()
    }
}
