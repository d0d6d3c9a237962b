package com.elsaro.expart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.WebViewId);
    }

    @Test
    public void startShowsTheSiteInTheWebView() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getWebChromeClient() instanceof ChainWebChromeClient);
        assertEquals("http://localhost:8080/", shadowOf(webView).getLastLoadedUrl());
    }
}
