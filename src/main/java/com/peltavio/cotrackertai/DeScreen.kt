/*
 * Shows one country's statistics as a seven-row list with an icon per row, under a title made of a
 * fixed prefix plus the country name, and runs a fallback chain of four banner ads. onCreate reads
 * the country name and seven figures from the launching intent's extras. It attaches a CoAdapter
 * to the shared deList, starts the ads and runs getInfo, then appends one labeled row per figure.
 * CoAdapter reads deList by reference, so rows added after the adapter is attached still appear
 * once the ListView lays itself out after onCreate returns. getInfo writes only to the tc through
 * se fields.
 */
package com.peltavio.cotrackertai

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.scottyab.aescrypt.AESCrypt
import id.pahlevikun.droidcrypt.DroidCrypt
import id.pahlevikun.droidcrypt.model.Data
import id.pahlevikun.droidcrypt.type.Algorithm
import info.androidhive.fontawesome.FontDrawable

class DeScreen : AppCompatActivity() {
    /**
     * Four banner slots used as a fallback chain; they are lateinit, so they are assigned in
     * ShowBan, and reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAdView1: AdView
    lateinit var mAdView2: AdView
    lateinit var mAdView3: AdView
    lateinit var mAdView4: AdView
    /**
     * Created in onCreate and null until then.
     */
    var adapter: CoAdapter? = null
    /**
     * Row texts in display order; row i gets icon i of CoAdapter's icon array, so the order of the
     * adds in onCreate fixes which icon each figure gets.
     */
    var deList = ArrayList<String>()

