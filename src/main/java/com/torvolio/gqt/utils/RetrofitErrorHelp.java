/*
 * Maps a RetrofitError to a fixed Chinese message, first by its kind and then, for HTTP failures,
 * by the response status. Most HTTP messages carry the status number in parentheses.
 */
package com.torvolio.gqt.utils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Turns a Retrofit failure into a short message that can be shown to the user.
 */
public class RetrofitErrorHelp {

    private RetrofitErrorHelp() {
    }

    /**
     * Picks the message by the kind of failure: no connection, an HTTP status, a body that could
     * not be read, or an unexpected error inside the client.
     */
    public static String getRetrofitErrorMessage(RetrofitError error) {
        if (error == null) {
            return "请求失败，请稍后重试";
        }
        RetrofitError.Kind kind = error.getKind();
        if (kind == null) {
            return "请求失败，请稍后重试";
        }
        // UNEXPECTED and any other value share the same message.
        switch (kind) {
            case NETWORK:
                return "网络连接失败，请检查网络设置";
            case HTTP:
                return getHttpMessage(error.getResponse());
            case CONVERSION:
                return "数据解析失败，请稍后重试";
            case UNEXPECTED:
            default:
                return "请求出现异常，请稍后重试";
        }
    }

    private static String getHttpMessage(Response response) {
        if (response == null) {
            return "服务器异常，请稍后重试";
        }
        int status = response.getStatus();
        // Checked in order: 401 or 403, then 404, then 408, then any status from 500 up; every
        // other code, such as 400 or 409, gets the generic text with its number, for example
        // "请求失败(409)".
        if (status == 401 || status == 403) {
            return "没有访问权限(" + status + ")";
        }
        if (status == 404) {
            return "请求的资源不存在(404)";
        }
        if (status == 408) {
            return "请求超时，请稍后重试(408)";
        }
        if (status >= 500) {
            return "服务器繁忙，请稍后重试(" + status + ")";
        }
        return "请求失败(" + status + ")";
    }
}
