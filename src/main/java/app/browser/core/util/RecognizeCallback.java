/*
 * Callback that receives recognized text as a string.
 */
package app.browser.core.util;

public interface RecognizeCallback {
    void onResult(String text);
}
