/*
 * Declares one callback that receives a view, a duration and a repeat count.
 */
package com.dorletec.myenglish;

import android.view.View;

public interface RepeatListener {

	void onRepeat(View v, long duration, int repeatcount);
}
