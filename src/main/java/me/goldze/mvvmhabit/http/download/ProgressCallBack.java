/*
 * Streams a downloaded body into a file and reports progress along the way. Subclasses supply
 * onSuccess, progress and onError, while onStart and onCompleted do nothing unless overridden.
 */
package me.goldze.mvvmhabit.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Receives one download: the body is saved as destFileDir/destFileName on the download thread
 * (progress is reported there), then onSuccess or onError and onCompleted run on the main thread.
 */
public abstract class ProgressCallBack<T> {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(Throwable e);

    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        // A missing directory is created with its parents first; if mkdirs fails, the caller gets
        // an IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // OkHttp reports -1 when the server sends no length, so total can be -1 in every progress
        // call.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream();
             OutputStream fos = new FileOutputStream(new File(dir, destFileName))) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Called once per chunk read, with the running byte count; for example, a
                // 20000-byte body read in full 8192-byte chunks gives 8192, 16384 and 20000.
                progress(sum, total);
            }
        }
    }
}
