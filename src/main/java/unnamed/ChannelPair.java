/*
 * Pairs a status with left and right file snapshots, and only the left one can be replaced.
 */
package unnamed;

public interface ChannelPair extends Marked {
    InterfaceType getStatus();
    FileSnapshot getLeft();
    FileSnapshot getRight();
    void setLeft(FileSnapshot snapshot);
}
