/*
 * A single action with no arguments and no result, started through run.
 */
package unnamed;

public interface Command {

    void run();

}
