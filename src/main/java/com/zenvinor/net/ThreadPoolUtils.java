package com.zenvinor.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求的线程池
 */
public class ThreadPoolUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

	public static void execute(Runnable runnable) {
		POOL.execute(runnable);
	}
}
