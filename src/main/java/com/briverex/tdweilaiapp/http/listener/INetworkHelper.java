/*
 * Callback contract: success receives the parsed value of type T, error a code and a message.
 */
package com.briverex.tdweilaiapp.http.listener;

/**
 * 网络请求回调：success 带解析后的数据，error 带错误码和提示
 */
public interface INetworkHelper<T> {
    void success(T t);

    void error(int code, String msg);
}
