/*
 * On each timer tick, posts a message to the handler so the tick is handled on that handler's
 * thread.
 */
package brinevel.kjdhyt.sfrr;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class StepUpdater extends TimerTask
{
	static Handler activityHandler;
	public StepUpdater(Handler handler)
	{
		activityHandler = handler;
	}
	public void run()
	{
		Message msg = new Message();
		msg.obj = "text";
		activityHandler.sendMessage(msg);
	}

}
