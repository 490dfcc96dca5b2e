package com.peltavio.cotrackertai

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun appStartsAndOpensTheLauncherWithItsTitle() {
        Pages(dir.root, "Alpha,100,1,2,0,50,48,3").use { pages ->
            val app = RuntimeEnvironment.getApplication()
            assertTrue(app is App)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(CountryScreen::class.java.name, launch.component!!.className)

            val screen = pages.launcher().setup().get()
            assertEquals("\u1019\u102d\u1030\u1004\u103a\u1038\u1022\u107c\u103a\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038",
                    screen.supportActionBar!!.title.toString())
        }
    }
}
