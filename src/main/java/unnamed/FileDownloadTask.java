/*
 * Runs one download and reports it to a Handler. It wraps the request around an object made from
 * the file's parent and name, makes sure the directory exists and runs a DownloadExecutor. It then
 * sends a Message that carries that object and the status code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

public final class FileDownloadTask implements Runnable {

    public final DownloadRequest request;

    public final Handler handler;

    public FileDownloadTask(DownloadRequest downloadRequest, Handler handler) {
        this.request = downloadRequest;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int status;
        DownloadRequest downloadRequest = this.request;
        com.ironsource.sdk.h.c file = new com.ironsource.sdk.h.c(downloadRequest.file.getParent(), downloadRequest.file.getName());
        Message message = new Message();
        message.obj = file;
        String directory = IronSourceStorageUtils.makeDir(file.getParent());
        // Status 1020 marks a directory that could not be made; no download runs then.
        if (directory == null) {
            status = 1020;
        } else {
            status = new DownloadExecutor(new DownloadRequest(file, downloadRequest.url, downloadRequest.extension, downloadRequest.connectTimeout, downloadRequest.readTimeout), directory).execute().statusCode;
            // A status of 200 is reported as 1016; every other code from the executor passes
            // through unchanged.
            if (status == 200) {
                status = 1016;
            }
        }
        message.what = status;
        this.handler.sendMessage(message);
    }
}
