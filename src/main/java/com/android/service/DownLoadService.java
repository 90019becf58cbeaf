/*
 * Runs video downloads in the background, one per title, from a media record passed in the start
 * intent under "POMedia". addQueue puts the record in the static queue, stores a new DownloadTask
 * in the task map and starts the task on its own thread. The task makes a FileDownloader, stores
 * the file size on the queued record, then updates that record's progress as chunks arrive. A
 * finished or failed download leaves the queue, so the same title can be queued again. Bound
 * clients reach the service, and so the queue, through DownLoadServiceBinder.
 */
package com.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.android.network.DownloadProgressListener;
import com.android.network.FileDownloader;
import com.dorletec.myenglish.data.DatabaseOper;
import com.dorletec.myenglish.model.POMedia;
import com.dorletec.myenglish.util.UserData;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后台下载视频服务类
 */
public class DownLoadService extends Service {

	/**
	 * 下载队列
	 */
	public static ConcurrentHashMap<String, POMedia> downLoadQueue =
			new ConcurrentHashMap<String, POMedia>();

	/**
	 * Keyed by title, like downLoadQueue; a task for a title whose earlier download has ended
	 * replaces the earlier one here.
	 */
	public static ConcurrentHashMap<String, DownloadTask> downLoadTaskMap =
			new ConcurrentHashMap<String, DownloadTask>();

	private Binder serviceBinder = new DownLoadServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return serviceBinder;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can be handed a null intent, so both the intent and the extra are
		// checked before casting.
		if (intent != null && intent.getSerializableExtra("POMedia") != null) {
			POMedia po = (POMedia) intent.getSerializableExtra("POMedia");
			addQueue(po);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public void addQueue(POMedia media) {
		/**
		 * 将下载队列中增加内容;同名的下载还在进行时不再开始一个
		 */
		if(downLoadQueue.putIfAbsent(media.title, media) != null){
			return;
		}
		
		/**
		 * 任务开始下载
		 */
		DownloadTask task = new DownloadTask(media.url, media.title, new File(
				UserData.VIDEO_PATH), media.videoid);
		downLoadTaskMap.put(media.title, task);
		// Each accepted title gets its own thread; nothing here limits how many run at once.
		new Thread(task).start();
	}
	
	public ConcurrentHashMap<String, POMedia> getQueueList(){
		return downLoadQueue;
	}

	public class DownLoadServiceBinder extends Binder {
		public DownLoadService getService() {
			return DownLoadService.this;
		}
	}

	public class DownloadTask implements Runnable {
		String url;
		String name;
		String vid;
		File savedir;
		volatile FileDownloader loader;
		volatile boolean stopped;

		public DownloadTask(String url, String name, File savedir, String vid) {
			this.url = url;
			this.name = name;
			this.savedir = savedir;
			this.vid = vid;
		}

		/** A stop before run() has made the loader is kept and stops the loader once it is made. */
		public void stopDownLoad() {
			stopped = true;
			if (loader != null) {
				loader.stopDownloading();
			}
		}

		@Override
		public void run() {
			// The loader is made on the task thread, so a stopDownLoad call can arrive before it
			// exists; hence the stopped check next.
			loader = new FileDownloader(DownLoadService.this, url, name, vid,
					savedir, 3);
			if (stopped) {
				loader.stopDownloading();
			}
			POMedia poMedia = downLoadQueue.get(name);
			// The size is read before download starts because every progress update divides by it.
			poMedia.file_size = loader.getFileSize();
			try {
				loader.download(new DownloadProgressListener() {
					@Override
					public void onDownloadSize(int size) {
						POMedia poMedia = downLoadQueue.get(name);
						poMedia.temp_file_size = size;
						// Status counts tenths done: 512 of 2048 bytes gives 512 * 10 / 2048 = 2;
						// the long factor keeps size * 10 from overflowing int.
						poMedia.status = (int) (poMedia.temp_file_size * 10L / poMedia.file_size);
						Message msg = new Message();
						// At status 10 the message keeps what 0; only in-progress updates get what
						// 1.
						if (poMedia.status == 10) {
							downLoadQueue.remove(name);
							DatabaseOper.getInstance(DownLoadService.this)
									.deleteDownFile(name);
						} else {
							msg.what = 1;
						}
						msg.getData().putInt("size", size);
						mHandler.sendMessage(msg);
					}
				});
			} catch (Exception e) {
				// A download failure drops its queue entry, so the title can be queued again, and
				// is sent as what -1 with the title.
				downLoadQueue.remove(name);
				mHandler.obtainMessage(-1, name).sendToTarget();
			}
		}
	}

	/**
	 * Built while the service is constructed on the main thread, so messages posted from download
	 * threads are handled there and the Toast is shown on the UI thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == -1) {
				Toast.makeText(DownLoadService.this, "下载失败 " + msg.obj,
						Toast.LENGTH_LONG).show();
			}
		}
	};
}
