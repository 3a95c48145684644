/*
 * Creates threads that share one thread group named after the constructor argument. Each thread is
 * named as the group name, a colon and the thread id, and gets minimum priority.
 */
package ads.core;

import java.util.concurrent.ThreadFactory;

// Thread factory that allows assigning user defined names to the created threads
	public final class NamedThreadFactory implements ThreadFactory {
	    public final ThreadGroup group;
	    public final int priority;

	    public NamedThreadFactory(String name) {
	        group = new ThreadGroup(name);
	        priority = Thread.MIN_PRIORITY;
	    }

	    @Override
	    public Thread newThread(Runnable runnable) {
	        Thread thread = new Thread(group, runnable);
	        // The thread id makes each name distinct, for example "loader:42".
	        thread.setName(group.getName() + ":" + thread.getId());
	        thread.setPriority(priority);
	        return thread;
	    }
	}
