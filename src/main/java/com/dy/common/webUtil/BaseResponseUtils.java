/*
 * Factory methods for BaseResponse, each pairing one fixed code with a message; success may carry
 * content, while fail, error and exception carry only the caller's message.
 */
package com.dy.common.webUtil;

/**
 * 构造请求响应对象
 */
public class BaseResponseUtils {
    public static final String CODE_SUCCESS = "0001";
    public static final String CODE_FAIL = "1001";
    public static final String CODE_ERROR = "1002";
    public static final String CODE_EXCEPTION = "1003";

    public static <T> BaseResponse<T> buildSuccess() {
        return new BaseResponse<>(CODE_SUCCESS, "成功", null);
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseResponse<T> buildSuccess(Object content) {
        return new BaseResponse<>(CODE_SUCCESS, "成功", (T) content);
    }

    public static <T> BaseResponse<T> buildFail(String msg) {
        return new BaseResponse<>(CODE_FAIL, msg, null);
    }

    public static <T> BaseResponse<T> buildErrorMsg(String msg) {
        return new BaseResponse<>(CODE_ERROR, msg, null);
    }

    public static <T> BaseResponse<T> buildException(String msg) {
        return new BaseResponse<>(CODE_EXCEPTION, msg, null);
    }
}
