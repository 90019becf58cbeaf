/*
 * Static settings shared by the whole app. Each endpoint is the base HTTPURL joined with a page
 * name, and MYUSERINFO holds the logged-in user. The fields are not final and are built once when
 * the class loads, so assigning HTTPURL later does not change the URLs derived from it.
 */
package com.zenvinor.model;

import com.zenvinor.info.UserInfo;

/**
 * 社区接口地址和当前登录的用户
 */
public class Model {

	public static String HTTPURL = "http://203.0.113.10:8080/app/";
	// 评论列表,后接 qid=&start=&end=
	public static String COMMENTS = HTTPURL + "comments.jsp?";
	// 发表评论(POST)
	public static String SENDCOMMENT = HTTPURL + "sendcomment.jsp";
	// 登录、注册(POST)
	public static String LOGIN = HTTPURL + "login.jsp";
	public static String REGISTER = HTTPURL + "register.jsp";
	// 用户资料,后接 uid=
	public static String GETUSER = HTTPURL + "getuser.jsp?";
	// 连击排行,后接 start=;提交连击(POST)
	public static String RANKCOMBO = HTTPURL + "rankcombo.jsp?";
	public static String UPDATECOMBO = HTTPURL + "updatecombo.jsp";
	// 修改用户资料(POST)
	public static String UPDATEUSER = HTTPURL + "updateuser.jsp";
	// 用户头像
	public static String USERHEADURL = HTTPURL + "head/";
	// 帖子图片
	public static String QIMGURL = HTTPURL + "pic/";

	public static UserInfo MYUSERINFO = new UserInfo();
}
