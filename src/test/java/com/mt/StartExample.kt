package com.mt

import android.app.Activity
import android.app.Application
import android.app.Service
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.mt.ui.BootActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: does the host's part for the app under Robolectric. It starts the stand-in servers, launches BootActivity,
 * lets it run against them (running the services the app asks for), then prints what the screen shows and saves a PNG.
 * Run it with the README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test fun start() {
        Screens.standIns
        val app: Application = RuntimeEnvironment.getApplication()
        var activity: Activity = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        // On a first launch the boot stops at the agreement dialog without finishing, so either
        // outcome ends the wait.
        Screens.waitFor("the boot to finish") { activity.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        // Only one hop is followed. The started screen is launched with its own intent so that its
        // extras arrive.
        shadowOf(app).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        Screens.waitFor("the screen to settle") { true }
        while (true) {
            // Robolectric only queues the services the app starts. Each one is created and run
            // here, including any queued while this loop runs, until none is left.
            val intent = shadowOf(app).nextStartedService ?: break
            // Flags are 0 and the start id is 1, as for a first start.
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        }
        // A dialog on top is preferred for both the printed texts and the picture.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = dialog?.window?.decorView ?: activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}${if (dialog != null) " with a dialog" else ""}")
        Screens.texts(view).forEach { println("  $it") }
        // The `mt.buildDir` property sets the directory. Without it, the file goes in "target"
        // relative to the working directory.
        val png = File(System.getProperty("mt.buildDir", "target"), "start.png")
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $png")
    }
}
