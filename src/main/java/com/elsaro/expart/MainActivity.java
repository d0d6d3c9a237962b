package com.elsaro.expart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the site named by start_url in a full-screen WebView.
 */
public class MainActivity extends Activity {

    private final ChainWebChromeClient chainWebChromeClient = new ChainWebChromeClient();
    private TexttoSpeech texttoSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.WebViewId);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keep page navigation inside the WebView
        webView.setWebViewClient(new WebViewClient());
        chainWebChromeClient.addWebChromeClient(new FileUploadWebChromeClient(this));
        chainWebChromeClient.addWebChromeClient(new VideoFullScreenWebChromeClient(this));
        webView.setWebChromeClient(chainWebChromeClient);
        // Pages speak through Android.speak(text, lang, gender)
        texttoSpeech = new TexttoSpeech(this);
        webView.addJavascriptInterface(texttoSpeech, "Android");
        webView.loadUrl(getString(R.string.start_url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        texttoSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        texttoSpeech.shutdown();
        super.onDestroy();
    }

    // The file chooser's result goes back to the page through the chain
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chainWebChromeClient.handleFileUploadResult(requestCode, resultCode, data);
    }
}
