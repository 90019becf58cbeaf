/*
 * A plain bean for one community post as received from the server: every field, ids included, is a
 * String with no checks or defaults, so a field never set stays null. Being Serializable, a whole
 * post can go into an Intent extra or a Bundle as one value. It declares no serialVersionUID, so
 * the computed default applies.
 */
package com.zenvinor.info;

import java.io.Serializable;

/**
 * 社区的一个帖子(每日一句的评论用 qid 0):qshare标题,qvalue正文,qimg图片,qlike时间,
 * qunlike视频页面地址,uid/uname/uhead作者;值"null"表示没有
 */
public class AshamedInfo implements Serializable {

	private String qid;
	private String qvalue;
	private String qimg;
	private String qlike;
	private String qunlike;
	private String qshare;
	private String uid;
	private String uname;
	private String uhead;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getQvalue() {
		return qvalue;
	}

	public void setQvalue(String qvalue) {
		this.qvalue = qvalue;
	}

	public String getQimg() {
		return qimg;
	}

	public void setQimg(String qimg) {
		this.qimg = qimg;
	}

	public String getQlike() {
		return qlike;
	}

	public void setQlike(String qlike) {
		this.qlike = qlike;
	}

	public String getQunlike() {
		return qunlike;
	}

	public void setQunlike(String qunlike) {
		this.qunlike = qunlike;
	}

	public String getQshare() {
		return qshare;
	}

	public void setQshare(String qshare) {
		this.qshare = qshare;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUhead() {
		return uhead;
	}

	public void setUhead(String uhead) {
		this.uhead = uhead;
	}
}
