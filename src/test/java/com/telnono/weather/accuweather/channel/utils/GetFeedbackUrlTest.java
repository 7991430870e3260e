/*
 * Checks the response handler used for feedback. A successful reply is decrypted with the app's
 * key and logged, a failure finishes the activity, and a progress dialog is shown from onStart
 * until onFinish. The tests call the handler's callbacks directly, with no network involved.
 */
package com.telnono.weather.accuweather.channel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.telnono.weather.accuweather.channel.R;
import com.telnono.weather.accuweather.channel.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class GetFeedbackUrlTest {

    /**
     * Builds a reply in the form the handler decrypts: a random 16-byte IV, then AES-CBC
     * ciphertext with PKCS5 padding, all Base64 encoded. The AES key is the SHA-256 digest of the
     * key string's UTF-8 bytes, so it is always 32 bytes.
     */
    private static byte[] encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // IV first, then ciphertext. For example, the 21-byte text used below pads to 32 bytes,
        // giving 48 bytes in total and 64 Base64 characters.
        byte[] all = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(sealed, 0, all, iv.length, sealed.length);
        return Base64.getEncoder().encode(all);
    }

    @Test
    public void encryptedReplyIsDecryptedWithTheAppKey() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        byte[] reply = encrypt("thanks for the rating", activity.getString(R.string.encryption_key));
        // Status 200 with no headers; the body is the Base64 bytes.
        new GetFeedbackUrl(activity).onSuccess(200, null, reply);
        // Success can only be seen in the log, so every captured message is searched for the
        // decrypted text with its prefix.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "c: rating====> thanks for the rating".equals(l.msg)));
    }

    @Test
    public void failureFinishesTheActivity() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // onFailure with status 500 must close the activity.
        new GetFeedbackUrl(activity).onFailure(500, null, null, new Exception("x"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsFromStartToFinish() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        GetFeedbackUrl handler = new GetFeedbackUrl(activity);
        handler.onStart();
        // onStart shows a dialog, taken as the latest one; onFinish must dismiss that same dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        handler.onFinish();
        assertFalse(progress.isShowing());
    }
}
