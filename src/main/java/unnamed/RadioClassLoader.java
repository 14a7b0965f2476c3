package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import wmt.radiodist.app.RadioWmtBuilder;

/**
 * This class handles the task of dynamically loading the Radio jar. All methods
 * should be invoked on the created instance.
 * Here is example usage:
 * <pre>
 * final RadioClassLoader loader = new RadioClassLoader("wmt.radiodist.app.RadioWmtBuilder");
 * Object instance = loader.createInstance();
 * loader.invokeRun(instance);
 * </pre> 
 */
public final class RadioClassLoader
{
   /**
    * Stays null if the constructor fails. invokeRun, addCommandLineArgument and createInstance
    * then only print the resulting NullPointerException, while runMain lets it escape.
    */
   private Class loadedClass;
      
   /**
    * Creates a new instance of the loader based on the given class, designated
    * by a string name. If no compressed jar is bundled, the class is loaded
    * from RadioWmtBuilder's classloader instead.
    */
   public RadioClassLoader(String useClassName)
   {
      final File jarFile = defaultJarFile();

      try
      {
      	// Look for the compressed jar.
         InputStream tempJar =  RadioWmtBuilder.class.getResourceAsStream("/application.jar.bz2");
         
         
         // If we can't find the jar file, just use the default class loader.
         // Otherwise, close the jar and use it, extracting it if necessary.
         if(tempJar == null)
         {
         	loadedClass = RadioWmtBuilder.class.getClassLoader().loadClass(useClassName);
         } 
         else
         {
	         tempJar.close();
	         // Extraction happens once. Later runs reuse the jar already sitting at the default
	         // path.
	         extractJar(jarFile);
	      
	         URLClassLoader jarClassLoader = createJarClassLoader(jarFile);
	
	         loadedClass = jarClassLoader.loadClass(useClassName);
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Constructs a class loader that loads from both RadioWmtBuilder's classloader and
    * the given jar file.
    * @param jarFile - The jar file to include with the RadioWmtBuilder's classloader.
    * @return The newly constructed ClassLoader.
    */
   private static URLClassLoader createJarClassLoader(File jarFile) throws MalformedURLException
   {
   	ClassLoader classLoader = RadioWmtBuilder.class.getClassLoader();
   	
   	// If it's not a URL class loader, its urls can't be read,
   	// so just use the classloader as the parent of the jar's loader.
   	if(classLoader instanceof URLClassLoader)
   	{
   		URLClassLoader parent = (URLClassLoader)classLoader;
   		URL[] urls = parent.getURLs();
   		URL[] newURLs = new URL[urls.length + 1];
   		// The extracted jar goes first, so its classes take precedence over same-named classes on
   		// the original class path.
   		System.arraycopy(urls, 0, newURLs, 1, urls.length);
   		newURLs[0] = jarFile.toURL();
   		
   		// The parent is the original loader's parent, not the original loader, so parent-first
   		// delegation can't pull application classes from the old path.
   		return new URLClassLoader(newURLs, classLoader.getParent());
   	}
   	else
   	{
   		// Delegation is parent-first here, so classes present in both places still come from the
   		// original loader.
   		return new URLClassLoader(
         	new URL[] { jarFile.toURL() },
         	classLoader);
   	}	
   }

   /**
    * Extracts the Radio jar if necessary.
    * @param jarFile
    * @throws IOException
    */
   private static void extractJar(File jarFile) throws IOException
   {
   	// Writing to a temp file and then renaming keeps a partly written jar off the final path.
   	if (!jarFile.exists())
      {
         // Make the directory that will contain it.
         jarFile.getParentFile().mkdirs();
         
         // Create buffer for copying
         final byte[] buffer = new byte[1024 * 1024];
          
         // Extract Jar from BZ2
         final JDialog dialog = createProgressDialog();
         // The resource is a bzip2-compressed zip, so entries are rewritten one by one through a
         // new ZipOutputStream.
         ZipInputStream inputStream = null;
         File outputFile = null;
         ZipOutputStream outputStream = null;
         boolean failed = false;
         try
         {
            inputStream = new ZipInputStream(new BZipInputStream((RadioWmtBuilder.class.getResourceAsStream("/application.jar.bz2"))));
            outputFile = File.createTempFile(jarFile.getName(), ".tmp", jarFile.getParentFile());
            outputStream = new ZipOutputStream(new FileOutputStream(outputFile));
            ZipEntry entry;
            while ((entry = inputStream.getNextEntry()) != null)
            {
               RadioClassLoader.copyZipEntry(entry, outputStream, inputStream, buffer);
            }
         }
         catch (IOException e)
         {
            // If it failed, the partly written temp file is deleted once the streams are closed.
            failed = true;
            throw e;
         }
         finally
         {
            // invokeLater only queues the hide, so the dialog may stay visible briefly after this
            // returns.
            setDialogVisible(dialog, false);
            try
            {
               if (outputStream != null)
               {
                  outputStream.close();
               }
               if (inputStream != null)
               {
                  inputStream.close();
               }
            }
            finally
            {
               if (failed && outputFile != null)
               {
                  outputFile.delete();
               }
            }
         }
         
         // If the jar file exists by now, just delete the temporary file, otherwise
         // rename appropriately.
         if(jarFile.exists())
         {
            // Another process may have created the jar while this one was extracting. Its copy is
            // kept and the temp file is dropped.
            outputFile.delete();
         }
         else if (!outputFile.renameTo(jarFile))
         {
            // If the rename fails, the final path stays absent, so the next start extracts again.
            outputFile.delete();
         }
      }
   }

   /**
    * Creates a dialog with a progress displayer that indicates to the user that work is 
    * being done. The returned dialog should only be removed through setDialogVisible().
    */
   private static JDialog createProgressDialog()
   {
      final JDialog dialog = new JDialog((Frame)null, "Decompressing");
      dialog.getContentPane().setLayout(new BorderLayout(6, 6));
      JLabel label = new JLabel("Decompressing, Please Wait ...");
      label.setHorizontalAlignment(SwingConstants.CENTER);
      dialog.getContentPane().add(label);
      dialog.pack();
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      dialog.setLocation(new Point((dim.width - dialog.getWidth()) / 2, (dim.height - dialog.getHeight()) / 2));
      setDialogVisible(dialog, true);
      return dialog;
   }

   /**
    * Sets the visibility of the specified dialog on the EDT.
    * @param dialog - The dialog to set the visibility on.
    * @param visible - The desired visibility for the dialog.
    */
   private static void setDialogVisible(final JDialog dialog, final boolean visible)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {             
            dialog.setVisible(visible);
         }
      });
   }

