/*
 * Downloads one url with a shared OkHttp client and passes the body to a ProgressCallBack. onStart
 * runs on the caller's thread, and the request and saveFile run on the io scheduler. Then, on the
 * main thread, either onSuccess and onCompleted follow, or onError alone.
 */
package me.goldze.mvvmhabit.http;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into the file its ProgressCallBack names.
 */
public class DownLoadManager {
    private static DownLoadManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        callBack.onStart();
        Observable.fromCallable(() -> {
            // try-with-resources closes the response once saveFile has read it, so the body passed
            // to onSuccess is already consumed and closed.
            try (Response response = client.newCall(new Request.Builder().url(downUrl).build()).execute()) {
                // A non-2xx status becomes an IOException, which reaches onError and skips
                // onCompleted.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + downUrl);
                }
                ResponseBody body = response.body();
                callBack.saveFile(body);
                return body;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    callBack.onSuccess(body);
                    callBack.onCompleted();
                }, callBack::onError);
    }
}
