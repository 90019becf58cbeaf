/*
 * Exercises the video screens through Robolectric against a live HTTP server. The desktop's grids
 * and category list open list screens, and a post screen translates a tapped word, starts the
 * player and takes a comment. DownLoadService saves a stream to disk, reports a failure and
 * honours an early stop. Views are found by walking the decor view tree with collect and button.
 * List screens are opened through list, which records the activity in the screen field. tapWord
 * places a touch where the post's own text hit test lands on a chosen word. Every step that
 * depends on the network is followed by Waits.until, so worker threads and main-looper callbacks
 * finish before assertions.
 */
package com.dorletec.myenglish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.service.DownLoadService;
import com.dorletec.myenglish.model.POMedia;
import com.dorletec.myenglish.util.UserData;
import com.dorletec.myenglish.util.VideoListUtil;
import com.zenvinor.info.AshamedInfo;
import com.zenvinor.info.CommentsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Each test begins with a connected WiFi network in place before any activity is built.
     */
    @Before
    public void online() {
        Waits.wifi();
    }

    /**
     * Depth-first walk in tree order that adds every view of the given type whose id equals id.
     * View.NO_ID matches only views that were never given an id.
     */
    private static <T extends View> void collect(View root, Class<T> type, int id, List<T> out) {
        if (type.isInstance(root) && root.getId() == id) {
            out.add(type.cast(root));
        }
        // For a leaf the loop condition is false at once, so recursion only descends into
        // ViewGroups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collect(((ViewGroup) root).getChildAt(i), type, id, out);
        }
    }

    /**
     * Returns the first Button without an id whose text equals text, or null if there is none. A
     * button that has an id is never found here, whatever its text.
     */
    private static Button button(View root, String text) {
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, View.NO_ID, buttons);
        for (Button b : buttons) {
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        return null;
    }

    /**
     * The list screen opened last by list. It is kept in a field so the test can read the activity
     * it starts.
     */
    private VideoListActivitySingle screen;

    /** Opens a list screen for the intent and waits for its rows. */
    private ListView list(Class<? extends VideoListActivitySingle> type, Intent intent, int rows) {
        // The intent must target type, so a wrong destination fails here. The wait polls until the
        // adapter reports exactly rows items. The layout afterwards binds the row views, so
        // getChildAt returns them.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = Waits.find(screen.getWindow().getDecorView(), ListView.class);
        Waits.until("list rows", () -> list.getCount() == rows);
        Waits.layout(screen.getWindow().getDecorView());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the text, high in its line, where the post's own hit test (character widths of "1") finds the last letter of word. */
    private static void tapWord(TextView en, String word) {
        // end is the offset just past the word. The line holding it is measured from its start
        // through one character beyond end. Then two widths of "1" and half a pixel are taken off,
        // so x falls just left of that right edge. For "language" on its own line, the span
        // measured is the word plus the following newline.
        String s = en.getText().toString();
        int end = s.indexOf(word) + word.length();
        Layout layout = en.getLayout();
        int line = layout.getLineForOffset(end);
        String str = s.substring(layout.getLineStart(line), layout.getLineEnd(line));
        Paint tp = new Paint();
        tp.setTextSize(en.getTextSize());
        float w = tp.measureText("1");
        float x = en.getPaddingLeft() + tp.measureText(str, 0, end - layout.getLineStart(line) + 1) - 2 * w - 0.5f;
        // y is a quarter of a line height into the target line below the top padding, well inside
        // that line's band.
        float y = en.getPaddingTop() + (line + 0.25f) * en.getLineHeight();
        long t = SystemClock.uptimeMillis();
        // Only a down event is dispatched. The assertions that follow expect the dialog or toast
        // from that event alone.
        en.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Wraps the AshamedInfo, serialized under "AshamedInfo", in a bundle stored as the "value"
     * extra, which is how PictureDetailActivity receives it here.
     */
    private static Intent post(AshamedInfo info) {
        Bundle b = new Bundle();
        b.putSerializable("AshamedInfo", info);
        return new Intent().putExtra("value", b);
    }

    @Test
    public void gridsAndCategoriesOpenListsAndAPostTranslatesPlaysAndTakesComments() {
        // The desktop has three grids sharing the id zhibo and lists sharing video_list. The first
        // grid has 20 items at once, while the first category list reaches 4 rows only after its
        // fetch.
        DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        View decor = desktop.getWindow().getDecorView();
        List<GridView> grids = new ArrayList<>();
        collect(decor, GridView.class, R.id.zhibo, grids);
        assertEquals(3, grids.size());
        assertEquals(20, grids.get(0).getCount());
        List<ListView> classes = new ArrayList<>();
        collect(decor, ListView.class, R.id.video_list, classes);
        Waits.until("categories", () -> classes.get(0).getCount() == 4);

        // Category position 2 opens VideoListActivity, and list waits for its 21 rows.
        classes.get(0).performItemClick(null, 2, 0);
        ListView songs = list(VideoListActivity.class, shadowOf(desktop).getNextStartedActivity(), 21);
        assertEquals("2013-02-14", text(songs.getChildAt(0), R.id.item_subtext));

        // The third grid's first item opens the VideoListActivityTv screen with one episode row.
        grids.get(2).performItemClick(null, 0, 0);
        ListView season = list(VideoListActivityTv.class, shadowOf(desktop).getNextStartedActivity(), 1);
        assertEquals("哥谭市第一季 第1集", text(season.getChildAt(0), R.id.tab_index_mythread_list_subject));

        grids.get(0).performItemClick(null, 0, 0);
        ListView ted = list(VideoListActivitySingle.class, shadowOf(desktop).getNextStartedActivity(), 3);
        View row = ted.getChildAt(0);
        assertEquals("TED: 六个月学会一门外语", text(row, R.id.item_title));
        assertTrue(text(row, R.id.item_subtext).startsWith("播放次数:"));
        // Clicking a row starts PictureDetailActivity. The intent is read from the screen field
        // that list just set.
        ted.performItemClick(row, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), open.getComponent().getClassName());

        PictureDetailActivity post = Robolectric.buildActivity(PictureDetailActivity.class, open).setup().get();
        // This local screen names the post's decor view and hides the field of the same name for
        // the rest of the test.
        View screen = post.getWindow().getDecorView();
        assertEquals("TED: 六个月学会一门外语", ((TextView) post.findViewById(R.id.Item_Title)).getText().toString());
        assertEquals("TED", ((TextView) post.findViewById(R.id.Detail_UserName)).getText().toString());
        // The Detail_CommentsNum view becomes visible once the empty comment list has loaded.
        Waits.until("no comments yet", () -> post.findViewById(R.id.Detail_CommentsNum).getVisibility() == View.VISIBLE);

        // The layout gives Detail_MainText a Layout, which tapWord needs. The tap on "language"
        // opens a dialog whose idiom view shows that word.
        Waits.layout(screen);
        tapWord(post.findViewById(R.id.Detail_MainText), "language");
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("language", ((TextView) card.findViewById(R.id.idiom)).getText().toString());
        card.dismiss();

        // The play button starts the player asynchronously, so the test waits for the start.
        // VideoPlayerActivity then hands the path extra to its VideoView.
        button(screen, "播放").performClick();
        Waits.until("player", () -> shadowOf(post).peekNextStartedActivity() != null);
        Intent play = shadowOf(post).getNextStartedActivity();
        assertEquals("http://203.0.113.10:8080/app/stream/XM1000001.mp4", play.getStringExtra("path"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(play.getStringExtra("path"), shadowOf(video).getVideoPath());

        // With no user id saved, commenting leads to LoginActivity. The author's head opens
        // UserInfoActivity with the author's userID in the value bundle.
        post.findViewById(R.id.Detail_SenComment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        post.findViewById(R.id.Detail_UserHead).performClick();
        Intent author = shadowOf(post).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), author.getComponent().getClassName());
        String uid = author.getBundleExtra("value").getString("userID");

        // The author writes a comment under the post.
        desktop.getSharedPreferences("data", 0).edit().putString("userid", uid).commit();
        // Now that the saved userid equals the author's, tapping the head starts nothing.
        post.findViewById(R.id.Detail_UserHead).performClick();
        assertNull(shadowOf(post).getNextStartedActivity());
        // Commenting now starts SendCommentActivity for a result, and sending finishes it once the
        // post succeeds. Result code 2 is delivered back to the post, after which its comment list
        // reloads.
        post.findViewById(R.id.Detail_SenComment).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(post).getNextStartedActivityForResult();
        SendCommentActivity send = Robolectric.buildActivity(SendCommentActivity.class, forResult.intent).setup().get();
        ((EditText) send.findViewById(R.id.send_content)).setText("Thanks for watching, friends.");
        send.findViewById(R.id.send_ok).performClick();
        Waits.until("posted", send::isFinishing);
        shadowOf(post).receiveResult(forResult.intent, 2, null);
        ListView comments = post.findViewById(R.id.Detail_List);
        // After the reload, the new comment is item 0 and the no-comments label is gone.
        Waits.until("comment", () -> comments.getAdapter().getCount() > 1);
        assertEquals("Thanks for watching, friends.", ((CommentsInfo) comments.getAdapter().getItem(0)).getCvalue());
        assertEquals(View.GONE, post.findViewById(R.id.Detail_CommentsNum).getVisibility());
    }

    @Test
    public void cachedCategoriesStayInStepWithTheirRowsUntilTheFetchedOnesAreShown() {
        // A cached category list of one entry is seeded. AsyncTask work is parked in tasks, so the
        // fetch runs only when the test runs it.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
                .putString("videoclass_video", "[{\"flmc\":\"美剧\"}]").commit();
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
        List<ListView> classes = new ArrayList<>();
        collect(desktop.getWindow().getDecorView(), ListView.class, R.id.video_list, classes);
        // Before the fetch runs, only the cached entry is shown.
        assertEquals(1, classes.get(0).getCount());
        // The fetch has ended, and its result has not yet reached the main thread.
        tasks.forEach(Runnable::run);
        // The fetch has run, but its result is still queued for the main looper. A click at
        // position 0 must therefore resolve to the cached name, which keeps the shown rows and the
        // data behind them matched.
        classes.get(0).performItemClick(null, 0, 0);
        assertEquals("美剧", shadowOf(desktop).getNextStartedActivity().getStringExtra("name"));
        // Idling the looper delivers the four fetched categories.
        Waits.until("fetched categories", () -> classes.get(0).getCount() == 4);
    }

    @Test
    public void downloadSavesTheStreamWithProgressThenHdPlaysAndAnUnknownVideoIsRefused() throws Exception {
        // Takes the first video of list "968318" and gives it two lines of text plus a trailing
        // newline, so the text ends in an empty last line.
        AshamedInfo info = VideoListUtil.getInstance().getVideoList("968318").get(0).info;
        info.setQvalue("Learn a new\nlanguage\n");
        PictureDetailActivity post = Robolectric.buildActivity(PictureDetailActivity.class, post(info)).setup().get();
        TextView en = post.findViewById(R.id.Detail_MainText);
        Waits.layout(en);
        // On this screen the tapped word shows as a toast.
        tapWord(en, "language");
        assertEquals("language", ShadowToast.getTextOfLatestToast());
        // near the left edge of the empty last line
        en.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, en.getHeight() - 1, 0));
        // The download button starts DownLoadService asynchronously. The service intent carries a
        // POMedia whose title names the file.
        button(post.getWindow().getDecorView(), "下载").performClick();
        Waits.until("download service", () -> shadowOf(post).peekNextStartedService() != null);
        Intent start = shadowOf(post).getNextStartedService();
        POMedia media = (POMedia) start.getSerializableExtra("POMedia");
        assertEquals("Adele - Someone Like You.mp4", media.title);

        // The service is created and started by hand. The title leaves the static downLoadQueue
        // when the transfer ends, and that is what the wait polls for.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        Waits.until("downloaded", () -> !DownLoadService.downLoadQueue.containsKey(media.title));
        // The same URL is fetched again so the saved file can be compared byte for byte. Status
        // must be 10, and both size fields must equal the stream length.
        byte[] stream;
        try (InputStream in = new URL(media.url).openStream()) {
            stream = in.readAllBytes();
        }
        assertEquals(10, media.status);
        assertEquals(stream.length, media.file_size);
        assertEquals(stream.length, media.temp_file_size);
        assertArrayEquals(stream, Files.readAllBytes(new File(media.path).toPath()));

        // After a download the menu's HD choice plays again.
        post.findViewById(R.id.Detail_MainImg).performClick();
        // Item 1 of the menu starts a player with a path ending in _hd.mp4 and starts no download
        // service.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(null, 1, 0);
        Waits.until("HD player", () -> shadowOf(post).peekNextStartedActivity() != null);
        assertTrue(shadowOf(post).getNextStartedActivity().getStringExtra("path").endsWith("_hd.mp4"));
        assertNull(shadowOf(post).getNextStartedService());

        // For a video id the server does not know, the download button gives the busy toast and
        // starts no service.
        info.setQunlike("http://v.youku.com/v_show/id_XM404.html");
        PictureDetailActivity unknown = Robolectric.buildActivity(PictureDetailActivity.class, post(info)).setup().get();
        button(unknown.getWindow().getDecorView(), "下载").performClick();
        Waits.until("refusal", () -> ShadowToast.showedToast("Server is busy"));
        assertNull(shadowOf(unknown).getNextStartedService());
    }

    @Test
    public void aFailedDownloadIsToldAndQueuedAgainAndAStopBeforeTheLoaderHolds() throws Exception {
        AshamedInfo info = VideoListUtil.getInstance().getVideoList("968318").get(0).info;
        PictureDetailActivity post = Robolectric.buildActivity(PictureDetailActivity.class, post(info)).setup().get();
        button(post.getWindow().getDecorView(), "下载").performClick();
        Waits.until("download service", () -> shadowOf(post).peekNextStartedService() != null);
        Intent start = shadowOf(post).getNextStartedService();
        POMedia media = (POMedia) start.getSerializableExtra("POMedia");

        // The network is gone when the download starts: the user is told, and the title leaves the queue.
        String port = System.getProperty("http.proxyPort");
        // A proxy port of 9 makes the connection fail. The finally block puts the saved value back
        // whether or not the wait succeeds.
        System.setProperty("http.proxyPort", "9");
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, start).create();
        try {
            service.startCommand(0, 1);
            Waits.until("failure told", () -> ShadowToast.showedToast("下载失败 " + media.title));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // After the failure the title is gone from the queue, so a second start command with a new
        // startId downloads it afresh, to status 10.
        assertFalse(DownLoadService.downLoadQueue.containsKey(media.title));
        service.startCommand(0, 2);
        Waits.until("downloaded", () -> !DownLoadService.downLoadQueue.containsKey(media.title));
        assertEquals(10, media.status);

        // A stop asked for before the task has made its loader stops the download.
        POMedia stopped = new POMedia();
        stopped.title = "stopped.mp4";
        // The title is queued by hand because the task writes its sizes into the POMedia stored
        // under that title.
        DownLoadService.downLoadQueue.put(stopped.title, stopped);
        // DownloadTask is an inner class, so it is built on the running service instance. It runs
        // on the test thread after stopDownLoad, so the stop comes before the loader is made.
        DownLoadService.DownloadTask task = service.get().new DownloadTask(media.url, stopped.title, new File(UserData.VIDEO_PATH), "");
        task.stopDownLoad();
        task.run();
        // Removing the entry keeps the shared static queue clean. The task still recorded the full
        // file size but saved nothing of it.
        DownLoadService.downLoadQueue.remove(stopped.title);
        assertEquals(media.file_size, stopped.file_size);
        assertEquals(0, stopped.temp_file_size);
    }
}