    /**
     * Results of getInfo, one per figure; getInfo assigns them in order and swallows any
     * exception, so a failure leaves the later ones empty.
     */
    var tc: String = "";
    var nc: String = "";
    var td: String = "";
    var nd: String = "";
    var ac: String = "";
    var tr: String = "";
    var se: String = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details)
        // The non-null assertions throw if the theme gives no action bar or the intent carries no
        // extras at all.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras!!
        val countryName = extras.getString("countryName")
        // The span runs from 0 to length, so the whole title, prefix and country name alike, gets
        // the TypefaceSpan built with the given font file name.
        supportActionBar!!.title = SpannableString("\u1019\u102d\u1030\u1004\u103a\u1038 " + countryName).apply {
            setSpan(TypefaceSpan(this@DeScreen,"GHKKengtung.ttf"), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The adapter keeps this same deList object, not a copy, so the adds below are what the
        // ListView shows.
        adapter = CoAdapter(this,this, deList)
        val listViewDetails = findViewById<ListView>(R.id.details_list)
        listViewDetails.adapter = adapter
        // ShowBan must run after setContentView, because it looks up the AdViews in the inflated
        // layout.
        ShowBan()
        getInfo()
        val totalC: String? = extras.getString("totalC")
        val newC: String? = extras.getString("newC")
        val totalD: String? = extras.getString("totalD")
        val newD: String? = extras.getString("newD")
        val activeC: String? = extras.getString("activeC")
        val totalR: String? = extras.getString("totalR")
        val seri: String? = extras.getString("seri")
        // Each row is a fixed label, the extra's value and a fixed suffix; a missing extra comes
        // back null, and Kotlin string concatenation renders it as the text null.
        deList.add("\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038: " + totalC + " \u1075\u1031\u1083\u1089")
        deList.add("\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1010\u102d\u102f\u1075\u103a\u1089\u1078\u1015\u103a\u1038\u1019\u1085\u1004\u103a\u1038: " + newC + " \u1075\u1031\u1083\u1089")
        deList.add("\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1022\u107c\u103a\u1010\u1062\u1086: " + totalD + " \u1075\u1031\u1083\u1089")
        deList.add("\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1010\u102d\u102f\u1075\u103a\u1089\u1010\u1062\u1086: " + newD + " \u1075\u1031\u1083\u1089")
        deList.add("\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u1022\u107c\u103a\u1015\u1035\u107c\u103a\u101a\u1030\u1087: " + activeC + " \u1075\u1031\u1083\u1089")
        deList.add("\u1081\u1030\u1019\u103a\u1088\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u101a\u1083\u101c\u1086\u1088: " + totalR + " \u1075\u1031\u1083\u1089")
        deList.add("\u107d\u1030\u1088\u1078\u102d\u1030\u101d\u103a\u1038\u101c\u1086\u1088\u1019\u1086\u1088\u1078\u1082\u103a: " + seri + " \u1075\u1031\u1083\u1089")

    }

    class CoAdapter: BaseAdapter {
            private val screen: DeScreen
            var listAdpater: ArrayList<String>
            var context: Context? = null

        /**
         * screen supplies the layout inflater and application context, context is passed to
         * FontDrawable, and the list is kept by reference.
         */
        constructor(screen: DeScreen, context:Context,listAdapter: ArrayList<String>) : super() {
            this.screen = screen
            this.context = context
            this.listAdpater = listAdapter
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated on every call
            val view = screen.layoutInflater.inflate(R.layout.details_item, null)

            val titleTxt = view.findViewById<PLTextView>(R.id.titleTxt)
            titleTxt.text = listAdpater[position]

            // position indexes this fixed array, so a position past its end throws
            // ArrayIndexOutOfBoundsException; with seven rows, positions 0 to 6 use the first
            // seven entries.
            val drawPhoto = FontDrawable(context,
                intArrayOf(R.string.fa_search_plus_solid,R.string.fa_calendar_alt_solid,R.string.fa_user_slash_solid,R.string.fa_history_solid,R.string.fa_skull_solid,R.string.fa_bicycle_solid, R.string.fa_sad_tear_solid, R.string.fa_sad_tear_solid).get(position),
                true, false)

            // The icon is tinted white from the color resource, resolved through the application
            // context.
            drawPhoto.setTextColor(ContextCompat.getColor(screen.applicationContext, R.color.white))

            view.findViewById<ImageView>(R.id.imgIcon).setImageDrawable(drawPhoto)

            return view
        }

        override fun getItem(position: Int): Any {
            return this.listAdpater[position]
        }

        /**
         * Ids are just positions, so they do not stay attached to an item if the list changes
         * order.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * The ListView asks for exactly this many rows, so it follows every add to deList.
         */
        override fun getCount(): Int {
            return this.listAdpater.size
        }
    }

    // Each value is encrypted and decrypted again with DroidCrypt, then decrypted with AES
    private fun getInfo() {
        // Any exception from either library is caught and printed, so onCreate goes on and the
        // fields keep whatever values were set before the failure.
        try {
            // Every DroidCrypt call uses the same passphrase and the Algorithm.MD5 type; the
            // decrypt calls below must use the same pair for the round trip to give back the
            // original base64 input.
            val dcTotalCases: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "+v//vhr1NjSquFn2WqoqVw=="
            )
            val dcNewCases: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "u1QK0mgA2092AQC6Rg4XNQ=="
            )
            val dcTotalDeaths: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "eVHg9YDiQR9IRKRvoBVe0g=="
            )
            val dcNewDeaths: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "iT3EjTMoKgRZ6rR69AyUkg=="
            )
            val dcActiveCases: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "7ClF/45rTnXpuY7S+Rc4tw=="
            )
            val dcTotalRecovered: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "6XvsrOz6bRKK0Loxx+0EiA=="
            )
            val dcSeriousCases: Data = DroidCrypt(this).startEncryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                "tkbijVIw2ExLmSx1fGVpFw=="
            )
            // Each decrypt takes the Data object returned by the matching encrypt call, so the
            // seven encrypts must run first.
            val dcTotalCasesDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcTotalCases
            )
            val dcNewCasesDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcNewCases
            )
            val dcTotalDeathsDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcTotalDeaths
            )
            val dcNewDeathsDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcNewDeaths
            )
            val dcActiveCasesDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcActiveCases
            )
            val dcTotalRecoveredDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcTotalRecovered
            )
            val dcSeriousCasesDecrypted: Data = DroidCrypt(this).startDecryptWithBase64(
                "!@#\$%^&*()qwertyui}{POIUYTREWQ",
                Algorithm.MD5.type,
                dcSeriousCases
            )
            // The text from each round trip is then decrypted with AESCrypt under a second shared
            // password; a bad input makes AESCrypt throw, which skips the remaining assignments.
            tc = AESCrypt.decrypt("!@#$%^&*()1209876543", dcTotalCasesDecrypted.textInString)
            nc = AESCrypt.decrypt("!@#$%^&*()1209876543", dcNewCasesDecrypted.textInString)
            td = AESCrypt.decrypt("!@#$%^&*()1209876543", dcTotalDeathsDecrypted.textInString)
            nd = AESCrypt.decrypt("!@#$%^&*()1209876543", dcNewDeathsDecrypted.textInString)
            ac = AESCrypt.decrypt("!@#$%^&*()1209876543", dcActiveCasesDecrypted.textInString)
            tr = AESCrypt.decrypt("!@#$%^&*()1209876543", dcTotalRecoveredDecrypted.textInString)
            se = AESCrypt.decrypt("!@#$%^&*()1209876543", dcSeriousCasesDecrypted.textInString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Shows the next banner when the current one fails to load
    fun ShowBan() {
        // Only the first banner is requested up front; the others keep their layout visibility
        // until the one before them fails.
        mAdView1 = findViewById<AdView>(R.id.adView1)
        mAdView1.loadAd(AdRequest.Builder().build())
        mAdView2 = findViewById<AdView>(R.id.adView2)
        mAdView3 = findViewById<AdView>(R.id.adView3)
        mAdView4 = findViewById<AdView>(R.id.adView4)
        // The listeners for the second and third banners are attached only inside this callback,
        // so nothing reacts to their failures unless the first banner has failed.
        mAdView1.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                mAdView1.visibility= View.GONE
                mAdView2.visibility= View.VISIBLE
                mAdView2.loadAd(AdRequest.Builder().build())
                mAdView2.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        mAdView2.visibility= View.GONE
                        mAdView3.visibility= View.VISIBLE
                        mAdView3.loadAd(AdRequest.Builder().build())
                    }
                }
                // The fourth banner gets no listener, so it ends the chain and nothing more is
                // tried if it fails.
                mAdView3.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        mAdView3.visibility= View.GONE
                        mAdView4.visibility= View.VISIBLE
                        mAdView4.loadAd(AdRequest.Builder().build())
                    }
                }
            }
        }
    }

    /**
     * Triggered by the up arrow enabled in onCreate; it acts like Back and returns true to mark
     * the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
