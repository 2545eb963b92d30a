// Stand-in for okhttputils by zhy (not served here), built on okhttp3: only the members this app calls.
// Saves the response body as destFileDir/destFileName, reporting progress on the main thread.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        InputStream in = null;
        FileOutputStream out = null;
        byte[] buffer = new byte[2048];
        try {
            in = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            out = new FileOutputStream(file);
            int len;
            while ((len = in.read(buffer)) != -1) {
                sum += len;
                out.write(buffer, 0, len);
                final long finalSum = sum;
                OkHttpUtils.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // When the body's length is unknown, contentLength gives -1 and progress
                        // stays 0 here, while okhttputils divides by the total regardless and so
                        // reports negative fractions.
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0, total, id);
                    }
                });
            }
            out.flush();
            return file;
        } finally {
            response.body().close();
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
