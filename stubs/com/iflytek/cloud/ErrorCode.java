/* Stand-in for the speech SDK, which no registry serves: only the members this app calls. */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_AUDIO_SOURCE = 1;
}
