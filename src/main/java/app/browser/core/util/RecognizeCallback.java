package app.browser.core.util;

public interface RecognizeCallback {
}
