// Stand-in for OkGo's base Request: url, tag, params and headers, run asynchronously through OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Only the URL is stored here, whereas OkGo's own Request constructor also copies in the
     * common params and headers registered on OkGo.getInstance().
     */
    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request.Builder b = generateRequest().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            b.header(e.getKey(), e.getValue());
        }
        main.post(() -> callback.onStart((Request<String, ? extends Request>) this));
        OkGo.getInstance().getOkHttpClient().newCall(b.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(false, new Response<String>(null, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response r) {
                try {
                    // The body is read straight to a string here, so the callback's
                    // convertResponse, which OkGo's real request runs on the worker thread to
                    // build the body, is never called.
                    String body = r.body().string();
                    boolean ok = r.code() != 404 && r.code() < 500;
                    deliver(ok, new Response<>(body, r.headers(), ok ? null : new IOException("HTTP " + r.code())));
                } catch (IOException e) {
                    deliver(false, new Response<String>(null, r.headers(), e));
                }
            }

            private void deliver(boolean ok, Response<String> response) {
                main.post(() -> {
                    if (ok) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
