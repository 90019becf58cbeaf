/*
 * Drives the photo recognition screen end to end under Robolectric: MainActivity opens it, a
 * capture or album result is delivered by hand, and the result list is read back once the named
 * first row appears. The camera is replaced by writing a generated PNG to the activity's picPath
 * before RESULT_OK is delivered, and album picks are served through a registered content stream.
 * Later tests skip the network by posting response JSON on EventBus under
 * VideoInfoPresenter.Put_DataId. The results helper is the shared wait point: it blocks until the
 * adapter's first item carries the expected name and the list has been laid out.
 */
package com.dorletec.myenglish.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.model.bean.VideoType;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.ui.adapter.CommentAdapter;
import com.dorletec.myenglish.utils.PreUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoInfoActivityTest {

    /** Each test has its own data dir, but FileProvider keeps the roots it first saw in a static cache. */
    @Before
    public void forgetFileProviderRoots() {
        // Replacing the cache with an empty map makes FileProvider rebuild its roots from this
        // test's data directory; a stale root would put the capture uri outside the files the test
        // writes.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    /** A 100x100 PNG: the columns left of split in colour a, the others in colour b. */
    private static byte[] png(int split, int a, int b) throws IOException {
        // TYPE_INT_RGB ignores alpha, so a and b are plain 0xRRGGBB values.
        BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // With split 75 the first 75 of the 100 columns get colour a, which is 7,500 of
                // the 10,000 pixels; the assertions below expect those shares to come back as
                // 75.00% and 25.00%.
                img.setRGB(x, y, x < split ? a : b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Waits until the first result is named first; the list laid out. */
    private static RecyclerView results(PhotoInfoActivity photo, String first) {
        // Waits.find looks under the screen's recyclerView id for the RecyclerView itself, so the
        // cast to CommentAdapter holds only for this screen.
        RecyclerView list = Waits.find(photo.findViewById(R.id.recyclerView), RecyclerView.class);
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        // Matching the first item's msg, not just a non-empty adapter, keeps the wait from
        // returning on the previous results, which are still listed while a second recognition
        // runs.
        Waits.until("results", () -> adapter.getCount() > 0 && first.equals(((VideoType) adapter.getItem(0)).msg));
        // Without a layout pass findViewHolderForAdapterPosition returns null, and text() would
        // throw.
        Waits.layout(list);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Only rows that are laid out have a view holder; asking for an off-screen row throws a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The camera app writes the photo to the file behind MyFileProvider's uri. */
    private static void camera(PhotoInfoActivity photo, byte[] picture) throws IOException {
        // Writing the file before receiveResult reproduces the order a real capture produces,
        // because the activity reads the photo from picPath once RESULT_OK arrives.
        Files.write(Paths.get(photo.picPath), picture);
    }

    /**
     * Always acts on the most recent dialog, so each call must follow the click that opened the
     * dialog it should confirm.
     */
    private static void clickPositive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void photoEntryTakesThenPicksAPhotoAndListsWhatItShows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Recognition needs the token that MainActivity fetches on start;
        // aMissingOrExpiredTokenIsReported shows the toast a missing token gives instead.
        Waits.until("baidu token", () -> !PreUtils.getString(main, "baiduToken", "").isEmpty());
        // With loginCount at 2 the first tap below still opens the photo screen directly, and only
        // the second tap is held back by a dialog.
        PreUtils.putInt(main, "loginCount", 2);
        main.findViewById(R.id.rlGoSearch).performClick();
        // This first intent is kept and used to build the photo screen further down.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoInfoActivity.class.getName(), intent.getComponent().getClassName());
        // from then on the rating prompt comes first; "暂不" goes on to the photo screen
        main.findViewById(R.id.rlGoSearch).performClick();
        // No activity starts until the dialog is answered.
        assertNull(shadowOf(main).getNextStartedActivity());
        clickPositive();
        assertEquals(PhotoInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // setup runs the whole create-to-resume sequence, which already starts the capture request
        // read on the next line.
        PhotoInfoActivity photo = Robolectric.buildActivity(PhotoInfoActivity.class, intent).setup().get();
        IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri comes from the app's FileProvider authority, which is why the cache reset
        // in the before-hook matters.
        assertEquals("com.dorletec.myenglish.fileprovider", output.getAuthority());
        camera(photo, png(75, 0xD03030, 0x3050D0));
        // The result intent is null for a capture because the picture is already sitting in the
        // output file.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The red colour fills 75 of the 100 columns, so it is expected in the first row.
        RecyclerView list = results(photo, "红色物体");
        assertEquals("匹配度：75.00%", text(list, 0, R.id.tv_yes));
        assertEquals("蓝色物体", text(list, 1, R.id.tv_nick));
        assertEquals("匹配度：25.00%", text(list, 1, R.id.tv_yes));

        // again, from the album
        photo.radiobutton2.setChecked(true);
        // With radiobutton2 checked the same button asks for ACTION_PICK instead of a capture.
        photo.findViewById(R.id.ll_again).performClick();
        IntentForResult album = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Split 100 puts every column in colour a, so the second colour is never drawn and the
        // single row is expected to match at 100.00%.
        byte[] green = png(100, 0x30B040, 0);
        // The supplier returns a new stream on each open, so the activity may read the picked uri
        // more than once.
        shadowOf(photo.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(green));
        // Here the picked uri travels as the result intent's data, unlike the capture result.
        shadowOf(photo).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        list = results(photo, "绿色物体");
        assertEquals("匹配度：100.00%", text(list, 0, R.id.tv_yes));
    }

    @Test
    public void aMissingOrExpiredTokenIsReported() throws Exception {
        // The fresh application here holds no baiduToken, because MainActivity never ran to fetch
        // one.
        PhotoInfoActivity photo = Robolectric.buildActivity(PhotoInfoActivity.class, new Intent().putExtra("picPath", "")).setup().get();
        IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        // Black on the left half and white on the right; the image only has to exist, since
        // recognition is expected to stop at the token check.
        camera(photo, png(50, 0, 0xFFFFFF));
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Waits.until("token message", () -> ShadowToast.showedToast("获取百度token失败"));

        // A stored but unusable token gets through to recognition; the failed call is then shown
        // as one row with an empty name and the apology text.
        PreUtils.putString(photo, "baiduToken", "expired");
        photo.findViewById(R.id.ll_again).performClick();
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RecyclerView list = results(photo, "");
        assertEquals("Sorry,暂未找到图片识别解析,请确保拍照是否清晰", text(list, 0, R.id.tv_comment));
    }

    @Test
    public void itemsWithoutBaikeInfoAreListed() {
        PhotoInfoActivity photo = Robolectric.buildActivity(PhotoInfoActivity.class, new Intent().putExtra("picPath", "")).setup().get();
        // The first item has an empty baike_info object and the second lacks the key, and both
        // must still become rows.
        EventBus.getDefault().post("{\"result\":[{\"keyword\":\"苹果\",\"baike_info\":{}},{\"keyword\":\"梨\"}]}",
                VideoInfoPresenter.Put_DataId);
        assertEquals("梨", text(results(photo, "苹果"), 1, R.id.tv_nick));
    }

    @Test
    public void anUploadedNameIsStoredOnceThenKnown() {
        PhotoInfoActivity photo = Robolectric.buildActivity(PhotoInfoActivity.class, new Intent().putExtra("picPath", "")).setup().get();
        // The nanoTime suffix makes the name new to the server, so the first upload succeeds and
        // the second reports it as already uploaded.
        String name = "物品" + System.nanoTime();
        EventBus.getDefault().post("{\"result\":[{\"keyword\":\"" + name + "\",\"score\":0.9,\"baike_info\":{}}]}",
                VideoInfoPresenter.Put_DataId);
        View upload = results(photo, name).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_no);
        for (String answer : new String[] {"上传成功!", "该物品名称已上传!"}) {
            upload.performClick();
            // Each tap on tv_no opens a confirmation dialog, and the upload runs only after the
            // positive button.
            clickPositive();
            Waits.until(answer, () -> ShadowToast.showedToast(answer));
        }
        // An empty result list is shown as a single row named 未知图片.
        EventBus.getDefault().post("{\"result\":[]}", VideoInfoPresenter.Put_DataId);
        results(photo, "未知图片").findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_no).performClick();
        clickPositive();
        // The latest toast is checked because 上传成功! was already shown in the loop, so showedToast
        // would pass without this upload; an unknown picture uploads successfully every time.
        Waits.until("upload", () -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
