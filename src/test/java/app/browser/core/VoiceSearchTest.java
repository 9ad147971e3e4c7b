/*
 * Checks voice search by feeding the speech recognizer a text file named in the iflytek.speech
 * system property, where each line becomes one recognized segment. The speak helper writes that
 * file, opens the voice dialog through its confirmation prompt and runs the recognizer's posted
 * callbacks. The tests then check the loaded URL, the dialog's message and retry control, the
 * callback given to VoiceInputDialog, and the path where the microphone is refused.
 */
package app.browser.core;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    /**
     * Gives each test a fresh folder, deleted afterwards, so speech files never leak between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each test gets its own browser from the BrowserActivityTest helper.
     */
    private final BrowserActivity browser = BrowserActivityTest.browse().get();

    /**
     * With null nothing is written, so the named file is missing and the recognizer reports an
     * error. The property is set again on every call because system properties outlive a single
     * test. Returns the latest dialog, which after the confirmation press is the voice dialog.
     */
    private Dialog speak(String speech) throws Exception {
        File file = new File(folder.getRoot(), "speech.txt");
        if (speech != null)
            Files.writeString(file.toPath(), speech);
        System.setProperty("iflytek.speech", file.toString());
        browser.findViewById(R.id.btn_voice).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The recognizer posts its callbacks to the main looper, so no result arrives until the
        // looper is idled.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString();
    }

    @Test
    public void spokenWordsAreSearchedFor() throws Exception {
        Dialog dialog = speak("open source\nbrowser\n");
        // The two lines become the segments "open source" and "browser". Their words are joined
        // with no spaces, giving opensourcebrowser after the search prefix.
        assertEquals(AppConfig.searchUrlPrefix + "opensourcebrowser", shadowOf(browser.mWebView).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spokenWordsReachTheCallerCallback() throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), "open\nsource\n");
        System.setProperty("iflytek.speech", file.toString());
        StringBuilder heard = new StringBuilder();
        // Builds the dialog directly, skipping the confirmation prompt, and collects whatever text
        // the dialog hands to the callback.
        new VoiceInputDialog(browser).create(heard::append).show();
        shadowOf(getMainLooper()).idle();
        assertEquals("opensource", heard.toString());
    }

    @Test
    public void silenceOffersARetryThatListensAgain() throws Exception {
        // The blank line is dropped, which leaves one result with no words, and the app treats
        // that as nothing heard.
        Dialog dialog = speak(" \n");
        assertEquals("没有检测到，请重试", text(dialog));
        View retry = dialog.findViewById(R.id.ll_open);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Rewrites the file the property names, so the retry hears new speech.
        Files.writeString(new File(System.getProperty("iflytek.speech")).toPath(), "example.org");
        retry.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("http://example.org", shadowOf(browser.mWebView).getLastLoadedUrl());
    }

    @Test
    public void missingSpeechShowsTheError() throws Exception {
        Dialog dialog = speak(null);
        // The prefix matches the description the recognizer gives when its file cannot be read.
        // The dialog stays open with retry shown.
        assertTrue(text(dialog).startsWith("录音失败"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_open).getVisibility());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusedMicrophoneClosesTheDialog() throws Exception {
        shadowOf(browser.getApplication()).denyPermissions(RECORD_AUDIO);
        Dialog dialog = speak("");
        PermissionsRequest request = shadowOf(browser).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO}, request.requestedPermissions);
        // No idle follows, because the dismissal and the toast happen inside the permission
        // callback itself.
        browser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertFalse(dialog.isShowing());
        assertEquals("没有录音权限，无法使用语音搜索", ShadowToast.getTextOfLatestToast());
    }
}
