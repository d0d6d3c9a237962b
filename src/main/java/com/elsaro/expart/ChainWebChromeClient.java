/*
 * Routes WebView chrome callbacks to clients held in a list, choosing each handler by its type.
 * File chooser requests go to the first FileUploadWebChromeClient, and activity results come back
 * through handleFileUploadResult. Showing and hiding custom views go to the first
 * VideoFullScreenWebChromeClient. Clients must be added before the WebView raises these callbacks,
 * and every other callback keeps the WebChromeClient default.
 */
package com.elsaro.expart;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ChainWebChromeClient extends WebChromeClient {

    /**
     * Kept in the order added, and duplicates are allowed.
     */
    private final List<WebChromeClient> clients = new ArrayList<>();

    // Add WebChromeClients to the chain
    public void addWebChromeClient(WebChromeClient client) {
        clients.add(client);
    }

    // Delegate onShowFileChooser to the FileUploadWebChromeClient
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        for (WebChromeClient client : clients) {
            if (client instanceof FileUploadWebChromeClient) {
                return client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        }
        return false; // Return false if no file upload client was found
    }

    // Handle file upload results
    public void handleFileUploadResult(int requestCode, int resultCode, Intent data) {
        for (WebChromeClient client : clients) {
            // This loop has no break, so every upload client gets the result; each acts only if
            // its own callback is still pending.
            if (client instanceof FileUploadWebChromeClient) {
                ((FileUploadWebChromeClient) client).handleFileUploadResult(requestCode, resultCode, data);
            }
        }
    }

    // Delegate onShowCustomView to VideoFullScreenWebChromeClient
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        for (WebChromeClient client : clients) {
            if (client instanceof VideoFullScreenWebChromeClient) {
                client.onShowCustomView(view, callback);
                // Without the break, a second video client would be handed the same view.
                break;
            }
        }
    }

    // Delegate onHideCustomView to VideoFullScreenWebChromeClient
    @Override
    public void onHideCustomView() {
        for (WebChromeClient client : clients) {
            if (client instanceof VideoFullScreenWebChromeClient) {
                client.onHideCustomView();
                break;
            }
        }
    }

}
