/*
 * One-field bean holding a category name in flmc, null until set.
 */
package com.dorletec.myenglish.model;

/**
 * 视频分类,flmc是分类名称
 */
public class VideoClassModel {

	private String flmc;

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}
}
