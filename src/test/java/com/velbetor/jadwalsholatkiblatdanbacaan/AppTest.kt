/*
 * Robolectric tests that drive the app's screens as a user would. Each test clicks views, then
 * checks the next started intent, the latest dialog or toast, or what was stored in preferences.
 * The ringtone test goes through the stub FilePickerDialog and expects it to list the external
 * storage root.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View

import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.imageLoader
import com.pixplicity.easyprefs.library.Prefs
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.InfoActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.MenuActivity
import com.velbetor.jadwalsholatkiblatdanbacaan.activity.setting.SettingActivity

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Lazy, so only tests that read it build a SettingActivity. JUnit makes a new AppTest for each
     * test, so no test sees another test's screen.
     */
    private val settings by lazy { setupActivity(SettingActivity::class.java) }

    /**
     * Returns the intent that the activity started most recently and removes it from the queue, so
     * two calls see two different starts. If the click started nothing, the non-null return type
     * makes this throw.
     */
    private fun open(button: View): Intent = button.performClick().let { shadowOf(button.context as Activity).nextStartedActivity }

    @Test
    fun startSetsUpChannelDatabasesPrefsAndImageLoader() {
        val app = RuntimeEnvironment.getApplication() as App

        // getNotificationChannel gives null if App never created the channel, and reading
        // importance on that null then throws.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(App.CHANNEL_ID)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertNull(channel.sound)

        // Asking for a writable database makes Room create its file, so isFile checks that both
        // databases can be opened on disk.
        assertTrue(File(App.database.openHelper.writableDatabase.path!!).isFile)
        assertTrue(File(App.wallpaperDatabase.openHelper.writableDatabase.path!!).isFile)

        // Writing and reading back a value checks that Prefs has been set up by App.
        Prefs.putString("key", "value")
        assertEquals("value", Prefs.getString("key", ""))

        val decoders = app.imageLoader.components.decoderFactories
        assertTrue(decoders.any { it is ImageDecoderDecoder.Factory })
        assertTrue(decoders.any { it is VideoFrameDecoder.Factory })
    }

    @Test
    fun aboutShowsVersionAndDeveloperAndUpStartsMenu() {
        val about = setupActivity(InfoActivity::class.java)
        assertEquals("Tentang Kami", about.supportActionBar!!.title)
        assertEquals("Version 1.6", about.binding.version.text)
        assertEquals("Develop by " + about.getString(R.string.developer), about.binding.developer.text)

        shadowOf(about).clickMenuItem(android.R.id.home)
        // No other intent has been started since setup, so the next one in the queue shows where
        // Up leads.
        assertEquals(MenuActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        assertTrue(about.isFinishing)
    }

    @Test
    fun menuButtonsOpenAboutAndSettings() {
        val menu = setupActivity(MenuActivity::class.java).binding
        assertEquals(InfoActivity::class.java.name, open(menu.buttonInfo).component!!.className)
        assertEquals(SettingActivity::class.java.name, open(menu.buttonSetting).component!!.className)
    }

    @Test
    fun settingsRingtoneChangeAsksForPermissionThenListsAudioFilesAndStoresTheChosenOne() {
        assertTrue(settings.binding.radioDefault.isChecked)
        assertEquals("Dari Gallery", settings.binding.textRingtone.text)
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // The expected list is only a.mp3 and b.wav: c.txt is dropped by extension and .hidden.mp3
        // because it is hidden. Empty files are enough, since only names and extensions are read.
        for (name in listOf("a.mp3", "b.wav", "c.txt", ".hidden.mp3")) File(root, name).writeText("")

        settings.binding.buttonChange.performClick()
        // Without the permission, the stub picker requests it with code 112 and returns before
        // building any dialog.
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(112, request.requestCode)
        assertNull(getLatestAlertDialog())
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand. A denial must only show a toast.
        settings.onRequestPermissionsResult(112, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission is Required for getting list of files", getTextOfLatestToast())

        // The grant must come before the granted result, because the stub picker checks the
        // permission again each time it is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE)
        settings.onRequestPermissionsResult(112, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val items = getLatestAlertDialog().listView.adapter
        assertEquals(listOf("a.mp3", "b.wav"), (0 until items.count).map { items.getItem(it) })
        // The names are sorted, so item 1 is b.wav.
        shadowOf(getLatestAlertDialog()).clickOnItem(1)

        val path = File(root, "b.wav").absolutePath
        // The full absolute path is stored and shown, not just the file name.
        assertEquals(path, App.pref.read("CURRENT_RINGTONE"))
        assertEquals(path, settings.binding.textRingtone.text)
        assertEquals(" Tutup aplikasi untuk mengaktifkan", getTextOfLatestToast())

        // A fresh SettingActivity reads the stored path back, so the custom choice replaces the
        // default.
        val custom = setupActivity(SettingActivity::class.java).binding
        assertTrue(custom.radioCustom.isChecked)
        assertEquals(path, custom.textRingtone.text)
    }

    @Test
    fun settingsRateShareAndPrivacyOpenTheirLinksAndUpFinishes() {
        val rate = open(settings.binding.buttonRate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.istan.MaqolahNashoihulbad", rate.dataString)

        // The share button starts a chooser. The actual send intent travels inside it as
        // EXTRA_INTENT.
        val share = open(settings.binding.buttonShare).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(settings.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(settings.getString(R.string.privacy_policy), open(settings.binding.buttonPrivacy).dataString)

        // Up here only has to finish the screen. Unlike the About test, it does not check for a
        // started activity.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertTrue(settings.isFinishing)
    }
}
