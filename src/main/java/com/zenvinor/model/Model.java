package com.zenvinor.model;

import com.zenvinor.info.UserInfo;

/**
 * 社区接口地址和当前登录的用户
 */
public class Model {

	public static String GETUSER = "http://203.0.113.10:8080/app/getuser.jsp?";
	public static String UPDATEUSER = "http://203.0.113.10:8080/app/updateuser.jsp";

	public static UserInfo MYUSERINFO = new UserInfo();
}
