package com.peltavio.cotrackertai

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.shashank.sony.fancyaboutpagelib.FancyAboutPage
import info.androidhive.fontawesome.FontDrawable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailsAboutTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun tap(screen: CountryScreen, position: Int) {
        val list = screen.findViewById<ListView>(R.id.listCo)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun tapAfterTheAdsFailedOpensDetailsWithSevenFigures() {
        Pages(dir.root, "Alpha,100,1,2,0,50,48,3", "Beta,200,2,4,1,100,96,5", "Gamma,300,3,6,0,150,144,7").use { pages ->
            val screen = pages.launcher().setup().get()
            pages.load()
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
            tap(screen, 2) // the banner
            assertNull(shadowOf(screen).nextStartedActivity)
            tap(screen, 3)

            val started = shadowOf(screen).nextStartedActivity
            assertEquals(DeScreen::class.java.name, started.component!!.className)
            val details = Robolectric.buildActivity(DeScreen::class.java, started).setup().get()
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertTrue(details.supportActionBar!!.title.toString().endsWith(" Gamma"))
            val list = details.findViewById<ListView>(R.id.details_list)
            val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            assertEquals(listOf("300", "3", "6", "0", "150", "144", "7"),
                    rows.map { it.findViewById<TextView>(R.id.titleTxt).text.split(": ", " ")[1] })
            assertTrue(rows.all { it.findViewById<ImageView>(R.id.imgIcon).drawable is FontDrawable })
            assertEquals(View.VISIBLE, details.findViewById<View>(R.id.adView4).visibility)
        }
    }

    @Test
    fun tapWhileAnAdIsLoadingOnlyShowsTheToast() {
        Pages(dir.root, "Alpha,100,1,2,0,50,48,3").use { pages ->
            val screen = pages.launcher().setup().get()
            pages.load()
            tap(screen, 0)

            assertEquals("Please Try again", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(screen).nextStartedActivity)
        }
    }

    @Test
    fun aboutItemOpensAboutWhoseMailLinkStartsMail() {
        Pages(dir.root, "Alpha,100,1,2,0,50,48,3").use { pages ->
            val screen = pages.launcher().setup().get()
            shadowOf(screen).clickMenuItem(R.id.about)

            val started = shadowOf(screen).nextStartedActivity
            assertEquals(About::class.java.name, started.component!!.className)
            val about = Robolectric.buildActivity(About::class.java, started).setup().get()
            val page = about.findViewById<FancyAboutPage>(R.id.fancyaboutpage).getChildAt(0) as ViewGroup
            val texts = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<TextView>()
            assertTrue(texts.any { it.text.contains("1.0") })
            texts.first { it.text.startsWith("Email") }.performClick()

            val mail = shadowOf(about).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("mailto:appmaker@mail.example", mail.dataString)
        }
    }
}
