/*
 * Shows a static text screen: onCreate inflates the agreement layout, fills the title and body
 * from the two string-resource hooks, and closes the screen when the back area is tapped.
 */
package com.dorletec.myenglish.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorletec.myenglish.R;

/**
 * 用户协议
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((TextView) findViewById(R.id.title_name)).setText(getTitleRes());
        ((TextView) findViewById(R.id.txt)).setText(getContentRes());
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These are protected hooks, so a subclass can reuse this screen with other string resources.
     * onCreate reads each of them once.
     */
    protected int getTitleRes() {
        return R.string.terms_title;
    }

    protected int getContentRes() {
        return R.string.terms_content;
    }
}
