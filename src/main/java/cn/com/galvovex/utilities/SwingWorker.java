package cn.com.galvovex.utilities;

/**
 * Runs construct() on a thread of its own once start() is called.
 */
public abstract class SwingWorker
{
	public abstract Object construct();

	public void start()
	{
		Thread thread = new Thread(new Runnable() {
			public void run() {
				construct();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
