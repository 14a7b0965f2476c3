/*
 * Forwards the entry point, command-line arguments and run calls through a RadioClassLoader to a
 * RadioWmtBuilderInternal instance. The launcher is a static field, set up when the class loads.
 * Each RadioWmtBuilder then creates its own target object from that launcher.
 */
package wmt.radiodist.app;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import unnamed.RadioClassLoader;

import wmt.common.app.CommandLineArgumentAcceptor;

public class RadioWmtBuilder implements Runnable, CommandLineArgumentAcceptor {
  public static void main(String[] args) throws IOException, NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException {
    launcher.runMain(args);
  }
  /**
   * The name resolves to wmt.radiodist.app.RadioWmtBuilderInternal, built from this class's own
   * package.
   */
  private static RadioClassLoader launcher = new RadioClassLoader(classForName("wmt.radiodist.app.RadioWmtBuilder").getPackage().getName() + ".RadioWmtBuilderInternal");
  private Object target = launcher.createInstance();
  public void addCommandLineArgument(String key, String value) {
    launcher.addCommandLineArgument(target, key, value);
  }
  public boolean equals(Object arg1) {
    return target.equals(arg1);
  }
  public void run() {
    launcher.invokeRun(target);
  }

  /**
   * Rethrows the checked ClassNotFoundException as a NoClassDefFoundError with its cause, so the
   * method can be called from a static field initializer.
   */
  public static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException x) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
    }
  }

}
