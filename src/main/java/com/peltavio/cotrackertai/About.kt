/*
 * An activity that shows an about screen from a FancyAboutPage view in its layout. onCreate sets
 * the title and the up arrow, lets content draw behind the status bar, then fills in cover, names,
 * icon, version, credits and contact links. The up arrow runs the back action.
 */
package com.peltavio.cotrackertai

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.shashank.sony.fancyaboutpagelib.FancyAboutPage

class About : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        title = "About App"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // LAYOUT_FULLSCREEN lets the cover extend under the status bar, and LAYOUT_STABLE keeps
        // the insets fixed as the bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val page = findViewById<FancyAboutPage>(R.id.fancyaboutpage)
        page.setCover(R.drawable.icon_android)
        page.setName("App Co Tracker")
        page.setDescription("For all users.")
        page.setAppIcon(R.mipmap.ic_launcher)
        page.setAppName("App Co Tracker")
        page.setCoverTintColor(R.color.white)
        // Read at runtime from this installed package, so the subtitle tracks the build's version.
        page.setVersionNameAsAppSubTitle(packageManager.getPackageInfo(packageName, 0).versionName)
        page.setAppDescription("Credit Api: WorldOMeters[dot]info\n\nApp Icon: by Alex Example\n\nApp Design & Development: by Alex Example")
        page.addEmailLink("appmaker@mail.example")
        page.addFacebookLink("https://www.facebook.com/alexexample")
        page.addTwitterLink("https://twitter.com/")
        page.addLinkedinLink("https://www.linkedin.com//")
        page.addGitHubLink("https://github.com/alexexample")

    }

    /**
     * Returning true reports the up press as handled after it has closed the screen like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
