package com.nortevik.huishenghuo.nohttp;

import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;

/**
 * <p>Description: 请求回调监听</p>
 *
 * @param <T> 真实数据类型
 */
public interface HttpListener<T> {
    /**
     * 请求成功时，调用onSucceed()。
     *
     * @param what     标记请求方,用来区分多个请求
     * @param response 请求结果
     * @throws JSONException
     */
    void onSucceed(int what, Response<T> response) throws JSONException;

    /**
     * 请求失败时，调用onFailed()。
     *
     * @param what          标记请求方,用来区分多个请求
     * @param url           请求在服务器上的最终的url
     * @param tag           这是请求是添加的tag
     * @param exception     请求发生的异常
     * @param responseCode  如果请求到了服务器，这个是响应的状态码，如果应用层异常则是0
     * @param networkMillis 本次请求网络请求耗时
     */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
