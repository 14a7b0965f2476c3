/*
 * Stand-in for the launcher that starts the program's version check (RadioVersionReader): the
 * launcher is not part of this code, and this is the least of its part. It passes its arguments
 * (key=value pairs, e.g. server=127.0.0.1:PORT) to the reader, runs it, and prints what the reader
 * hands back: the updated session ("server=...;files=..."), or nothing when it found no update.
 *
 *   java -Dportal.install.dir=FOLDER -cp target/test-classes:target/classes \
 *        stub.launcher.VersionReaderLauncher server=127.0.0.1:PORT
 */
package stub.launcher;

import wmt.common.app.RadioVersionReader;

public final class VersionReaderLauncher {
    public static void main(String[] args) {
        RadioVersionReader reader = new RadioVersionReader();
        for (String arg : args) {
            int split = arg.indexOf('=');
            if (split > 0) {
                reader.addCommandLineArgument(arg.substring(0, split), arg.substring(split + 1));
            } else {
                reader.addCommandLineArgument("server", arg);
            }
        }
        reader.run();
        System.out.println("UPDATED SESSION " + reader);
        System.exit(0);
    }
}
