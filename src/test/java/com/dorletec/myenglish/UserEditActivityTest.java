/*
 * Drives the profile edit screen against a live HTTP server from start to finish. A new account is
 * registered, and its id and some profile fields are seeded into UserData. The activity is then
 * opened, given a picked and cropped avatar, edited and submitted. The test checks the stored
 * preferences and the uploaded avatar bytes, reopens the screen to see the saved values again, and
 * finally submits with an unregistered id to see the refusal. Waits supplies the connected network
 * and the polling that lets background requests and main-looper callbacks finish before each
 * assertion.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorletec.myenglish.util.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In the start's graphics mode, where a picture file is decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    /**
     * The declared return type makes this fail with a ClassCastException when the id belongs to a
     * view that is not an EditText.
     */
    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Registers a community user on the stand-in and returns its id. */
    private static String register(String name) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://203.0.113.10:8080/app/register.jsp").openConnection();
        // With output enabled, writing the body turns the request into a POST.
        conn.setDoOutput(true);
        // The body is one form field named json holding URL-encoded JSON. The name is spliced into
        // the JSON as is, so a name containing a quote or backslash would not give valid JSON.
        conn.getOutputStream().write(("json=" + URLEncoder.encode("{\"uname\":\"" + name + "\",\"password\":\"pw\"}", "UTF-8")).getBytes("UTF-8"));
        try (InputStream in = conn.getInputStream()) {
            // The reply must be a JSON array whose first object has a uid string. An empty array
            // or a missing field throws JSONException.
            return new JSONArray(new String(in.readAllBytes(), "UTF-8")).getJSONObject(0).getString("uid");
        }
    }

    @Test
    public void profileEditsAndCroppedAvatarAreUploadedAndReloaded() throws Exception {
        // Both are set before the activity is built, so its setup already sees a connected network
        // and mounted external storage.
        Waits.wifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserData prefs = new UserData(RuntimeEnvironment.getApplication());
        String uid = register("editor");
        // These seeded values are what the screen shows on setup. The assertions below expect age
        // 18 in edt_user and usex "0" to check the female button.
        prefs.saveKey("userid", uid);
        prefs.saveKey("uage", "18");
        prefs.saveKey("usex", "0");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertEquals("18", field(edit, R.id.edt_user).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rbtn_female)).isChecked());
        // With the intro field still empty, done is refused with the motto toast.
        edit.findViewById(R.id.btn_done).performClick();
        assertTrue(ShadowToast.showedToast("Plz write ur motto first"));

        // Tapping the avatar opens a chooser. Item 0 must start an ACTION_PICK request for a
        // result.
        edit.findViewById(R.id.img_author_avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning a content URI from the picker makes the activity start a crop request asking
        // for outputX 70. Its result carries a 70x70 bitmap in the data extra.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(70, crop.intent.getIntExtra("outputX", 0));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888)));

        field(edit, R.id.edt_user_intro).setText("Keep going");
        field(edit, R.id.edt_user_hobby).setText("reading");
        ((RadioButton) edit.findViewById(R.id.rbtn_male)).setChecked(true);
        // Submit now passes the motto check. The wait polls until the reloaded profile writes
        // uexplain back to prefs. After that, usex must be "1" for the male button and uhead must
        // be the uid followed by .jpg.
        edit.findViewById(R.id.btn_done).performClick();
        Waits.until("profile reloaded", () -> prefs.getKey("uexplain").equals("Keep going"));
        assertTrue(ShadowToast.showedToast("Update Success!"));
        assertEquals("1", prefs.getKey("usex"));
        assertEquals(uid + ".jpg", prefs.getKey("uhead"));
        // The server copy of the avatar must equal, byte for byte, the Base64 text the activity
        // kept in its data field.
        try (InputStream head = new URL("http://203.0.113.10:8080/app/head/" + uid + ".jpg").openStream()) {
            assertArrayEquals(Base64.decode(edit.data, Base64.DEFAULT), head.readAllBytes());
        }

        // Id "0" is not a registered user, so this instance's submit is refused. The fields still
        // show what the first edit saved.
        prefs.saveKey("userid", "0");
        UserEditActivity again = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        ImageView head = again.findViewById(R.id.img_author_avatar);
        // The reloaded avatar keeps the 70-pixel width of the cropped bitmap.
        assertEquals(70, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        assertEquals("reading", field(again, R.id.edt_user_hobby).getText().toString());
        assertEquals("18", field(again, R.id.edt_user).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rbtn_male)).isChecked());
        again.findViewById(R.id.btn_done).performClick();
        // By the time the refusal toast has shown, the latest dialog must already be closed.
        Waits.until("refusal", () -> ShadowToast.showedToast("Server is busy"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Back starts UserInfoActivity and finishes this screen.
        again.findViewById(R.id.btn_back).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
