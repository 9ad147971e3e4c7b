/*
 * Extracts plain text from one speech dictation result given as JSON.
 */
package app.browser.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IatResultParser {
    /** Joins the first candidate word of each segment of one dictation result. */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Example: {"ws":[{"cw":[{"w":"open"}]},{"cw":[{"w":" news"}]}]} gives "open news". On
            // a JSONException, the text appended so far is returned, which is empty when the JSON
            // cannot be read.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++)
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
