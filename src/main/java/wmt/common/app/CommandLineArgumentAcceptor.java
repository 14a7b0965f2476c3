package wmt.common.app;

/**
 * Takes the program's start arguments one key and value at a time.
 */
public interface CommandLineArgumentAcceptor {
    void addCommandLineArgument(String key, String value);
}
