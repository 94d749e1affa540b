/*
 * Runs background Runnables on one process-wide thread pool, built on the first getInstance call.
 * The pool adds threads beyond its small core only after its 128-slot queue fills. Every thread,
 * core threads included, ends after 30 idle seconds.
 */
package com.selriria.dranerex.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor {

    private final ThreadPoolExecutor executor;

    /**
     * The holder class is initialized only when INSTANCE is first read, and class initialization
     * runs once, so exactly one executor is built without locking.
     */
    private static class SingletonHolder {
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

    public static BackgroundExecutor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BackgroundExecutor() {
        // 创建主线程Handler
        Handler mMainHandler = new Handler(Looper.getMainLooper());

        // 创建自定义的ThreadFactory
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
            }
        };

        // 获取CPU数
        int cpuCount = Runtime.getRuntime().availableProcessors();


        // 配置线程池参数
        int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4)); // CPU的核数减1，至少2个，至多4个
        // With 8 processors the core is max(2, min(7, 4)) = 4 and this maximum is 17; with 2
        // processors they are 2 and 5.
        int maximumCorePoolSize = (cpuCount * 2) + 1; // CPU的核数 ＊ 2 + 1
        long keepAliveTime = 30L; // 空闲线程30秒被回收
        TimeUnit unit = TimeUnit.SECONDS; // 单位：秒
        // Threads beyond the core start only once these 128 slots are full; when the queue and the
        // maximum thread count are both full, execute throws RejectedExecutionException.
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(128); // 阻塞队列容量

        // 创建线程池
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumCorePoolSize,
                keepAliveTime,
                unit,
                blockingQueue,
                threadFactory);

        //核心线程空闲超时后也会被回收.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 执行耗时任务
     */
    public void execute(Runnable task) {
        // A null task is dropped without error.
        if (task != null) {
            executor.execute(task);
        }
    }
}
