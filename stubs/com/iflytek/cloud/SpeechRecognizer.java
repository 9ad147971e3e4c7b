/*
 * Stand-in for the speech SDK, which no registry serves: only the members this app calls.
 * Its microphone is the UTF-8 text file named by the system property iflytek.speech: each line is one
 * result segment, its words split on spaces, delivered on the main looper as the SDK's JSON.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        listener.onInit(ErrorCode.SUCCESS);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null)
            parameters.clear();
        else
            parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        List<String> segments;
        try {
            segments = new ArrayList<>(Files.readAllLines(Paths.get(System.getProperty("iflytek.speech", "")), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_SOURCE, "录音失败，没有可读的音频源")));
            return ErrorCode.SUCCESS;
        }
        segments.removeIf(String::isBlank);
        if (segments.isEmpty())
            segments.add("");
        handler.post(listener::onBeginOfSpeech);
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i).trim();
            boolean last = i == segments.size() - 1;
            RecognizerResult result = new RecognizerResult(toJson(i + 1, last, segment));
            handler.post(() -> {
                // In this stub the volume is the segment's character count capped at 30, and the
                // data is the segment's UTF-8 text. The SDK instead reports the measured
                // microphone level and the recorded audio.
                listener.onVolumeChanged(Math.min(segment.length(), 30), segment.getBytes(StandardCharsets.UTF_8));
                if (last)
                    listener.onEndOfSpeech();
                listener.onResult(result, last);
            });
        }
        return ErrorCode.SUCCESS;
    }

    private static String toJson(int sn, boolean last, String segment) {
        try {
            JSONArray words = new JSONArray();
            for (String word : segment.split(" +"))
                if (!word.isEmpty())
                    words.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
            return new JSONObject().put("sn", sn).put("ls", last).put("ws", words).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
    }
}
