/*
 * Downloads a URL with OkHttp to the file path given to the constructor, and reports size, percent
 * progress, completion or failure to a ProgressUpdateListener. The request is enqueued, so every
 * listener call happens on an OkHttp background thread, not on the caller's thread. A non-success
 * response or an exception while writing ends in callFailed. Otherwise the body is written in 2 KB
 * chunks and then callBackInstall is called.
 */
package com.monitor.oascore.download;

import android.os.Environment;
import android.text.TextUtils;

import com.monitor.oascore.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadManager {

    /**
     * Target file for every download; FileOutputStream opens it without append, so an existing
     * file is overwritten.
     */
    private final String pathFile;

    public DownLoadManager(String pathFile) {
        this.pathFile = pathFile;

    }

    /**
     * Shared-storage folder built once per instance; only getDefaultSharePath reads it.
     */
    private final String DEFAULT_Share_FILE_PATH= TextUtils.concat(Environment.getExternalStorageDirectory().toString()
            , File.separator, "sample",File.separator,"share", File.separator).toString();


    //创建默认的文件路径
    private String getDefaultSharePath(){
        String pathStr=DEFAULT_Share_FILE_PATH;
        File file=new File(pathStr);
        // mkdirs also creates missing parent folders; its result is not checked, so existence is
        // logged afterwards instead.
        if (!file.exists()){
            file.mkdirs();
        }
        Logger.loge("file is Exist",file.exists()+"");
        return pathStr;
    }



    public void downLoad(String url,ProgressUpdateListener progressUpdateListener){
        // A fresh client per call, so no connection pool or settings are shared between downloads.
        OkHttpClient okHttpClient = new OkHttpClient();
        Logger.loge("http地址", url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressUpdateListener.callFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed here because the try block below, whose finally closes
                // the body stream, is never reached on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    progressUpdateListener.callFailed();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;


                try {
                    File fileInstall=new File(pathFile);
                    fos = new FileOutputStream(fileInstall);
                    Logger.loge("fileInstall is Exist",fileInstall.exists()+"");
                    // contentLength is -1 when the server sends no length; the progress formula
                    // and the check after the loop handle that case.
                    long total = response.body().contentLength();
                    progressUpdateListener.getTotalValue(total);
                    is = response.body().byteStream();
                    Logger.loge("InputStream",total+"");
                    long current = 0;
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        // The multiply comes before the divide so integer division doesn't drop to
                        // 0 early. For example, 1024 of 4096 bytes gives 25. An unknown length
                        // reports 0 until the end.
                        int progerss = total > 0 ? (int) (current * 100 / total) : 0;
                        Logger.loge("InputStream==progerss",""+progerss);
                        // Progress for a chunk is reported after that chunk is written, so at 100
                        // the file is complete.
                        fos.write(buf, 0, len);
                        progressUpdateListener.callCurProgress(progerss);
                    }   fos.flush();
                    // With an unknown length every chunk reported 0, so a final 100 is sent before
                    // completion.
                    if (total <= 0) {
                        progressUpdateListener.callCurProgress(100);
                    }
                    progressUpdateListener.callBackInstall();
                } catch (Exception e) {
                    // Read or write errors drop the partial file and tell the listener.
                    e.printStackTrace();
                    new File(pathFile).delete();
                    progressUpdateListener.callFailed();

                } finally {
                    // Closing in finally runs on both success and failure; an exception thrown by
                    // close propagates out of onResponse to OkHttp.
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }

            }
        });

    }

}
