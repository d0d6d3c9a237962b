package com.elsaro.expart;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileUploadWebChromeClient extends WebChromeClient {

    /**
     * The host activity must pass this code back to handleFileUploadResult unchanged.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1000;
    private ValueCallback<Uri[]> filePathCallback;
    private Activity activity;

    public FileUploadWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Kept until a result arrives; a new chooser replaces any callback still pending.
        this.filePathCallback = filePathCallback;

        // Create an intent for choosing files
        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            // If the chooser cannot start, the page gets a null result right away; true tells the
            // WebView the callback is answered.
            filePathCallback.onReceiveValue(null);
            return true;
        }

        return true;
    }

    // Handle the result from the file chooser
    public void handleFileUploadResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri[] results = null;
            // A cancelled chooser or missing data still answers the page, with null; otherwise
            // every chosen file is sent, from the clip data or else the single getData URI.
            if (data != null && resultCode == Activity.RESULT_OK) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                }
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so a repeated result cannot answer the same request twice.
            filePathCallback = null;
        }
    }
}
