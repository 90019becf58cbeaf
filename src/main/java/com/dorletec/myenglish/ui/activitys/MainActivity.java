/*
 * Main screen: a non-swiping pager holds five fragments, a radio-button tab bar built in code
 * switches between them, and a side drawer offers menu entries. initView fills the drawer header
 * from preferences, installs the pager adapter, creates one tab per title and checks the first.
 * onClick handles the drawer entries and then closes the drawer, and the back key closes an open
 * drawer before leaving the activity.
 */
package com.dorletec.myenglish.ui.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorletec.myenglish.AboutActivity;
import com.dorletec.myenglish.R;
import com.dorletec.myenglish.SettingActivity;
import com.dorletec.myenglish.base.BaseMvpActivity;
import com.dorletec.myenglish.ui.fragments.CardsFragment;
import com.dorletec.myenglish.ui.fragments.GameFragment;
import com.dorletec.myenglish.ui.fragments.MineFragment;
import com.dorletec.myenglish.ui.fragments.TranslateFragment;
import com.dorletec.myenglish.ui.fragments.ZuoyeFragment;
import com.dorletec.myenglish.util.UserData;
import com.dorletec.myenglish.utils.EventUtil;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.ThemeUtils;
import com.dorletec.myenglish.widget.ResideLayout;
import com.dorletec.myenglish.widget.UnScrollViewPager;

/**
 * 主页:底部标签切换各页,左侧滑出菜单
 */
public class MainActivity extends BaseMvpActivity {

    TextView tvMydown;
    TextView desc;
    TextView tvFuli;
    TextView tvShare;
    TextView tvFeedback;
    TextView tvSetting;
    TextView about;
    TextView theme;
    RadioGroup tabRgMenu;
    UnScrollViewPager vpContent;
    ResideLayout mResideLayout;

    /**
     * 各页的标题和页面
     */
    private final String[] titles = {"查词", "每日英语", "作业", "游戏", "我的"};
    /**
     * The fragments array must line up with titles by index, because a tab's position in the group
     * is used directly as the pager index.
     */
    private final Fragment[] fragments = {new TranslateFragment(), new CardsFragment(), new ZuoyeFragment(),
            new GameFragment(), new MineFragment()};

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task makes this activity the only one in its stack, so back from here
        // leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initView() {
        // 菜单头部显示配置中的公告
        if ("1".equals(PreUtils.getString(this, "isgonggao", ""))) {
            // The header text is replaced only when the stored flag is exactly "1"; otherwise the
            // layout's own text stays.
            desc.setText(PreUtils.getString(this, "gonggao", ""));
        }
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // The limit equals the page count, so all five fragments stay alive and keep their state
        // when tabs switch.
        vpContent.setOffscreenPageLimit(fragments.length);
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = new RadioButton(this);
            // Each tab needs a unique id, because RadioGroup tracks the checked button by id and
            // the listener looks the button up by it.
            tab.setId(View.generateViewId());
            tab.setText(titles[i]);
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // Width 0 with weight 1 splits the bar into equal parts; with five titles each tab
            // takes a fifth.
            tabRgMenu.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tabRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is mapped back to the tab's child index, which is the page index;
                // false switches pages without animation.
                vpContent.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        // Checking the first tab fires the listener above, so page 0 is also selected in the pager
        // at start.
        if (tabRgMenu.getChildCount() > 0) {
            tabRgMenu.check(tabRgMenu.getChildAt(0).getId());
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mydown:
                startActivity(new Intent(this, ZuowenCollectionActivity.class));
                break;
            case R.id.tv_fuli:
                startActivity(new Intent(this, WelfareActivity.class));
                break;
            case R.id.tv_share:
                // Shares plain text through the system chooser; the download link read from
                // preferences is appended to the message.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "我在用<我爱学英语>学英语,查单词、每日一句、英语听力都有,快来试试吧!"
                        + PreUtils.getString(this, "downurl", ""));
                startActivity(Intent.createChooser(share, "分享到"));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_feedback:
                // An empty string is copied when no 'qqgroup' value is stored; the toast shows the
                // same value.
                String qqgroup = PreUtils.getString(this, "qqgroup", "");
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("qqgroup", qqgroup));
                EventUtil.showToast(this, "QQ群号" + qqgroup + "已复制,欢迎加群反馈意见");
                break;
            case R.id.theme:
                new MaterialDialog.Builder(this)
                        .title("选择主题")
                        .titleColor(ThemeUtils.getThemeColor(this, R.attr.colorPrimary))
                        .items("清新绿", "天空蓝", "活力橙", "浪漫粉")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // List positions start at 0 and the stored theme starts at 1, so
                                // the first entry saves 1 and the fourth saves 4.
                                new UserData(MainActivity.this).saveInt("theme", position + 1);
                                // recreate rebuilds the activity so the newly saved theme is
                                // applied.
                                recreate();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
        // Runs after every branch, including unknown ids, so any menu tap closes the drawer.
        mResideLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press reaches the default handling.
        if (mResideLayout.isDrawerOpen(GravityCompat.START)) {
            mResideLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showError(String msg) {
        EventUtil.showToast(this, msg);
    }
}
