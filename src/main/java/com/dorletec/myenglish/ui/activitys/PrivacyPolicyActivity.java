/*
 * Terms screen variant that supplies the privacy policy title and content string resources;
 * TermsActivity decides how they are shown.
 */
package com.dorletec.myenglish.ui.activitys;

import com.dorletec.myenglish.R;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int getTitleRes() {
        return R.string.privacy_policy_title;
    }

    @Override
    protected int getContentRes() {
        return R.string.privacy_policy_content;
    }
}
