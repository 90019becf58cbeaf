/*
 * Plays the stream in extra "path" in a VideoView with standard media controls, and shows extra
 * "title" above it.
 */
package com.dorletec.myenglish;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * 播放视频:extra "path" 是视频流地址,"title" 是标题
 */
public class VideoPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("title"));
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		// Calling start right after setVideoPath is allowed; VideoView begins playback once the
		// media is prepared.
		videoView.start();
	}
}
