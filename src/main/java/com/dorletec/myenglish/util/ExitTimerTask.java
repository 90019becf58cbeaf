/*
 * Scheduled task that clears the user helper's exit flag when it fires.
 */
package com.dorletec.myenglish.util;

import java.util.TimerTask;

public class ExitTimerTask extends TimerTask{

	@Override
	public void run() {
		UserHelper.setIsExit(false);
	}

}
