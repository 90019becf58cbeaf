package com.zenvinor.info;

import java.io.Serializable;

/**
 * 社区的一个帖子(每日一句的评论用 qid 0)
 */
public class AshamedInfo implements Serializable {

	private String qid;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}
}
