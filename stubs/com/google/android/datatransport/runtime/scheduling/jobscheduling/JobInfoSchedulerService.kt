// Stand-in for a library internal that DispatchRunnable's datatransport kind (a scheduler job service of Firebase's
// transport runtime; no job reaches it): compile-only.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
  override fun onStartJob(params: JobParameters?): Boolean = false

  override fun onStopJob(params: JobParameters?): Boolean = false

  companion object {
    @JvmField val a = 0
  }
}
