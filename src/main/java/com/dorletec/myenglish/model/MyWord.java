/*
 * Mutable bean with one getter and setter pair per field and no validation. The string fields stay
 * null until set, and index stays 0 until setIndex is called.
 */
package com.dorletec.myenglish.model;

/**
 * 生词本中的单词,index是词典数据库中的_id
 */
public class MyWord {

	private int index;
	private String word;
	private String sound;
	private String desc;
	private String example;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getExample() {
		return example;
	}

	public void setExample(String example) {
		this.example = example;
	}
}
