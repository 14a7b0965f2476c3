/*
 * Decides when the class loads which HelpSubsystem the application uses, and keeps it in a single
 * instance. It reads system preferences: an older node with an install directory and a JRE path,
 * and a newer node whose three-part version children each hold an install directory. It maps every
 * version found to its directory and picks the help for the running version or the next best one.
 * It then builds either a reflectively loaded subsystem or an HtmlHelpSubsystem; if nothing is
 * installed or building throws, a DisabledHelpSubsystem is used instead. When a substitute version
 * is picked, it prepares a message that warnOnceIfWrongHelpInstalled shows at most once.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

import portal.help.HelpVersionChecker;

import wmt.common.app.HelpSubsystem;

public class HelpManager implements HelpVersionChecker
{
   /**
    * Loaded by name through the URLClassLoader in buildOldHelpSystem, so it need not be on the
    * application's own class path.
    */
   private final String HELP_SUBSYSTEM_CLASS_NAME = "wmt.reflection.WorkingHelpSubsystem";
   
   private static final String HELP_NOT_INSTALLED_TITLE = "Help not installed.";
   /**
    * Appended to the JRE path from the old preferences to locate the help jar.
    */
   private static final String helpJarRelativePath = File.separator + "lib" + File.separator + "ext" + File.separator + "jh.jar";
   /**
    * Number of leading version parts that must match for a version to count as the wanted one in
    * isEqualOrHigherThan.
    */
   private static final int MATCH_ALL_VERSION_PARTS = 3;
   /**
    * Default given to Preferences.get so a missing key can be told apart from a present one;
    * getOldPreferenceValue turns it into null.
    */
   private static final String HELP_NOT_INSTALLED = "HELP_NOT_INSTALLED";
   private static final String oldPreferencesPath = BrandingConfig.getHelpSetKey();
   private static final String REGISTRY2_PATH_NAME = BrandingConfig.getHelp2SetKey();
   private static final String INSTALL_KEY = "InstallDirectory";
   private static final String JRE_KEY = "JRE";
   /**
    * Key under which the old install directory enters the version map, so it sorts among the newer
    * versioned entries.
    */
   private static final DottedVersion OLD_HELP_VERSION = new DottedVersion("4.3.0");
   
   /**
    * Overwritten as a side effect of each checkOldPreferences call; null when the old install key
    * is missing.
    */
   private String installDirectory;
   private String jrePath;
   /**
    * Created eagerly, so all preference reading and help building runs during class
    * initialization.
    */
   private static HelpManager instance = new HelpManager();
   private HelpSubsystem helpSubsystem;
   /**
    * Filled by setIncorrectVersionWarningMessage together with _incorrectVersionInstalled; read by
    * warnOnceIfWrongHelpInstalled.
    */
   private String _incorrectVersionMessage = "";
   private boolean _wrongHelpWarningShown = false;
   private boolean _incorrectVersionInstalled = false;

   private HelpManager()
   {
      initialize();
   }

   public static HelpSubsystem getHelpSubsystem()
   {
      return instance.helpSubsystem;
   }
   
   private void initialize()
   {
      // tryBuildHelpSystem runs only when some help is found, and that check also fills
      // installDirectory and jrePath.
      if(!isAnyHelpInstalled() || !tryBuildHelpSystem())
      {     		
      	helpSubsystem = new DisabledHelpSubsystem(null);
      }
   }

   // Tries to build the help system. Returns false if building it threw an exception.
   private boolean tryBuildHelpSystem()
   {
   	try
   	{
   		// useOldHelpSystem and getHelpFilePath each rebuild the version map and reread the
   		// preferences.
   		if(useOldHelpSystem())
   			helpSubsystem = buildOldHelpSystem(getHelpFilePath());
   		else
   			helpSubsystem = new HtmlHelpSubsystem(getHelpFilePath(), AppContext.getMainFrame(), this);
   		
   		return true;	
   	}
   	catch(Exception e)
   	{
   		// Any exception from reflection, I/O or construction is printed and turned into false, so
   		// initialize falls back to the disabled subsystem.
   		e.printStackTrace();
   		return false;
   	}
   }
   
   private HelpSubsystem buildOldHelpSystem(File helpLocation) throws IOException, ClassNotFoundException, 
   	NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
   {
     	// The reflection jar resource is copied to a temporary file, and that file's URL is what
     	// the new loader searches.
     	URL reflectionJarUrl = getClass().getClassLoader().getResource("reflection.jar");
      URL[] urls =
      {
         getOldHelpSystemJarFile().toURL(),
         reflectionJarUrl == null ? null : copyToTempJar(reflectionJarUrl)
      };
      
      // This class's own loader is the parent, so the new loader delegates to it before searching
      // the two URLs.
      URLClassLoader classLoader = new URLClassLoader(urls, getClass().getClassLoader());
      Class workingHelpSubsystemClass = classLoader.loadClass(HELP_SUBSYSTEM_CLASS_NAME);
      // The loaded class must declare a constructor taking exactly (File, JFrame,
      // HelpVersionChecker); this manager is passed as the checker.
      Constructor constructor = workingHelpSubsystemClass.getDeclaredConstructor(
      		File.class, JFrame.class, HelpVersionChecker.class);
      return (HelpSubsystem)constructor.newInstance(helpLocation, AppContext.getMainFrame(), this);
   }
   
   private boolean isAnyHelpInstalled()
   {
      if(!(checkOldPreferences() || checkNewPreferences()))
      	return false;
      
      return true;
   }

   private File getHelpFilePath()
   {
   	File baseDirectory = installDirectory == null ? null : new File(installDirectory);
      
      // The old help receives the install directory itself, while the HTML help receives the
      // directory chosen for the best version.
      if(useOldHelpSystem())
         return baseDirectory;

      return getBestVersionMatch(baseDirectory);
   }

   private boolean useOldHelpSystem()
   {
   	File baseDirectory = installDirectory == null ? null : new File(installDirectory);
   	File bestVersion = getBestVersionMatch(baseDirectory);
   	
   	// If the top directory of the registry is the same as the base directory, then use the old help.
   	if(checkOldPreferences() && baseDirectory.equals(bestVersion))
   		return true;
   		
   	return false;   		
   }
   
   private File getOldHelpSystemJarFile()
   {
      return new File(jrePath + helpJarRelativePath);
   }

   /*
    * Returns the install directory of the help for the wanted version. If that version is
    * not installed, the directory of the next best installed version is returned and a
    * warning message is prepared.
    */

   private File getBestVersionMatch(File baseDir)
   {
      // The TreeMap keeps versions in DottedVersion's natural order, which chooseNextBestVersion
      // relies on when scanning.
      SortedMap availableHelpVersions = new TreeMap();
      DottedVersion wantedVersion = new DottedVersion(ObjectRegistry.getInstance().version);

      // Is the old version of help installed?
      if(checkOldPreferences())
      	availableHelpVersions.put(OLD_HELP_VERSION, baseDir);
      
      // Newer entries go in after the old one, so a newer key that compares equal to
      // OLD_HELP_VERSION replaces the old directory.
      availableHelpVersions.putAll(getNewHelpInstallDirectories());
      
      boolean helpForWantedVersionIsInstalled = isWantedVersionInstalled(availableHelpVersions, wantedVersion);
      // Example: with 4.3.0 and 5.1.0 installed and 5.0.2 wanted, 4.3.0 is passed over and 5.1.0
      // is the first equal or higher version. With only 4.3.0 installed, the highest below is
      // used; an empty map yields DottedVersion.EMPTY.
      DottedVersion bestVersion = chooseNextBestVersion(availableHelpVersions, wantedVersion);
                        
      // The warning is prepared only when no key equals the wanted version; otherwise the exact
      // entry's directory is returned.
      if(!helpForWantedVersionIsInstalled)
      {
      	setIncorrectVersionWarningMessage(wantedVersion, bestVersion);
         return (File)availableHelpVersions.get(bestVersion);
      }
      else
         return (File)availableHelpVersions.get(wantedVersion);
   }
   
   private boolean isWantedVersionInstalled(SortedMap availableHelpVersions, DottedVersion wantedVersion)
   {
      // Compares every key with equals rather than relying on the map's own lookup.
      for (Iterator iter = availableHelpVersions.keySet().iterator(); iter.hasNext();)
      {
         DottedVersion version = (DottedVersion)iter.next();
         if(version.equals(wantedVersion))
         	return true;
      }
      
      return false;
   }
   
	private DottedVersion chooseNextBestVersion(SortedMap availableHelpVersions, DottedVersion wantedVersion)
	{
      DottedVersion bestHelp = null;
      // Keys arrive in ascending order, so the first that qualifies is the smallest such; bestHelp
      // holds the last key seen, which is the highest when none qualifies.
      for(Iterator iter = availableHelpVersions.keySet().iterator(); iter.hasNext();)
      {
         DottedVersion version = (DottedVersion)iter.next();
         if(isEqualOrHigherThan(version, wantedVersion))
            return version;
         else
         	bestHelp = version; 
      }
      
      if(bestHelp == null)
      	bestHelp = DottedVersion.EMPTY;
      
      return bestHelp;		
	}

	private boolean isEqualOrHigherThan(DottedVersion version, DottedVersion wantedVersion)
	{
		// A version qualifies if its first MATCH_ALL_VERSION_PARTS parts match the wanted version
		// per matchesPrefix, or if it compares higher.
		if(version.matchesPrefix(wantedVersion, MATCH_ALL_VERSION_PARTS) || version.compareTo(wantedVersion) > 0)
         return true;
		else
			return false;				
	}

   private boolean checkNewPreferences()
   {
      Map versions = getNewHelpInstallDirectories();

      // True when at least one three-part child node holds an install key.
      return (!versions.isEmpty());
   }
   
   private boolean checkOldPreferences()
   {
      // Writes installDirectory and jrePath while checking. It returns false if either key is
      // absent, and installDirectory can stay set when the JRE key is missing.
      installDirectory = getOldPreferenceValue(INSTALL_KEY);
      if(installDirectory == null)
         return false;
      installDirectory = stripQuotes(installDirectory);

      jrePath = getOldPreferenceValue(JRE_KEY);
      if(jrePath == null)
         return false;

      jrePath = stripQuotes(jrePath);

      return true;
   }

   private String stripQuotes(String value)
   {
      // Remove any damn quotes that might be in the string.
      if(value.startsWith("\""))
      {
         // A trailing quote is removed only after a leading one was. Example: "\"/opt/help\""
         // becomes /opt/help. The result is then normalised through File.getPath.
         value = value.substring(1, value.length());
         if(value.endsWith("\""))
            value = value.substring(0, value.length() - 1);
      }
      return new File(value).getPath();
   }

   private String getOldPreferenceValue(String key)
   {
      // Reads from the system root, so the values come from the machine-wide preference store.
      Preferences prefs = Preferences.systemRoot().node(oldPreferencesPath);

      String result = prefs.get(key, HELP_NOT_INSTALLED);
      if(result.equals(HELP_NOT_INSTALLED))
         return null;
      
      return result;
   }
   
	private SortedMap getNewHelpInstallDirectories()
	{
		Preferences prefs = Preferences.systemRoot().node(REGISTRY2_PATH_NAME);
		SortedMap instances = new TreeMap();

		String result = null;
		try
		{
			System.out.println("Finding help.");
			// Each child name of the new node is a candidate version; a BackingStoreException
			// returns whatever was collected so far, possibly nothing.
			String[] versions = prefs.childrenNames();
			for(int i = 0; i < versions.length; i++)
			{
				if(versions[i].matches("^[^.]+\\.[^.]+\\.[^.]+$"))
				{
					System.out.println(" - Version: " + versions[i]);
					Preferences preferences = prefs.node(versions[i]);
					result = preferences.get(INSTALL_KEY, HELP_NOT_INSTALLED);
	
					// Remove any damn quotes that might be in the string.
					if(!result.equals(HELP_NOT_INSTALLED))
						instances.put(new DottedVersion(versions[i]), new File(stripQuotes(result)));
					if(result != null)
						System.out.println(" - Found: " + result);
				}
			}
		}
		catch(BackingStoreException e)
		{
		}
		
		return instances;
	}

   private void setIncorrectVersionWarningMessage(DottedVersion wantedVersion, DottedVersion availableVersion)
   {
   	_incorrectVersionInstalled = true;
   	
   	// The install heading always names the wanted version and goes after the substitute line.
   	String heading = "Please install help from the " + BrandingConfig.getProductName() + " " + wantedVersion + " Setup CD.\n\n";
   	
   	// The old help has no version of its own to report, so its line leaves the substitute's number
   	// out.
   	if(availableVersion.equals(OLD_HELP_VERSION))
   		_incorrectVersionMessage = "Help not installed for version " + wantedVersion + ". Using substitute version.\n\n";
   	else
   		_incorrectVersionMessage = "Help is not installed for version " + wantedVersion + ". Using substitute version " + availableVersion + ".\n\n" ;
   	
   	_incorrectVersionMessage += heading + "\n"; 
   }
   
   private URL copyToTempJar(URL jarUrl) throws IOException
   {
      File outputFile = File.createTempFile("reflection", ".jar.tmp");
      // The copy is removed when the JVM exits normally.
      outputFile.deleteOnExit();

      FileOutputStream out = null;
      InputStream in = null;
      byte[] buffer = new byte[8000];

      try
      {
         in = jarUrl.openStream();
         out = new FileOutputStream(outputFile);
         int nRead;
         // read returns -1 only at end of stream, so every chunk read, including a short last one,
         // is written.
         while((nRead = in.read(buffer)) >= 0)
         {
            out.write(buffer, 0, nRead);
         }
      }
      finally
      {
         if(in != null)
            in.close();
         if(out != null)
            out.close();
      }

      return outputFile.toURL();
   }

   public void warnOnceIfWrongHelpInstalled(JFrame parent)
   {
   	// The shown flag is set before the preference check, so a suppressed warning still counts as
   	// shown for this run.
   	if(_incorrectVersionInstalled && !_wrongHelpWarningShown)
   	{
   		_wrongHelpWarningShown = true;
   		if(AppPreferences.isOn(PreferenceKey.hideHelpVersionWarnings))
   			return;
   		
    	   	// Ticking the dialog's suppress option stores the preference that makes later runs
    	   	// return early above.
    	   	HelpVersionWarningDialog dialog = new HelpVersionWarningDialog(this, parent, _incorrectVersionMessage);
    	   	dialog.show();
   	}
   }
}
