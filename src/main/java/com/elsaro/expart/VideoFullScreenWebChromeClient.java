package com.elsaro.expart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows the page's fullscreen view over the whole window, in landscape with system bars hidden,
 * until the page exits.
 */
public class VideoFullScreenWebChromeClient extends WebChromeClient {

    private View customView;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;
    private int originalOrientation;
    private Activity activity;

    public VideoFullScreenWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A show request while a view is already open closes the current view instead of showing
        // the new one, and tells the new request its view is hidden.
        if (customView != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        customViewCallback = callback;
        // Saved before forcing landscape so that hiding restores the activity's previous
        // orientation request.
        originalOrientation = activity.getRequestedOrientation();

        fullscreenContainer = new FrameLayout(activity);
        fullscreenContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenContainer.addView(customView);

        // Add custom view to the root view
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        rootView.addView(fullscreenContainer);

        // Set landscape mode and hide system UI (for immersive experience)
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onHideCustomView() {
        // Also covers hide calls when nothing is shown, such as the second hide on the
        // repeated-show path above.
        if (customView == null) return;

        // Remove custom view
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        rootView.removeView(fullscreenContainer);
        customView = null;
        // Tells the page the view is gone, only after it has been removed from the window.
        customViewCallback.onCustomViewHidden();
        fullscreenContainer = null;

        // Restore the original orientation and system UI
        activity.setRequestedOrientation(originalOrientation);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
