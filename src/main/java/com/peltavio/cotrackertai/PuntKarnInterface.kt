package com.peltavio.cotrackertai

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

/**
 * Gives android-job the background ad job for its tag.
 */
class PuntKarnInterface : JobCreator {
    override fun create(tag: String): Job? {
        return if (tag == PuntKarnJob.TAG) PuntKarnJob() else null
    }
}
