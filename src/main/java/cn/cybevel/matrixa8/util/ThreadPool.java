/*
 * Lazily creates one shared pair of executors, a fixed pool of MAX threads for plain tasks and a
 * scheduled pool of MAX threads for delayed ones, and hands them out through the instance.
 * getInstance must run before either getter, since the static executors are only created there.
 * end shuts both down, and a later getter call builds a fresh executor in place of a shut-down
 * one.
 */
package cn.cybevel.matrixa8.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class ThreadPool {
    private static ThreadPool pool;
    public static ScheduledExecutorService scheduledExecutorService;
    public static ExecutorService cachedThreadPool;
    /**
     * Milliseconds each executor gets in end to finish before it is forced down.
     */
    public static final int AWAIT = 1500;
    public static final int MAX = 5;

    private ThreadPool() {}

    public static ThreadPool getInstance() {
        if (pool == null) {
            pool = new ThreadPool();
            cachedThreadPool = Executors.newFixedThreadPool(MAX);
            scheduledExecutorService = new ScheduledThreadPoolExecutor(MAX);
        }
        return pool;
    }

    public ScheduledExecutorService getSchedulePool() {
        if (scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = new ScheduledThreadPoolExecutor(MAX);
        }
        return scheduledExecutorService;
    }

    public ExecutorService getCachePool() {
        if (cachedThreadPool.isShutdown()) {
            cachedThreadPool = Executors.newFixedThreadPool(MAX);
        }
        return cachedThreadPool;
    }

    public void end() {
        try {
            cachedThreadPool.shutdown();
            scheduledExecutorService.shutdown();
            // Each wait can take up to AWAIT, so end may block about 3000 ms in all.
            if (!cachedThreadPool.awaitTermination(AWAIT, TimeUnit.MILLISECONDS))
                cachedThreadPool.shutdownNow();
            if (!scheduledExecutorService.awaitTermination(AWAIT, TimeUnit.MILLISECONDS))
                scheduledExecutorService.shutdownNow();
        } catch (InterruptedException e) {
            cachedThreadPool.shutdownNow();
            scheduledExecutorService.shutdownNow();
        }
    }
}
