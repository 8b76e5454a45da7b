/*
 * Runs paringDevice on a Bluetooth view model up to three times, 800 ms apart, on a single worker
 * thread. paringTimeExecutor builds a new pool, stores it in the static field and attaches the
 * view model. execute queues the retry loop on the pool held in that field. shutdown stops further
 * attempts by zeroing the count and dropping the view model, which the loop checks before each
 * call.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import android.os.Looper;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.bluetooth.BlueToothViewModel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程池，按次数重试配对设备
 */
public class ParingTimeTask extends ThreadPoolExecutor {

    /**
     * Holds the pool from the latest paringTimeExecutor call; each call replaces it.
     */
    private static ParingTimeTask singleThreadPool;

    /**
     * volatile because the worker thread reads it while shutdown clears it from another thread.
     */
    private volatile BlueToothViewModel mViewModel;

    /**
     * Counts down once per attempt and is never reset, so an instance makes at most three calls in
     * all.
     */
    private volatile int retryTimes = 3;

    private ParingTimeTask(int corePoolSize, int maximumPoolSize,
                           long keepAliveTime, TimeUnit unit,
                           BlockingQueue<Runnable> workQueue,
                           ThreadFactory threadFactory,
                           RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    public static ParingTimeTask paringTimeExecutor(BlueToothViewModel viewModel) {
        ThreadFactory nameFactory = new ThreadFactoryBuilder().setNameFormat("ParingTimeTask-%d").build();
        // There is one thread and a queue of three, with AbortPolicy: a fourth waiting task makes
        // execute throw RejectedExecutionException.
        singleThreadPool = new ParingTimeTask(1,
                1,
                1000L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(3),
                nameFactory,
                new AbortPolicy());
        // The thread ends once idle for the keep-alive time, so a pool that a newer one replaced
        // leaves no thread behind.
        singleThreadPool.allowCoreThreadTimeOut(true);
        singleThreadPool.setViewModel(viewModel);
        return singleThreadPool;
    }

    private void setViewModel(BlueToothViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // ThreadPoolExecutor.shutdown does not interrupt a running task, so a loop asleep in its
        // 800 ms pause sees the zero only after it wakes.
        retryTimes = 0;
        mViewModel = null;
    }

    public void execute() {
        ParingTimeTask.singleThreadPool.execute(() -> {
            // Gives the worker thread a Looper. It is asked to quit safely after the attempts, so
            // Looper.loop() returns and the task ends.
            Looper.prepare();
            while (retryTimes > 0) {

                try {

                    // The count drops before the call. Starting at 3, the calls happen at 2, 1 and
                    // 0, with the 0 check skipping the final sleep, giving three calls and 1600 ms
                    // of waiting.
                    retryTimes--;

                    // shutdown() may clear the view model from another thread at any moment.
                    BlueToothViewModel viewModel = mViewModel;
                    if (viewModel == null) {
                        break;
                    }
                    viewModel.paringDevice();
                    if (retryTimes == 0) {
                        break;
                    }
                    Thread.sleep(800);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Quitting before loop() makes loop() handle pending messages and then return, so the
            // task ends.
            Looper.myLooper().quitSafely();
            Looper.loop();

        });
    }

}
