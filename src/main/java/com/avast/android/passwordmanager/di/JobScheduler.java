/*
 * Contract for scheduling tagged background jobs, either by interval or by per-tag settings, and
 * for asking whether a tag is scheduled.
 */
package com.avast.android.passwordmanager.di;

public abstract interface JobScheduler
{
  public abstract void schedule(long intervalMs, String tag);

  public abstract void schedule(long intervalMs, String tag, boolean reschedule);

  public abstract boolean isScheduled(String tag);

  public abstract void scheduleByTag(String tag, boolean reschedule);
}
