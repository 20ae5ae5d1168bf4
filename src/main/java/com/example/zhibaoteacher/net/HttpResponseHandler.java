/*
 * Both callbacks default to doing nothing; override only the ones you need.
 */
package com.example.zhibaoteacher.net;

import java.io.IOException;

import okhttp3.Request;

/**
 * 请求回调，在主线程执行
 */
public class HttpResponseHandler {

    public void onSuccess(String response) {
    }

    public void onFailure(Request request, IOException e) {
    }
}
