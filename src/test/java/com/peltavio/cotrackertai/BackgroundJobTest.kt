package com.peltavio.cotrackertai

import android.content.Intent
import android.os.Looper.getMainLooper
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.JobCat
import com.google.android.gms.ads.AdRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundJobTest {
    @Test
    fun appSchedulesThePeriodicJobThatOpensNaeKarnKhao() {
        val app = RuntimeEnvironment.getApplication()
        val request = JobManager.instance().getAllJobRequestsForTag(PuntKarnJob.TAG).single()
        assertTrue(request.isPeriodic)
        assertEquals(JobRequest.MIN_INTERVAL, request.intervalMs)
        assertNull(PuntKarnInterface().create("another_tag"))

        val result = JobProxy.Common(app, JobCat("BackgroundJobTest"), request.jobId).executeJobRequest(request, null)
        assertEquals(Job.Result.SUCCESS, result)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NaeKarnKhao::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun naeKarnKhaoWaitsForItsAdsThenClosesAfterThirtySeconds() {
        val screen = Robolectric.buildActivity(NaeKarnKhao::class.java).setup().get()
        assertEquals("Please Try again", ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(screen.isFinishing)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun naeKarnKhaoShowsItsAdOnceLoadedAndClosesWithIt() {
        AdRequest.fill = true
        try {
            val screen = Robolectric.buildActivity(NaeKarnKhao::class.java).setup().get()
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(screen.isFinishing)
        } finally {
            AdRequest.fill = false
        }
    }
}
