/*
 * Lets the user edit their profile (age, hobbies, place, motto, contact number, sex and avatar)
 * and send it to the server. onCreate loads the stored profile into Model.MYUSERINFO and fills the
 * form from it. Tapping the avatar chains pick or capture (request 1 or 2) into a square crop
 * (request 3), whose bitmap is kept both as the field bitmap and as a Base64 PNG in data. The done
 * button posts a JSON body plus that image on a pool thread; the hand handler gets the reply, and
 * on success saves the avatar locally and fetches the user again, which userhand parses into
 * Model.MYUSERINFO and stores through UserData.
 */
package com.dorletec.myenglish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zenvinor.info.AshamedInfo;
import com.zenvinor.info.UserInfo;
import com.zenvinor.model.Model;
import com.zenvinor.net.ThreadPoolUtils;
import com.zenvinor.thread.HttpGetThread;
import com.zenvinor.thread.HttpPostThread;
import com.zenvinor.utils.LoadImg;
import com.zenvinor.utils.MyJson;
import com.appkefu.lib.interfaces.KFIMInterfaces;
import com.dorletec.myenglish.util.CircleImageView;
import com.dorletec.myenglish.util.MIUIUtils;
import com.dorletec.myenglish.util.UserData;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserEditActivity extends Activity {
    private ImageView mBack;
    private ImageView mUserRevise;
    private ImageView mUserMore;
    private CircleImageView mUserCamera;
    /**
     * Profile shown on the form; onCreate points it at the same object held in Model.MYUSERINFO.
     */
    private UserInfo info = null;
    private RadioButton btMale, btFemale;
    private EditText UserAge, UserHobbies, UserPlace, UserExplain, UserQQ;
    private Boolean myflag = true;
    private MyJson myJson = new MyJson();
    private List<AshamedInfo> list = new ArrayList<AshamedInfo>();
    private Button ListBottem = null;
    private int mStart = 0;
    private int mEnd = 5;
    private String url = null;
    private boolean flag = true;
    private boolean loadflag = false;
    private boolean listBottemFlag = true;
    private LoadingActivity mLoad;
    /**
     * The order matters: the dialog hands back index 0 for the first entry and 1 for the second,
     * and the click switch maps those to gallery pick and camera capture.
     */
    private String[] items = new String[]{"Local Picture", "Take Photo"};
    private RadioButton bg1, bg2, bg3;
    /**
     * Theme id read from UserData under "theme" and applied before the layout is inflated.
     */
    private int oldTheme = 3;
    private UserData userdata;
    private LinearLayout layout;
    private LoadImg loadImgHeadImg;

    /**
     * Base directory from UserData.BASE_PATH; initView looks there for englishhead.jpg as the
     * avatar to show.
     */
    String path = "";
    /**
     * Cropped avatar; null until a crop returns a bitmap, and hand saves it to storage only when
     * it is set.
     */
    Bitmap bitmap;
    /**
     * Base64 text of the cropped PNG; while it is still empty, sendMeth leaves uhead empty and the
     * post carries no new image.
     */
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and setContentView, so the views
        // inflated below are built with it.
        userdata = new UserData(this);
        oldTheme = userdata.getInt("theme");
        userdata.toggleTheme(oldTheme);
        super.onCreate(savedInstanceState);

        // On MIUI v6 UserData.setTran is called here, and initView also pushes the root layout
        // down by a 40-pixel top margin.
        if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
            new UserData(this).setTran();
        }
        setContentView(R.layout.activity_user_modify);
        mLoad = new LoadingActivity(this, R.style.MyDialogStyle);
        UserData ud = new UserData(this);
        // A fresh UserInfo is placed in Model.MYUSERINFO before setInfoData, and info keeps that
        // same reference, so createUserInfo reads whatever setInfoData wrote into it.
        Model.MYUSERINFO = new UserInfo();
        ud.setInfoData();
        info = Model.MYUSERINFO;
        UserData ud1 = new UserData(this);
        path = ud1.BASE_PATH;
        // initView must run first, because createUserInfo writes into the EditText and RadioButton
        // fields that initView looks up.
        initView();
        createUserInfo();
    }

    private void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        if (MIUIUtils.getMIUIvname().toLowerCase().equals("v6")) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 40, 0, 0);
            layout.setLayoutParams(param);
        }
        mBack = (ImageView) findViewById(R.id.btn_back);
        mUserRevise = (ImageView) findViewById(R.id.btn_done);
        mUserCamera = (CircleImageView) findViewById(R.id.img_author_avatar);
        btMale = (RadioButton) findViewById(R.id.rbtn_male);
        btFemale = (RadioButton) findViewById(R.id.rbtn_female);
        UserAge = (EditText) findViewById(R.id.edt_user);
        UserHobbies = (EditText) findViewById(R.id.edt_user_hobby);
        UserPlace = (EditText) findViewById(R.id.edt_user_place);
        UserExplain = (EditText) findViewById(R.id.edt_user_intro);
        UserQQ = (EditText) findViewById(R.id.edt_user_qq);
        MyOnClick my = new MyOnClick();
        mUserRevise.setOnClickListener(my);
        mBack.setOnClickListener(my);
        mUserCamera.setOnClickListener(my);

        // decodeFile gives null when the file is missing or cannot be decoded, and then the
        // bundled default drawable is shown instead.
        Bitmap bt = BitmapFactory.decodeFile(path + "englishhead.jpg");
        if (bt != null) {
            mUserCamera.setImageBitmap(bt);
        } else {
            mUserCamera.setImageResource(R.drawable.loveic);
        }

    }


    /**
     * One listener serves the back, done and avatar views and picks the action by view id.
     */
    class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int mId = v.getId();
            switch (mId) {
                case R.id.btn_back:
                    // Back opens UserInfoActivity with an empty Bundle under "value" and finishes
                    // this screen, so any unsent edits are dropped.
                    Intent in = new Intent(UserEditActivity.this,
                            UserInfoActivity.class);
                    Bundle b = new Bundle();
                    in.putExtra("value", b);
                    startActivity(in);
                    finish();
                    break;
                case R.id.btn_done:
                    UserData ud = new UserData(UserEditActivity.this);
                    // The update is attempted only when a network connection is reported.
                    // Otherwise the user gets a short toast.
                    if (ud.hasInternet(UserEditActivity.this)) {
                        sendMeth();
                    } else {
                        Toast.makeText(UserEditActivity.this, "Check wifi", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case R.id.img_author_avatar:

                    new AlertDialog.Builder(UserEditActivity.this)
                            .setTitle("HeadImage")
                            .setItems(items,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    // Request code 1: the gallery returns a content URI,
                                                    // which onActivityResult passes straight to
                                                    // cropPhoto.
                                                    Intent intent1 = new Intent(
                                                            Intent.ACTION_PICK,
                                                            null);
                                                    intent1.setDataAndType(
                                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                            "image/*");
                                                    startActivityForResult(
                                                            intent1, 1);
                                                    break;
                                                case 1:
                                                    // Request code 2: the camera writes the full-size
                                                    // photo to englishhead.jpg in the external storage
                                                    // root, and onActivityResult reopens that same file
                                                    // for cropping.
                                                    Intent intent2 = new Intent(
                                                            "android.media.action.IMAGE_CAPTURE");
                                                    intent2.putExtra(
                                                            MediaStore.EXTRA_OUTPUT,
                                                            Uri.fromFile(new File(
                                                                    Environment
                                                                            .getExternalStorageDirectory(),
                                                                    "englishhead.jpg")));
                                                    startActivityForResult(
                                                            intent2, 2);
                                                    break;

                                                default:
                                                    break;
                                            }
                                        }

                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or crop leaves the current avatar and pending image
        // unchanged.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Request codes chain 1 or 2 into cropPhoto, which starts request 3; only request 3
        // changes bitmap and data.
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/englishhead.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;

            case 3:
                // The crop result carries the bitmap inline under the "data" extra, because
                // cropPhoto asks for return-data.
                if (data == null)
                    break;
                bitmap = (Bitmap) data.getExtras().getParcelable("data");
                if (bitmap != null) {

                    ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect on the bytes;
                    // Base64.DEFAULT output includes line breaks.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
                    this.data = Base64.encodeToString(bStream.toByteArray(),
                            Base64.DEFAULT);
                    // The new avatar is previewed at once, but it is written to disk only after
                    // the server accepts the update.
                    mUserCamera.setImageBitmap(bitmap);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 70x70 pixels and returned as a
     * bitmap, with the result coming back as request 3.
     */
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 70);
        intent.putExtra("outputY", 70);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    @SuppressLint("HandlerLeak")
    Handler hand = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // what 1 only refreshes the preview from bitmap and does not touch the loading dialog.
            if (msg.what == 1) {
                if (bitmap != null) {
                    mUserCamera.setImageBitmap(bitmap);
                }
            }
            if (msg.what == 404) {
                Toast.makeText(UserEditActivity.this, "Server is busy",
                        Toast.LENGTH_LONG).show();
                mLoad.dismiss();
            } else if (msg.what == 100) {
                Toast.makeText(UserEditActivity.this, "Server is busy",
                        Toast.LENGTH_LONG).show();
                mLoad.dismiss();
            } else if (msg.what == 200) {
                if (msg.what == 200) {
                    mLoad.dismiss();
                    String result = (String) msg.obj;
                    System.out.println("resutl=update=" + result);
                    // Only the exact reply "ok" counts as success; any other text or a null reply
                    // shows "Failure".
                    if (result != null && result.equals("ok")) {
                        Toast.makeText(UserEditActivity.this,
                                "Update Success!", Toast.LENGTH_LONG).show();

                        // On success the avatar is stored locally first, then a new loading dialog
                        // is shown and the user record is fetched again, with userhand dismissing
                        // that dialog.
                        if (bitmap != null) {
                            setPicToView(bitmap);
                        }
                        mLoad = new LoadingActivity(UserEditActivity.this,
                                R.style.MyDialogStyle);
                        mLoad.show();
                        // For example, a user id of 42 gives Model.GETUSER followed by "uid=42".
                        url = Model.GETUSER + "uid=" + info.getUserid();
                        ThreadPoolUtils.execute(new HttpGetThread(userhand, url));
                    } else {
                        Toast.makeText(UserEditActivity.this, "Failure",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserEditActivity.this, "Server is busy",
                            Toast.LENGTH_LONG).show();
                }
            }

        }

        ;
    };

    private void setPicToView(Bitmap mBitmap) {
        // Without mounted external storage the method returns after the toast, so nothing is
        // written and the chat avatar is not updated.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Check if sd exist", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        String fileName = null;
        FileOutputStream b = null;
        File file = new File(path);
        file.mkdirs();
        UserData ud = new UserData(this);
        // The file goes under UserData.ABSOLUTEBASE_PATH with the same name initView reads,
        // englishhead.jpg.
        fileName = ud.ABSOLUTEBASE_PATH + "englishhead.jpg";

        if (mBitmap != null) {
            try {
                b = new FileOutputStream(fileName);
                // JPEG at quality 100 keeps the 70x70 crop at its highest quality for the next
                // time initView loads it.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                try {
                    KFIMInterfaces.setHeadImage(this, fileName);
                } catch (Exception e) {
                    // the local file is saved even if the chat avatar update fails
                }
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } finally {
                if (b != null) {
                    try {
                        b.flush();
                        b.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler userhand = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 404) {
                Toast.makeText(UserEditActivity.this, "Server is busy",
                        Toast.LENGTH_LONG).show();
                mLoad.dismiss();
            } else if (msg.what == 100) {
                Toast.makeText(UserEditActivity.this, "Server is busy",
                        Toast.LENGTH_LONG).show();
                mLoad.dismiss();
            } else if (msg.what == 200) {
                if (msg.what == 200) {
                    mLoad.dismiss();
                    String result = (String) msg.obj;
                    if (result != null) {
                        System.out.println("resutl=getuser=" + result);
                        // getNearUserList parses the reply into a list, and its first entry
                        // replaces Model.MYUSERINFO before saveData is called, so the stored
                        // profile matches the server.
                        Model.MYUSERINFO = myJson.getNearUserList(result).get(0);
                        System.out.println("editactivity---uid--"+Model.MYUSERINFO.getUserid() );
                        UserData ud = new UserData(UserEditActivity.this);
                        ud.saveData();



                    } else {

                        Toast.makeText(UserEditActivity.this, "Failure",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserEditActivity.this, "Server is busy",
                            Toast.LENGTH_LONG).show();
                }
            }

        }

        ;
    };

    /**
     * Builds the update request from the form; the motto field is required, and while it is empty
     * only a toast is shown and nothing is sent.
     */
    private void sendMeth() {

        if (UserExplain.getText().toString().equals("")) {

            Toast.makeText(this, "Plz write ur motto first", Toast.LENGTH_LONG)
                    .show();
        } else {
            // Defaults used when a field is blank: age "100", place, hobbies and contact number
            // empty, and uhead empty.
            String uid = info.getUserid(), uhead = "", uexplain = UserExplain
                    .getText().toString(), uage = "100", uplace = "", ubrand = "", uhobbies = "", usex = null;
            if (!TextUtils.isEmpty(UserAge.getText().toString())) {
                uage = UserAge.getText().toString();
            }
            if (!TextUtils.isEmpty(UserPlace.getText().toString())) {
                uplace = UserPlace.getText().toString();
            }
            if (!TextUtils.isEmpty(UserHobbies.getText().toString())) {
                uhobbies = UserHobbies.getText().toString();
            }

            if (!TextUtils.isEmpty(UserQQ.getText().toString())) {
                ubrand = UserQQ.getText().toString();
            }

            // Any state other than male checked, including neither button checked, is sent as "0".
            if (btMale.isChecked()) {
                usex = "1";
            } else {
                usex = "0";
            }
            // With a new image waiting, uhead names the file after the user id, for example
            // "42.jpg" for id 42.
            if (!data.equalsIgnoreCase("")) {
                uhead = info.getUserid() + ".jpg";
            }

            // user-entered values are quoted and escaped as JSON strings
            String Json = "{\"uid\":\"" + uid + "\",\"uhead\":\"" + uhead + "\",\"uexplain\":"
                    + JSONObject.quote(uexplain) + ",\"uage\":" + JSONObject.quote(uage) + ",\"uhobbies\":" + JSONObject.quote(uhobbies)
                    + ",\"uplace\":" + JSONObject.quote(uplace) + ",\"ubrand\":" + JSONObject.quote(ubrand) + ",\"usex\":\""
                    + usex + "\"}";
            // For id 42, motto Hi, male and every other field blank, the body is
            // {"uid":"42","uhead":"","uexplain":"Hi","uage":"100","uhobbies":"","uplace":"","ubrand":"","usex":"1"}.
            System.out.println(Json);
            // The loading dialog stays up until hand dismisses it on a 404, 100 or 200 reply.
            mLoad.show();
            // The JSON and the Base64 image travel as separate arguments to HttpPostThread, which
            // posts to Model.UPDATEUSER and reports back through hand.
            ThreadPoolUtils.execute(new HttpPostThread(hand, Model.UPDATEUSER, Json,
                    data));
        }
    }

    /**
     * Fields whose stored value is the literal text "null" are left blank; a sex of "1" checks
     * male, any other value except "null" checks female, and "null" leaves both unchecked.
     */
    private void createUserInfo() {
        if (!info.getUage().equals("null")) {
            UserAge.setText(info.getUage());

        }
        if (!info.getUhobbles().equals("null")) {
            UserHobbies.setText(info.getUhobbles());
        }
        if (!info.getUplace().equals("null")) {
            UserPlace.setText(info.getUplace());
        }
        if (!info.getUexplain().equals("null")) {
            UserExplain.setText(info.getUexplain());
        }
        if (!info.getUbrand().equals("null")) {
            UserQQ.setText(info.getUbrand());
        }
        if (!info.getUsex().equals("null")) {
            if (info.getUsex().equals("1")) {
                btMale.setChecked(true);
            } else {
                btFemale.setChecked(true);
            }
        }
    }
}
