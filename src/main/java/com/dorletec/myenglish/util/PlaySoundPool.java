/*
 * Wraps one shared SoundPool on the music stream, with sounds registered under string keys. The
 * constructor creates the pool and reads the music stream volume once. loadSfx must be called for
 * a key before the static play can use it. The pool and map are static, so constructing again
 * replaces them for every caller.
 */
package com.dorletec.myenglish.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class PlaySoundPool {
	private Context context;
	/**
	 * SoundPool
	 */
	public static SoundPool soundPool;

	public static HashMap<String, Integer> soundPoolMap;

    static int streamVolume;
	
	public PlaySoundPool(Context context){
		this.context = context;
		initSounds();
	}
	/**
	 * 初始化
	 */
	public  void initSounds() {
		 soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
		  soundPoolMap = new HashMap<String, Integer>();
		
		 AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	     streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	     
	}
	/**
	 * 声音释放
	 */
	public void release(){
		soundPool.release();
	}
	/**
	 * 添加声音
	 */
	public void loadSfx(int res,String key,int order) {
	
		// Stores the sound ID that SoundPool.load returns, so that play can find it by key.
		soundPoolMap.put(key,soundPool.load(context, res, order));
	
	}
	public static void play(String key,int times){
		// The stored stream volume is passed as both left and right volume, and times is handed to
		// SoundPool as the loop count.
		soundPool.play(soundPoolMap.get(key), streamVolume, streamVolume, 1, times, 1f);
	}
}
