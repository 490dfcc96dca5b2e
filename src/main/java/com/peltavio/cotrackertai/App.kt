/*
 * Runs once per process before any activity, setting up app-wide services in order: a font
 * override, a periodic background job, push notifications and the ads SDK.
 */
package com.peltavio.cotrackertai

import android.app.Application
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        TypefaceUtil()
                .overridefonts(this, "SERIF", "fonts/GHKKengtung.ttf")

        JobManager.create(this).addJobCreator(PuntKarnInterface())
        // Creator registered first so the tag resolves; setUpdateCurrent replaces a same-tag
        // request, so each process start doesn't stack duplicates.
        JobRequest.Builder(PuntKarnJob.TAG)
                .setPeriodic(JobRequest.MIN_INTERVAL, JobRequest.MIN_FLEX)
                .setUpdateCurrent(true)
                .build()
                .schedule()
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID")
    }
}
