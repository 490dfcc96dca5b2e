/*
 * Shows a list of countries with figures read from a statistics web page, puts banner ads between
 * the rows, and opens a detail screen for the tapped country after an interstitial ad. onCreate
 * starts two background tasks that each fetch the same page: one fills the shared listCoro from
 * the country table, and one shows a line of text taken from the page. CoAdapter displays listCoro
 * directly as its filterList and keeps a separate full copy in listCoAll, which search filtering
 * draws from. A row tap copies that country's values into the activity's fields. ShowInt then
 * shows the first loaded interstitial, whose close handler calls goToDetails, asks the user to
 * retry while one is still loading, or goes straight to details when none is either.
 */
package com.peltavio.cotrackertai

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import java.io.IOException
import java.util.Locale

import org.jsoup.Jsoup

class CountryScreen : AppCompatActivity() {
    /**
     * Holds the rows the list shows. CoAdapter is built over this same list object, so clearing or
     * refilling it changes what the ListView shows, and filtering rewrites it in place.
     */
    var listCoro = ArrayList<MenData>()
    var data: MenData? = null
    var adapter: CoAdapter? = null
    private lateinit var mInterstitialAd1: InterstitialAd
    private lateinit var mInterstitialAd2: InterstitialAd
    private lateinit var mInterstitialAd3: InterstitialAd
    private lateinit var mInterstitialAd4: InterstitialAd
    /**
     * One drawable, reused as the loading indicator by each MurngTask run.
     */
    val doubleBounce: Sprite = DoubleBounce()
    /**
     * Both background tasks fetch this page, and setting the system property statistics.url
     * replaces the default.
     */
    val url = System.getProperty("statistics.url", "https://www.worldometers.info/coronavirus/#countries")
    /**
     * These eight strings hold the last tapped country's figures for goToDetails, which may run
     * only later, when an interstitial is closed; the next tap overwrites them.
     */
    var countryName = ""
    var totalCases = ""
    var newCases = ""
    var totalDeath = ""
    var newDeath = ""
    var activeCases = ""
    var totalRecover = ""
    var serious = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the tasks start, since MurngTask.onPreExecute runs
        // inside execute() and looks up the spinner view.
        setContentView(R.layout.activity_main)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val ss1 = SpannableString("\u1019\u102d\u1030\u1004\u103a\u1038\u1022\u107c\u103a\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038")
        // Both spans cover the whole title string: a TypefaceSpan given the font file name, then a
        // RelativeSizeSpan that draws it 1.3 times larger.
        ss1.setSpan(TypefaceSpan(this, "GHKKengtung.ttf"), 0, ss1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(RelativeSizeSpan(1.3f), 0, ss1.length, 0)
        supportActionBar!!.setTitle(ss1)
        // Each task's onPostExecute runs on the main thread after onCreate has returned, so
        // adapter is already assigned below when MurngTask uses adapter!!.
        dateTask().execute()
        MurngTask().execute()
        prepareAd()
        adapter = CoAdapter(this, listCoro)
        val listView = findViewById<ListView>(R.id.listCo)
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, row: Int, id: Long) {
                // Every third row is a banner; the others are the countries in order.
                if ((row + 1) % 3 == 0) return
                // Maps a list row to its index in listCoro by subtracting the banners above it:
                // row 4 gives 4 - 5/3 = 3, and row 6 gives 6 - 7/3 = 4.
                val position = row - (row + 1) / 3
                countryName = listCoro[position].countryName.toString()
                totalCases = listCoro[position].totalC.toString()
                newCases = listCoro[position].newC.toString()
                totalDeath = listCoro[position].totalD.toString()
                newDeath = listCoro[position].newD.toString()
                activeCases = listCoro[position].activeC.toString()
                totalRecover = listCoro[position].totalR.toString()
                serious = listCoro[position].seri.toString()
                // Navigation happens inside ShowInt, either directly or from an interstitial's
                // close handler.
                ShowInt()
            }
        }
        val searchView = findViewById<SearchView>(R.id.editText)
        // The listener implements both the androidx and the platform OnQueryTextListener, so it
        // fits the platform SearchView looked up here.
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener,
                SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Returning false lets the SearchView handle submit itself; filtering happens on
                // each text change instead.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // listCoro gets back the whole list first; the new adapter wraps listCoro itself as
                // filterList and snapshots its current contents into listCoAll.
                adapter!!.filterNon()
                adapter = CoAdapter(this@CountryScreen, listCoro)
                listView.adapter = adapter
                // An empty query empties the list and fetches the page again; the rows reappear
                // only when MurngTask finishes, which also resets listCoAll.
                if (TextUtils.isEmpty(newText)) {
                    listCoro.clear()
                    MurngTask().execute()
                    adapter!!.notifyDataSetChanged()
                } else {
                    // A non-empty query keeps in listCoro only the countries whose name contains
                    // it, ignoring case, drawn from the full copy in listCoAll.
                    adapter!!.filter(newText!!)
                    adapter!!.notifyDataSetChanged()
                }
                return true
            }
        })
    }

    /**
     * Starts DeScreen with the tapped country's eight values as string extras under these keys.
     */
    fun goToDetails() {
        val i = Intent(applicationContext, DeScreen::class.java)
        i.putExtra("countryName", countryName)
        i.putExtra("totalC", totalCases)
        i.putExtra("newC", newCases)
        i.putExtra("totalD", totalDeath)
        i.putExtra("newD", newDeath)
        i.putExtra("activeC", activeCases)
        i.putExtra("totalR", totalRecover)
        i.putExtra("seri", serious)
        startActivity(i)
    }

    /**
     * Checks the four interstitials in order. The first loaded one is shown; if a checked one is
     * still loading instead, the user is asked to try again and nothing opens. For example, if ad
     * 1 failed and is neither loaded nor loading while ad 2 is loaded, ad 2 is shown. Details open
     * from here only when all four are neither loaded nor loading.
     */
    fun ShowInt() {
        if (mInterstitialAd1.isLoaded) {
            mInterstitialAd1.show()
        } else {
            if (mInterstitialAd1.isLoading) {
                Log.e("Ads", "Laoged Ads 1")
                Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show()
            } else {
                if (mInterstitialAd2.isLoaded) {
                    mInterstitialAd2.show()
                } else {
                    if (mInterstitialAd2.isLoading) {
                        Log.e("Ads", "Laoged Ads 2")
                        Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show()
                    } else {
                        if (mInterstitialAd3.isLoaded) {
                            mInterstitialAd3.show()
                        } else {
                            if (mInterstitialAd3.isLoading) {
                                Log.e("Ads", "Laoged Ads 3")
                                Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show()
                            } else {
                                if (mInterstitialAd4.isLoaded) {
                                    mInterstitialAd4.show()
                                } else {
                                    if (mInterstitialAd4.isLoading) {
                                        Log.e("Ads", "Laoged Ads 2")
                                        Toast.makeText(this, "Please Try again", Toast.LENGTH_SHORT).show()
                                    } else {
                                        goToDetails()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates all four interstitials and starts loading each at once, then attaches listeners that
     * reload an ad after it closes and pass failures on to the next ad.
     */
    fun prepareAd() {
        mInterstitialAd1 = InterstitialAd(this)
        mInterstitialAd1.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_1"
        mInterstitialAd1.loadAd(AdRequest.Builder().build())
        mInterstitialAd2 = InterstitialAd(this)
        mInterstitialAd2.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
        mInterstitialAd2.loadAd(AdRequest.Builder().build())
        mInterstitialAd3 = InterstitialAd(this)
        mInterstitialAd3.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_3"
        mInterstitialAd3.loadAd(AdRequest.Builder().build())
        mInterstitialAd4 = InterstitialAd(this)
        mInterstitialAd4.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_4"
        mInterstitialAd4.loadAd(AdRequest.Builder().build())
// Set the add listner  for closing  ad after the completion  of next add function calling
        mInterstitialAd1.setAdListener(object : AdListener() {
            // Loading again right after close keeps the ad ready for the next tap; the details
            // screen opens only once the ad is dismissed.
            override fun onAdClosed() {
                mInterstitialAd1.loadAd(AdRequest.Builder().build())
                goToDetails()
            }

            // A failure of ad 1 asks ad 2 to load again, and likewise ad 2 to ad 3 and ad 3 to ad
            // 4; ad 4 has no failure handler, so the chain stops there.
            override fun onAdFailedToLoad(errorCode: Int) { // load the next ads
                super.onAdFailedToLoad(errorCode)
                mInterstitialAd2.loadAd(AdRequest.Builder().build())
            }
        })
        mInterstitialAd2.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd2.loadAd(AdRequest.Builder().build())
                goToDetails()
            }

            override fun onAdFailedToLoad(errorCode: Int) { // load the next ads
                super.onAdFailedToLoad(errorCode)
                mInterstitialAd3.loadAd(AdRequest.Builder().build())
            }
        })
        mInterstitialAd3.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd3.loadAd(AdRequest.Builder().build())
                goToDetails()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                mInterstitialAd4.loadAd(AdRequest.Builder().build())
            }
        })
        mInterstitialAd4.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd4.loadAd(AdRequest.Builder().build())
                goToDetails()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The about item opens About; all other items go to the default handling, and its result
        // is returned.
        if (item.itemId == R.id.about) {
            startActivity(Intent(this, About::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The up arrow enabled in onCreate acts as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Reads the country table from the page on a background thread and hands the rows to the list
     * on the main thread.
     */
    inner class MurngTask : AsyncTask<Void?, Void?, Void?>() {
        /**
         * Filled only in doInBackground and read in onPostExecute, so each run of the task has its
         * own rows.
         */
        val rows = ArrayList<MenData>()
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                // An IOException leaves rows empty, and onPostExecute still runs.
                val doc = Jsoup.parse(Jsoup.connect(url).execute().body())
                // Each body row of the table with this id becomes one MenData.
                val elements = doc.select("#main_table_countries_today tbody tr")
                for (element in elements) {
                    // Cells are taken by position, with columns 0 to 7 in the order of MenData's
                    // arguments; a missing cell gives an empty string, since eq with an
                    // out-of-range index yields no elements.
                    val td = element.select("td")
                    val countryName = td.eq(0).text()
                    val totalC = td.eq(1).text()
                    val newC = td.eq(2).text()
                    val totalD = td.eq(3).text()
                    val newD = td.eq(4).text()
                    val activeC = td.eq(5).text()
                    val totalR = td.eq(6).text()
                    val seri = td.eq(7).text()
                    rows.add(MenData(countryName, totalC, newC, totalD, newD, activeC, totalR, seri))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the calling thread inside execute(), before the fetch starts.
            findViewById<SpinKitView>(R.id.spin_kit).setIndeterminateDrawable(doubleBounce)
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val kit = findViewById<SpinKitView>(R.id.spin_kit)
            // The spinner is hidden whether or not any rows were read.
            kit.visibility = View.GONE
            // The page read replaces the list, and it is the adapter's whole list to search.
            listCoro.clear()
            listCoro.addAll(rows)
            // drop the last table row
            if (listCoro.isNotEmpty()) {
                listCoro.removeAt(listCoro.size - 1)
            }
            // A fresh copy, so later filtering that rewrites listCoro leaves the full list that
            // searches draw from unchanged.
            adapter!!.listCoAll = ArrayList(listCoro)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Fetches the page on its own and shows the text of the matching div in the lastTxt view.
     */
    inner class dateTask : AsyncTask<Void?, Void?, String?>() {
        override fun doInBackground(vararg params: Void?): String? {
            var last: String? = null
            try {
                val doc = Jsoup.parse(Jsoup.connect(url).execute().body())
                // Matches the div by its exact style attribute; with no match text() is empty, and
                // with several matches their texts are joined.
                last = doc.select("div[style='font-size:13px; color:#999; text-align:center']").text()
            } catch (e: Exception) {
                // Any exception leaves last null.
                System.out.print(e.localizedMessage)
            }
            return last
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            val date = findViewById<TextView>(R.id.lastTxt)
            // A null result shows as empty text.
            date.text = result
        }
    }

    /**
     * filterList is the very list passed in, here listCoro, so filter and filterNon change the
     * activity's list directly.
     */
    inner class CoAdapter(context: Context, var filterList: ArrayList<MenData>) : BaseAdapter() {
        var context: Context?
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // every third row is a banner between the countries' rows, falling back through the
            // ad views on failure
            if ((position + 1) % 3 == 0) {
                // A banner row is inflated anew on every call and starts its own adView1 request;
                // convertView is not reused.
                val convertView1 = LayoutInflater.from(this@CountryScreen.applicationContext).inflate(R.layout.banner, null)
                val mAdView1 = convertView1.findViewById<AdView>(R.id.adView1)
                mAdView1.loadAd(AdRequest.Builder().build())
                val mAdView2 = convertView1.findViewById<AdView>(R.id.adView2)
                val mAdView3 = convertView1.findViewById<AdView>(R.id.adView3)
                val mAdView4 = convertView1.findViewById<AdView>(R.id.adView4)
                // Each banner falls back through its own views. The adView3 listener is attached
                // only after adView1 has failed, just before adView2 starts loading.
                mAdView1.setAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        mAdView1.visibility = View.GONE
                        mAdView2.visibility = View.VISIBLE
                        mAdView2.loadAd(AdRequest.Builder().build())
                        mAdView2.setAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(errorCode: Int) {
                                super.onAdFailedToLoad(errorCode)
                                mAdView2.visibility = View.GONE
                                mAdView3.visibility = View.VISIBLE
                                mAdView3.loadAd(AdRequest.Builder().build())
                            }
                        })
                        mAdView3.setAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(errorCode: Int) {
                                super.onAdFailedToLoad(errorCode)
                                mAdView3.visibility = View.GONE
                                mAdView4.visibility = View.VISIBLE
                                mAdView4.loadAd(AdRequest.Builder().build())
                            }
                        })
                    }
                })
                return convertView1
            }
            val view = layoutInflater.inflate(R.layout.country_item, null)
            // Uses the same banner-skipping mapping as the click handler: position 3 shows
            // filterList[2].
            val data = filterList[position - (position + 1) / 3]
            val nameTxt = view.findViewById<PLTextView>(R.id.countryName)
            nameTxt.text = data.countryName
            val numTxt = view.findViewById<PLTextView>(R.id.numTxt)
            // Shows total cases followed by a fixed suffix.
            numTxt.text = data.totalC + " \u1075\u1031\u1083\u1089"
            return view
        }

        /**
         * Declared before the init block, so it is already initialized when init copies filterList
         * into it; moved below init, it would still be null there.
         */
        var listCoAll = ArrayList<MenData>()
        override fun getItem(position: Int): Any {
            // For a banner position this returns the country just above it: position 2 gives 2 - 1
            // = 1.
            return filterList[position - (position + 1) / 3]
        }

        override fun getCount(): Int {
            // Adds one banner per two countries: 4 countries give 4 + 2 = 6 rows, with banners at
            // positions 2 and 5, and 5 countries give 5 + 2 = 7, where the last row is a country.
            return filterList.size + filterList.size / 2
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rebuilds filterList from listCoAll, in listCoAll's order, with every country whose
         * lowercased name contains the lowercased query; the printlns log the query and each name
         * checked.
         */
        fun filter(charText: String) {
            val searchCounName = charText.toLowerCase(Locale.getDefault())
            println("Search Text: $searchCounName")
            filterList.clear()
            for (data in listCoAll) {
                val name = data.countryName!!.toLowerCase(Locale.getDefault())
                println("Name: $name")
                if (name.contains(searchCounName)) {
                    Log.i("Search Word", "Name Search: " + data.countryName)
                    filterList.add(data)
                }
            }
            // Notifies the activity's current adapter field, which is not necessarily this
            // instance.
            adapter!!.notifyDataSetChanged()
        }

        /**
         * Puts every country from listCoAll back into filterList.
         */
        fun filterNon() {
            filterList.clear()
            filterList.addAll(listCoAll)
            adapter!!.notifyDataSetChanged()
        }

        /**
         * listCoAll is a separate copy, so later additions to filterList are not in it until a page
         * read replaces it.
         */
        init {
            this.context = context
            listCoAll.addAll(filterList)
        }
    }
}
