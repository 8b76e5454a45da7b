/*
 * Runs each task on a shared thread pool that is built on the first call to execute.
 */
package com.symelio.stavix.utils.loginfo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtil {

    private static ExecutorService sExecutorService;
    private ExecutorUtil(){}
    public static void execute(Runnable runnable) {
        if (sExecutorService == null) {
            // Allows up to five threads, and idle extra threads end after 60 s. A SynchronousQueue
            // holds nothing, so a task that arrives while five are running throws
            // RejectedExecutionException.
            sExecutorService = new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());
        }
        sExecutorService.execute(runnable);
    }
}
