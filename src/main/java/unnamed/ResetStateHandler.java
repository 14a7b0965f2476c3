/*
 * Declares start, stop, ready and running queries, plus source and task attachment.
 */
package unnamed;

public interface ResetStateHandler {
  boolean isReady();

  void start();

  void stop();

  boolean isRunning();

  void attachSource(PowerSource source);

  void attachTask(DeferredValueListener task);
}
