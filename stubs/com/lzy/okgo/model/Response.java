// Stand-in for OkGo's response: the converted body.
package com.lzy.okgo.model;

public class Response<T> {
    public final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
