package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Saves a text to, or loads a text from, a file the user chooses (UTF-8); a failure is shown to
 * the user.
 */
public final class FileUtil
{
    /** The file name offered when saving. */
    public static final String DEFAULT_SAVE_NAME = "verification_code.txt";

    private static File directory;

    private FileUtil()
    {
    }

    /** Asks for a file and writes the text to it; false when cancelled or it failed. */
    public static boolean saveText(String text)
    {
        JFileChooser chooser = new JFileChooser(directory);
        chooser.setSelectedFile(new File(directory, DEFAULT_SAVE_NAME));
        if (chooser.showSaveDialog(AppContext.getMainFrame()) != JFileChooser.APPROVE_OPTION)
            return false;
        File file = chooser.getSelectedFile();
        directory = file.getParentFile();
        try
        {
            OutputStream out = new FileOutputStream(file);
            try
            {
                out.write(text.getBytes("UTF-8"));
            }
            finally
            {
                out.close();
            }
            return true;
        }
        catch (IOException e)
        {
            showError("Cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Asks for a file (the given name offered) and returns its text, or null when cancelled or
     * it failed.
     */
    public static String loadText(String defaultName)
    {
        JFileChooser chooser = new JFileChooser(directory);
        chooser.setSelectedFile(new File(directory, defaultName));
        if (chooser.showOpenDialog(AppContext.getMainFrame()) != JFileChooser.APPROVE_OPTION)
            return null;
        File file = chooser.getSelectedFile();
        directory = file.getParentFile();
        try
        {
            return FileUtils.readText(FileUtil.class, file.getPath());
        }
        catch (IOException e)
        {
            showError("Cannot read " + file + ": " + e.getMessage());
            return null;
        }
    }

    private static void showError(String message)
    {
        JOptionPane.showMessageDialog(AppContext.getMainFrame(), message, "File", JOptionPane.ERROR_MESSAGE);
    }
}
