/*
 * Renders the app's launcher screen to a PNG. It resolves the activity that handles MAIN with the
 * LAUNCHER category in this package and runs it through setup with that intent. It then draws the
 * window's decor view into a bitmap of the same size and writes it as a lossless PNG.
 */
package com.velbetor.jadwalsholatkiblatdanbacaan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

import java.io.File

/** Starts the app as a phone's launcher does and saves its window to target/launch.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Throws if the manifest declares no launcher activity for this package.
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val screen = Class.forName(launcher).asSubclass(Activity::class.java)
        val shown = Robolectric.buildActivity(screen, intent).setup().get()
        println("Showing ${shown.javaClass.name}")
        val decor = shown.window.decorView
        // createBitmap rejects a zero width or height, so this depends on setup() having already
        // laid out the decor.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The target folder must already exist, because outputStream does not create missing
        // directories.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
