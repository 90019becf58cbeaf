package com.dorletec.myenglish.model.http;

/**
 * 网络请求的帮助类接口,由RetrofitHelper1实现
 */
public interface HttpHelper {
}
