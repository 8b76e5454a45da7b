// Replaces OkGo (com.lzy.okgo, not served): saves a response body as a file in the given folder under the given name,
// reporting progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback implements Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(InputStream body, long contentLength, String url) throws IOException {
        // A null folder makes new File throw here; OkGo's FileCallback falls back to a folder on
        // external storage.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // Takes the text after the URL's last '/', any query kept; OkGo first tries the
            // Content-Disposition header and drops the query.
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        File file = new File(dir, name);
        final Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = contentLength;
        byte[] buffer = new byte[8192];
        long lastReport = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300) {
                    lastReport = now;
                    report(progress);
                }
            }
        }
        report(progress);
        return file;
    }

    private void report(Progress progress) {
        final Progress copy = new Progress();
        copy.url = progress.url;
        copy.filePath = progress.filePath;
        copy.currentSize = progress.currentSize;
        copy.totalSize = progress.totalSize;
        copy.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(copy);
            }
        });
    }
}
