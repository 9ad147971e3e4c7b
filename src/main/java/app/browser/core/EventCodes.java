/*
 * Codes carried by BusEvent; for NavigateUrlEvent, BrowserActivity.onEvent opens the event's data
 * as a URL.
 */
package app.browser.core;

public class EventCodes {
    public static final int NavigateUrlEvent = 1;
}
