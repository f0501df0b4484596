/*
 * Creates unstarted threads that all share the one name passed to the constructor; other thread
 * settings come from the calling thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
 public final String threadName;

 public NamedThreadFactory2(String threadName) {
  this.threadName = threadName;
 }

 @Override
 public final Thread newThread(Runnable r) {
  return new Thread(r, threadName);
 }

}
