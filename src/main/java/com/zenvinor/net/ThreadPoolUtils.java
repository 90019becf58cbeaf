/*
 * One shared pool of five threads runs every task handed in; extra tasks wait in its queue until a
 * thread is free.
 */
package com.zenvinor.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求的线程池
 */
public class ThreadPoolUtils {

	private static ExecutorService pool = Executors.newFixedThreadPool(5);

	public static void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
