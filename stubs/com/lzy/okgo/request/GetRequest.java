// Stand-in for OkGo's GET request: built and sent with okhttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {
    public final Request.Builder builder;

    public GetRequest(String url) {
        builder = new Request.Builder().url(url);
    }

    public GetRequest<T> removeHeader(String name) {
        builder.removeHeader(name);
        return this;
    }

    public GetRequest<T> headers(String name, String value) {
        if (!name.isEmpty()) {
            builder.header(name, value);
        }
        return this;
    }

    public GetRequest<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    /**
     * The mode argument is ignored and nothing is cached, unlike OkGo, which stores the given mode
     * on the request and applies it when the request is sent.
     */
    public GetRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.convertResponse(response);
                    }
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                deliver(callback, body);
            }
        });
    }

    static <T> void deliver(final AbsCallback<T> callback, final T body) {
        OkGo.post(new Runnable() {
            @Override
            public void run() {
                if (body == null) {
                    callback.onError(new Response<T>(null));
                } else {
                    callback.onSuccess(new Response<>(body));
                }
            }
        });
    }
}
