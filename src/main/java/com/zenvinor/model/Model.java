package com.zenvinor.model;

import com.zenvinor.info.UserInfo;

/**
 * 社区接口地址和当前登录的用户
 */
public class Model {

	public static UserInfo MYUSERINFO = new UserInfo();
}
