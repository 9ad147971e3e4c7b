/*
 * Event object for EventBus: an integer code fixed at construction, plus an optional payload that
 * is null until setData is called.
 */
package app.browser.core.util;

public class BusEvent<T> {
    private final int code;
    private T data;

    public BusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
