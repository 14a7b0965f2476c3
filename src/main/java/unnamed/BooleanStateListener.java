/*
 * Callback contract for two separate states, each reported with one boolean.
 */
package unnamed;

public interface BooleanStateListener {
  void onFirstState(boolean booleanVal);

  void onSecondState(boolean booleanVal);
}