   /**
    * Transfers the entry from the input to the output streams, given the current buffer.
    * @param entry - The ZipEntry to copy.
    * @param outputStream - The output stream to write the data to.
    * @param inputStream - The input stream to read the entry's data from.
    * @param buffer - The buffer to use for transferring data.
    * @throws IOException
    */
   private static void copyZipEntry(ZipEntry entry, ZipOutputStream outputStream, ZipInputStream inputStream, byte[] buffer) throws IOException
   {
      // A fresh entry is used because the output recompresses the data. Sizes or a compressed size
      // carried over from the input entry would not match the rewritten data.
      final ZipEntry ze = new ZipEntry(entry.getName());
      ze.setComment(entry.getComment());
      ze.setExtra(entry.getExtra());
      ze.setTime(entry.getTime());
      outputStream.putNextEntry(ze);
      int readCount;
      // ZipInputStream.read returns -1 at the end of the current entry, not at the end of the
      // archive.
      while ((readCount = inputStream.read(buffer)) != -1)
      {
         outputStream.write(buffer, 0, readCount);
      }
      outputStream.closeEntry();
      inputStream.closeEntry();
   }

   /**
    * Returns the File object represeting the expected default site path to the Radio jar.
    * @return The File of the default path.
    */
   private static File defaultJarFile()
   {
      // The path is relative, so it resolves against the working directory.
      return new File("extracted", "radio4.3.330.jar");
   }

   /**
    * Invokes the run() method on the given object of the loaded class.
    * @param object - An object using the loaded classloader.
    */
   public void invokeRun(Object object)
   {
      try
      {
         Method mainRunMethod = loadedClass.getMethod("run");
         mainRunMethod.invoke(object);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   /**
    * Adds a command line argument using instances coming from some arbitrary classloader.
    */
   public void addCommandLineArgument(Object forObject, String argument, String value)
   {
      try
      {
         Method addCommandLineArgumentMethod = loadedClass.getMethod(
            "addCommandLineArgument", new Class[] {String.class, String.class});
         // forObject must be an instance of loadedClass for the invoke to succeed.
         addCommandLineArgumentMethod.invoke(forObject, new Object[] {argument, value});
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Calls the static main function on the loaded class. The args should be instances
    * coming from the classloader.
    * 
    * @param args - Array of string arguments to pass through.
    */
   public void runMain(String[] args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
   {
      Method main = loadedClass.getMethod("main", new Class[] { String[].class });
      // The receiver is null because main is static. The args array is wrapped so it is passed as
      // one argument rather than spread out.
      main.invoke(null, new Object[] { args });
   }
   
   /**
    * Creates an instance of the class loaded that was specified in the constructor,
    * using whatever default constructor that class provides.
    * @return The created instance, or null if the Object could not be created.
    */
   public Object createInstance()
   {
      try
      {
         // This needs an accessible no-argument constructor. Any failure is printed and null is
         // returned.
         return loadedClass.newInstance();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      return null;
   }
}
