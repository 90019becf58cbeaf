/*
 * A mutable bean for a community user's profile. MyJson.getNearUserList fills it field by field
 * from JSON, and Model.MYUSERINFO holds one as the logged-in user. Every value, age and combo
 * included, is kept as the string received.
 */
package com.zenvinor.info;

/**
 * 社区用户资料
 */
public class UserInfo {

	/**
	 * MyJson fills this from the JSON key "uid", not "userid".
	 */
	private String userid;
	private String uname;
	private String uage;
	/**
	 * MyJson fills this from the JSON key "uhobbies".
	 */
	private String uhobbles;
	private String uplace;
	private String uexplain;
	private String utime;
	private String ubrand;
	private String usex;
	private String uhead;
	/**
	 * MyJson never sets this field, so users parsed from a list keep it null.
	 */
	private String password;
	/**
	 * The highest combo as a string; RankAdapter shows it after "Combo ".
	 */
	private String combo;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUage() {
		return uage;
	}

	public void setUage(String uage) {
		this.uage = uage;
	}

	public String getUhobbles() {
		return uhobbles;
	}

	public void setUhobbles(String uhobbles) {
		this.uhobbles = uhobbles;
	}

	public String getUplace() {
		return uplace;
	}

	public void setUplace(String uplace) {
		this.uplace = uplace;
	}

	public String getUexplain() {
		return uexplain;
	}

	public void setUexplain(String uexplain) {
		this.uexplain = uexplain;
	}

	public String getUtime() {
		return utime;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	public String getUbrand() {
		return ubrand;
	}

	public void setUbrand(String ubrand) {
		this.ubrand = ubrand;
	}

	public String getUsex() {
		return usex;
	}

	public void setUsex(String usex) {
		this.usex = usex;
	}

	public String getUhead() {
		return uhead;
	}

	public void setUhead(String uhead) {
		this.uhead = uhead;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCombo() {
		return combo;
	}

	public void setCombo(String combo) {
		this.combo = combo;
	}
}
