/*
 * A plain bean for one comment, filled by MyJson and shown by DetailListAdapter: author name,
 * avatar file name that is appended to Model.USERHEADURL, comment text and time, all kept as
 * strings.
 */
package com.zenvinor.info;

/**
 * 一条评论
 */
public class CommentsInfo {

	private String uname;
	private String uhead;
	private String cvalue;
	private String ctime;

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

	public String getCvalue() {
		return cvalue;
	}

	public void setCvalue(String cvalue) {
		this.cvalue = cvalue;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
}
