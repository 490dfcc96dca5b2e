package com.peltavio.cotrackertai

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountryScreenTest {
    @get:Rule
    val dir = TemporaryFolder()

    private val rows = arrayOf("Alpha,100,1,2,0,50,48,3", "Beta,200,2,4,1,100,96,5",
            "Gamma,300,3,6,0,150,144,7", "Delta,400,4,8,1,200,192,9")

    /** What the list on screen shows: a country's name and total, or "ad" for a banner row. */
    private fun shown(list: ListView) = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        val name = row.findViewById<TextView?>(R.id.countryName)
        if (name == null) "ad" else name.text.toString() + " " + row.findViewById<TextView>(R.id.numTxt).text
    }

    @Test
    fun listShowsThePageWithBannerRows() {
        Pages(dir.root, *rows).use { pages ->
            pages.csv.setLastModified(1767355200000) // 2026-01-02 12:00 GMT
            val screen = pages.launcher().setup().get()
            pages.read()
            // The rows reach the shown list on the main thread only.
            assertEquals(0, screen.findViewById<ListView>(R.id.listCo).adapter.count)
            shadowOf(getMainLooper()).idle()

            val unit = " \u1075\u1031\u1083\u1089"
            assertEquals(listOf("Alpha 100$unit", "Beta 200$unit", "ad", "Gamma 300$unit", "Delta 400$unit", "ad"),
                    shown(screen.findViewById(R.id.listCo)))
            assertEquals("Last updated: January 02, 2026, 12:00 GMT",
                    screen.findViewById<TextView>(R.id.lastTxt).text.toString())
            assertEquals(View.GONE, screen.findViewById<View>(R.id.spin_kit).visibility)
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
            for (banner in listOf(2, 5).map { screen.findViewById<ListView>(R.id.listCo).getChildAt(it) }) {
                assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE),
                        listOf(R.id.adView1, R.id.adView2, R.id.adView3, R.id.adView4).map {
                            banner.findViewById<View>(it).visibility
                        })
            }
        }
    }

    @Test
    fun searchNarrowsTheListAndClearingReadsThePageAgain() {
        Pages(dir.root, *rows).use { pages ->
            val screen = pages.launcher().setup().get()
            pages.load()
            val list = screen.findViewById<ListView>(R.id.listCo)
            val search = screen.findViewById<SearchView>(R.id.editText)
            val all = listOf("Alpha", "Beta", "ad", "Gamma", "Delta", "ad")

            search.setQuery("TA", false)
            shadowOf(getMainLooper()).idle()
            assertEquals(listOf("Beta", "Delta", "ad"), shown(list).map { it.substringBefore(' ') })
            search.setQuery("A", false)
            shadowOf(getMainLooper()).idle()
            assertEquals(all, shown(list).map { it.substringBefore(' ') })

            // Cleared twice before either read of the page is back: each country still shows once.
            search.setQuery("", false)
            search.setQuery("x", false)
            search.setQuery("", false)
            pages.load()
            assertEquals(all, shown(list).map { it.substringBefore(' ') })
        }
    }

    @Test
    fun unreadablePageLeavesAnEmptyListWithoutSpinner() {
        Pages(dir.root, *rows).use { pages ->
            pages.close()
            val screen = pages.launcher().setup().get()
            pages.load()

            assertEquals(0, screen.findViewById<ListView>(R.id.listCo).adapter.count)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.spin_kit).visibility)
            assertFalse(screen.isFinishing)
        }
    }
}
