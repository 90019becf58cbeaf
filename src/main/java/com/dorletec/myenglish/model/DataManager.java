/*
 * Holds the HttpHelper and DBHelper that AppModule passes in, in package-visible fields, and adds
 * no behavior of its own.
 */
package com.dorletec.myenglish.model;

import com.dorletec.myenglish.model.db.DBHelper;
import com.dorletec.myenglish.model.http.HttpHelper;

/**
 * 数据管理:持有网络和数据库两个帮助类
 */
public class DataManager {

    HttpHelper mHttpHelper;
    DBHelper mDbHelper;

    public DataManager(HttpHelper httpHelper, DBHelper dbHelper) {
        mHttpHelper = httpHelper;
        mDbHelper = dbHelper;
    }
}
