/*
 * Declares only a constructor that takes a Context.
 */
package com.zenvinor.utils;

import android.content.Context;

/**
 * 头像和图片的加载器
 */
public class LoadImg {

	public LoadImg(Context context) {
	}
}
