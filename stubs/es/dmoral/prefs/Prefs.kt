// Stand-in for the es.dmoral Prefs library, which no registry here serves: strings in the app's SharedPreferences.
package es.dmoral.prefs

import android.content.Context
import android.content.SharedPreferences

class Prefs(private val preferences: SharedPreferences) {

    fun write(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /** The stored string, empty when unset. */
    fun read(key: String) = preferences.getString(key, "")!!

    companion object {
        fun with(context: Context) = Prefs(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE))
    }
}
