package com.dorletec.myenglish;

import android.app.Activity;

/**
 * 用户资料页
 */
public class UserInfoActivity extends Activity {
}
