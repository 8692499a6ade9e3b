/*
 * Wraps AsyncTask so that subclasses write a single compute() and get success, failure and
 * finished callbacks on the UI thread. An exception from compute is caught on the background
 * thread and kept in a field. It is then routed to onFailure instead of onSuccess, and onFinished
 * follows either way. All instances share one thread pool sized from the CPU count.
 */
package com.avast.android.passwordmanager.di;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseAsyncTask<T> extends AsyncTask<Void, Integer, T> {
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "BaseAsyncTask #" + threadCounter.getAndIncrement());
      // Priority 2 ranks below Thread.NORM_PRIORITY (5).
      thread.setPriority(2);
      return thread;
    }
  };

  // FIFO Q of max size 256
  private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(256);

  /**
   * With 4 CPUs this gives 4 core threads and up to 10. Extra threads start only once the 256-slot
   * queue is full. Beyond that, the default policy rejects new tasks with
   * RejectedExecutionException. Idle extra threads end after 1 second.
   */
  private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
      CPU_COUNT,
      (CPU_COUNT + 1) * 2,
      1, TimeUnit.SECONDS, workQueue, THREAD_FACTORY);
  private Exception exception;

  protected abstract T compute() throws Exception;

  @Override
  protected T doInBackground(Void... params) {
    return runTask(params);
  }

  /**
   * executeOnExecutor exists from API 11; older versions use AsyncTask's default executor. purge
   * first removes cancelled tasks from the queue. As with any AsyncTask, a second call on the same
   * instance throws IllegalStateException.
   */
  public BaseAsyncTask<T> execute3() {
    if (Build.VERSION.SDK_INT >= 11) {
      executor.purge();
      executeOnExecutor(executor);
    } else {
      execute();
    }
    return this;
  }

  /**
   * PENDING counts as running too, so callers can still cancel a task that is queued but not yet
   * started.
   */
  public boolean isRunning() {
    return getStatus() == Status.RUNNING || getStatus() == Status.PENDING;
  }

  /**
   * The result stays null when compute throws.
   */
  protected final T runTask(Void... params) {
    T result = null;
    try {
      result = compute();
    } catch (Exception e) {
      exception = e;
    }
    return result;
  }

  /**
   * A cancelled task never reaches this method, so none of the three callbacks run for it.
   */
  @Override protected final void onPostExecute(T result) {
    super.onPostExecute(result);
    if (exception != null) {
      onFailure(exception);
    } else {
      onSuccess(result);
    }
    onFinished();
  }

  protected void onSuccess(T t) {
  }

  protected void onFailure(Exception e) {
  }

  protected void onFinished() {
  }
}
