package com.peltavio.cotrackertai

import android.content.Intent
import com.evernote.android.job.Job

/**
 * Opens NaeKarnKhao, the see-through ad screen, on top of whatever is showing.
 */
class PuntKarnJob : Job() {
    override fun onRunJob(params: Params): Result {
        val i = Intent(context, NaeKarnKhao::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
        return Result.SUCCESS
    }

    companion object {
        const val TAG = "punt_karn_job"
    }
}
