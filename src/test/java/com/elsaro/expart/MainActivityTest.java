/*
 * Drives MainActivity under Robolectric and checks the WebView settings, the chrome client chain's
 * file chooser and fullscreen handling, and the JavaScript speech bridge. Each test gets a fresh
 * activity from startApp. Tests reach the chooser and fullscreen code only through
 * webView.getWebChromeClient(), so they exercise the chain that onCreate installs. pageResults
 * gathers every answer the page callback receives, so its indexes follow call order.
 */
package com.elsaro.expart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    /**
     * A null entry means the page was answered with null, as on cancel or when the chooser cannot
     * start.
     */
    private final List<Uri[]> pageResults = new ArrayList<>();

    @Before
    public void startApp() {
        // setup() runs the activity through create and resume, so the URL is already loaded and
        // the bridge registered before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.WebViewId);
    }

    @Test
    public void startShowsTheSiteInTheWebView() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getWebChromeClient() instanceof ChainWebChromeClient);
        // Ties the test to the start_url string resource; changing that string breaks this
        // assertion.
        assertEquals("http://localhost:8080/", shadowOf(webView).getLastLoadedUrl());
    }

    /** Asks for a file as the page's input element does; the page's callback keeps the results. */
    private boolean chooseFile() {
        // Built once and returned from createIntent, so the test controls which intent the chooser
        // starts.
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // Returns the chain's answer; true means the chain took ownership of the page callback.
        return webView.getWebChromeClient().onShowFileChooser(webView, pageResults::add,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"*/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return chooser; }
                });
    }

    @Test
    public void chosenFileOrCancelReachesThePage() {
        assertTrue(chooseFile());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Uri file = Uri.parse("content://media/photo.jpg");
        // receiveResult goes through onActivityResult into the chain, and a single pick arrives
        // through getData.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, pageResults.get(0));

        chooseFile();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancel with null data must still answer the page, with null, adding the entry at index
        // 1.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, pageResults.size());
        assertNull(pageResults.get(1));

        chooseFile();
        started = shadowOf(activity).getNextStartedActivityForResult();
        Uri other = Uri.parse("content://media/video.mp4");
        Intent several = new Intent();
        // Several picks arrive through ClipData rather than getData, and both items must reach the
        // page in their original order.
        several.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(file)));
        several.getClipData().addItem(new ClipData.Item(other));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, several);
        assertArrayEquals(new Uri[]{file, other}, pageResults.get(2));
    }

    @Test
    public void chooserThatCannotStartAnswersThePageWithNull() {
        // Makes starting an activity fail when nothing resolves the intent, so the chooser cannot
        // open.
        shadowOf(activity.getApplication()).checkActivities(true);
        // true: the page is answered already, so the WebView must not answer it again
        assertTrue(chooseFile());
        // Exactly one entry shows the page callback was answered once and only once.
        assertEquals(1, pageResults.size());
        assertNull(pageResults.get(0));
    }

    @Test
    public void fullscreenShowsThePageViewInLandscapeUntilHidden() {
        // Portrait is set first so the restore after hiding can be observed.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WebChromeClient chrome = webView.getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};

        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The video is wrapped in a container that is attached to the window's decor view.
        assertSame(activity.getWindow().getDecorView(), video.getParent().getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        // Hiding detaches the container from the decor view, while the video stays inside the
        // container.
        assertNull(video.getParent().getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(hidden[0]);
    }

    @Test
    public void pageSpeaksOnceTheEngineIsReadyUntilTheActivityEnds() {
        // The same object that onCreate registered under the name "Android".
        TexttoSpeech bridge = (TexttoSpeech) shadowOf(webView).getJavascriptInterface("Android");
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Before onInit reports success, a call speaks nothing.
        bridge.speak("too early", "en", "male");
        assertNull(engine.getLastSpokenText());

        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // "BN" and "Female" are matched regardless of case; Bengali maps to bn-BD and leaves the
        // voice unset.
        bridge.speak("Shubho shokal", "BN", "Female");
        assertEquals("Shubho shokal", engine.getLastSpokenText());
        assertEquals(new Locale("bn", "BD"), engine.getCurrentLanguage());
        assertNull(engine.getCurrentVoice());
        // "en" maps to Locale.US, and "Female" selects a specific named voice.
        bridge.speak("Good morning", "en", "Female");
        assertEquals(Locale.US, engine.getCurrentLanguage());
        assertEquals("en-us-x-sfg#female_1-local", engine.getCurrentVoice().getName());

        // Pausing reaches onPause, which stops speech; destroying reaches onDestroy, which shuts
        // the engine down.
        controller.pause();
        assertTrue(engine.isStopped());
        controller.stop().destroy();
        assertTrue(engine.isShutdown());
    }
}
