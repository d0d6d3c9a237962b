package com.elsaro.expart;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.webkit.JavascriptInterface;

import java.util.Locale;

/**
 * Exposed to page JavaScript. Calls to speak made before the engine finishes starting are silently
 * dropped.
 */
public class TexttoSpeech {
    private Context context;
    private TextToSpeech tts;
    private boolean isInitialized = false;

    public TexttoSpeech(Context context) {
        this.context = context;
        // Initialization is asynchronous, and the flag is set only on SUCCESS, so an engine that
        // fails to start never speaks.
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                isInitialized = true;
                tts.setLanguage(Locale.US);  // Default language
            }
        });
    }

    @JavascriptInterface
    public void speak(String text, String lang, String gender) {


        if (!isInitialized) {
            return;  // Don't speak if not initialized
        }

        // Set language based on input
        Locale locale = lang.equalsIgnoreCase("bn") ? new Locale("bn", "BD") : Locale.US;
        tts.setLanguage(locale);

        // Create voice based on gender
        Voice voice = null;
        // Only "male" or "female", in any case, picks a voice; other values keep the current
        // voice. These voices are English ones, so Bangla keeps the voice its language gives.
        if (gender.equalsIgnoreCase("male")) {
            voice = new Voice("en-us-x-sfg#male_1-local", locale, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null);
        } else if (gender.equalsIgnoreCase("female")) {
            voice = new Voice("en-us-x-sfg#female_1-local", locale, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, null);
        }

        if (voice != null && locale == Locale.US) {
            tts.setVoice(voice);
        }

        // Speak the provided text
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    // Stop TTS immediately
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }
    // Method to release resources
    public void shutdown() {
        if (tts != null) {
            tts.stop();  // Stop any ongoing speech
            tts.shutdown();  // Release TTS engine
        }
    }
}
