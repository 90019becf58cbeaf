package com.dorletec.myenglish;

import android.app.Activity;

/**
 * 用户资料页:extra "value" 中的 "userID" 是要看的用户
 */
public class UserInfoActivity extends Activity {
}
