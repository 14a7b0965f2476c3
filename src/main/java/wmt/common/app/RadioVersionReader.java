/*
 * Creates RadioVersionReaderInternal by name through a RadioClassLoader and passes command-line
 * arguments and run on to that instance. equals and toString also answer from that instance.
 */
package wmt.common.app;

import unnamed.RadioClassLoader;

// Delegates to RadioVersionReaderInternal, which is loaded by name.
public class RadioVersionReader implements Runnable, CommandLineArgumentAcceptor {
    /**
     * The loader is static, so one loader serves every wrapper; the target class name is built
     * from this class's package.
     */
    private static RadioClassLoader dispatcher = new RadioClassLoader(RadioVersionReader.class.getPackage().getName() + ".RadioVersionReaderInternal");
    private Object real;

    public RadioVersionReader() {
        real = dispatcher.createInstance();
    }

    public void addCommandLineArgument(String key, String value) {
        dispatcher.addCommandLineArgument(real, key, value);
    }

    public boolean equals(Object obj) {
        return real.equals(obj);
    }

    public void run() {
        dispatcher.invokeRun(real);
    }

    public String toString() {
        return real.toString();
    }
}
