package com.peltavio.cotrackertai

import android.os.Looper.getMainLooper
import host.StatServer
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowPausedAsyncTask

/**
 * Serves the given CSV lines as the statistics page on loopback, and runs the screens' AsyncTasks on
 * a paused executor, so that a test loads the page when it chooses (load).
 */
class Pages(dir: File, vararg lines: String) : AutoCloseable {
    val csv = File(dir, "countries.csv").apply { writeText(lines.joinToString("\n")) }
    private val server = StatServer(csv.toPath())
    private val background = PausedExecutorService()

    init {
        System.setProperty("statistics.url", server.url())
        ShadowPausedAsyncTask.overrideExecutor(background)
    }

    /** The launcher as Android opens it, not yet loaded. */
    fun launcher(): ActivityController<CountryScreen> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(CountryScreen::class.java, launch)
    }

    /** Runs the pending page reads, but not yet what the main thread does with them. */
    fun read() = background.runAll()

    /** Runs the pending page reads, then their results on the main thread. */
    fun load() {
        read()
        shadowOf(getMainLooper()).idle()
    }

    override fun close() {
        server.close()
    }
}
