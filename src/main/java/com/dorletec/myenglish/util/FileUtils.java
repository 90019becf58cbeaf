/*
 * Writes a bitmap as a full-quality JPEG named after the current time in milliseconds. It then
 * asks the media scanner to index the file so that it shows up in the gallery.
 */
package com.dorletec.myenglish.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

	/** 把图片存成JPEG放到 BASE_PATH,并通知图库扫描 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		File dir = new File(UserData.BASE_PATH);
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Returning here skips the scan broadcast, so only a fully written file is announced.
			return;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
