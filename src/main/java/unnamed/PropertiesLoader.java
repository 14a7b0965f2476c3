package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * PropertiesLoader reads key/value pairs from a properties file
 * or class path resource; failures return null.
 */
public final class PropertiesLoader {

    /**
     * Tries to read a properties file from a specified local
     * filesystem path.
     * @param fileName
     */
    public static Properties loadFromFile(String fileName) {
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(fileName));
            // Any failure, including a missing file or a bad format, gives null rather than an
            // exception.
            return readProperties(fileInputStream);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries to read a properties resource using the class loader of the given class.
     * @param resourceName
     * @param resourcePackage
     */
    public static Properties loadFromResource(String resourceName, Class resourcePackage) {
        try {
            // A missing resource yields a null stream. load then throws, and the method returns
            // null.
            InputStream inputStream = resourcePackage.getClassLoader().getResourceAsStream(resourceName);
            return readProperties(inputStream);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads the properties from the stream and closes it
     * @param inputStream
     */
    private static Properties readProperties(InputStream inputStream) throws IOException {
        Properties properties = new Properties();
        try {
            properties.load(inputStream);
        } finally {
            // The stream is closed whether or not the load succeeds.
            inputStream.close();
        }
        return properties;
    }

}
