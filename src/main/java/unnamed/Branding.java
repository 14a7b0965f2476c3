package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Branding settings, read from the configuration file named in
 * application.properties or from the default branding properties.
 */
public class Branding {

  /**
   * This list must stay declared above the settings, because field initializers run in textual
   * order and each addStringSetting call adds to it; declared lower, it would still be null and
   * construction would throw NullPointerException.
   */
  private final List<PropertyBinding> settings = new ArrayList<>();

  /**
   * The product name.
   */
  private final StringSetting product = addStringSetting("Product", "Eclipse");

  /**
   * The company name.
   */
  private final StringSetting company = addStringSetting("Company", "Northwind Microwave");

  /**
   * The applicationName string.
   */
  private final StringSetting applicationName = addStringSetting("ApplicationName", "Northwind Microwave Portal");

  /**
   * The applicationShortName string.
   */
  private final StringSetting applicationShortName = addStringSetting("ApplicationShortName", "Portal");

  /**
   * The flag to decide whether or not the XP4 modes should be displayed in the user interface.
   * <code>true</code> will show the XP4 modes and <code>false</code> will not show the XP4 modes.
   * By default the value is to show the XP4 modes.
   */ 
  private final BooleanSetting showXp4Mode = addBooleanSetting("ShowXp4Mode", true);

  /**
   * The license file resource.
   */
  private final StringSetting licenseFile = addStringSetting("LicenseFile", "license_harrisstratex.html");

  /**
   * The startup screen image resource.
   */
  private final StringSetting startupScreenImage = addStringSetting("StartupScreenImage",
      "splash_harrisstratex.png");

  /**
   * The application icon resource.
   */
  private final StringSetting applicationIcon = addStringSetting("ApplicationIcon",
      "icon_harrisstratex.gif");

  /**
   * The customer support file resource.
   */
  private final StringSetting customerSupportFile = addStringSetting("CustomerSupportFile",
      "customer_support_harrisstratex.xml");

  /**
   * Copyright about
   */
  private final StringSetting copyrightAbout = addStringSetting("CopyrightAbout",
      "© 2007-2008 Northwind Microwave Corp.");

  /**
   * Copyright startup
   */
  private final StringSetting copyrightStartup = addStringSetting("CopyrightStartup",
      "© 2007-2008 Northwind Microwave Corp.");

  /**
   * The executable names, separated by commas.
   */
  private final StringSetting executable = addStringSetting("Executable", "Eclipse Portal");

  /**
   * The help set key for context sensitive help.
   */
  private final StringSetting helpSetKey = addStringSetting("HelpSetKey", "/com/stratexnet/help");

  /**
   * The secondary help set key for context sensitive help.
   */
  private final StringSetting help2SetKey = addStringSetting("Help2SetKey", "/com/stratexnet/help2");

  /**
   * The branding singleton
   */
  private static Branding instance;

  /**
   * Gets the branding instance. Initializes it first if it hasn't
   * already been initialized.
   *
   * @return the branding instance
   */
  private static Branding getInstance() {
    // The first call builds the instance and loads the configuration; later calls reuse it, so
    // files are read at most once per instance.
    if (instance == null) {
      instance = new Branding();
    }
    return instance;
  }

  /**
   * Initializes the branding settings
   */
  protected Branding() {
    // The constructor runs after every field initializer, so each setting already holds its
    // built-in default here and loading only overwrites it. If every load fails, those defaults
    // remain.
    Properties p = PropertiesLoader.loadFromFile("application.properties");
    if (p == null) {
      System.err.println("Failed to load application properties file: application.properties - Reverting to default configuration.");
      loadDefaultConfiguration();
    }
    else {
      String fileName = p.getProperty("ConfigurationFile");
      loadConfiguration(fileName);
    }
  }

  /**
   * @return the product name
   */
  public static final String getProductName() {
    return getInstance().product.value;
  }

  /**
   * @return the company name
   */
  public static final String getCompany() {
    return getInstance().company.value;
  }

  /**
   * @return the applicationName string
   */
  public static final String getApplicationName() {
    return getInstance().applicationName.value;
  }

  /**
   * @return the applicationShortName string
   */
  public static final String getApplicationShortName() {
    return getInstance().applicationShortName.value;
  }

  /**
   * Return is for XP4 mode to be displayed in the user interface.
   */ 
  public static boolean isShowXp4Mode() {
    return getInstance().showXp4Mode.value;
  }  

  /**
   * @return the license file
   */
  public static String getLicenseFile() {
    return getInstance().licenseFile.value;
  }

  /**
   * @return the application icon image file location
   */
  public static String getApplicationIcon() {
    return getInstance().applicationIcon.value;
  }

  /**
   * @return the splash screen image location
   */
  public static String getStartupScreenImage() {
    return getInstance().startupScreenImage.value;
  }

  /**
   * @return the customer support file location
   */
  public static String getCustomerSupportFile() {
    return getInstance().customerSupportFile.value;
  }

  /**
   * @return the copyright statement for the about page
   */
  public static String getCopyrightAbout() {
    return getInstance().copyrightAbout.value;
  }

  /**
   * @return the copyright statement for the startup screen
   */
  public static String getCopyrightStartup() {
    return getInstance().copyrightStartup.value;
  }

  /**
   * @return the executable names, split on commas and trimmed
   */
  public static String[] getExecutables() {
    // Empty tokens are skipped, but a token of only spaces trims to an empty name: "a, b,,c" gives
    // ["a","b","c"], while "a, ,b" gives ["a","","b"]. The default "Eclipse Portal" gives one
    // name, and an empty value gives an empty array.
    StringTokenizer st = new StringTokenizer(getInstance().executable.value, ",");
    List<String> l = new ArrayList<>();
    while (st.hasMoreTokens()) {
      l.add(st.nextToken().trim());
    }
    return l.toArray(new String[l.size()]);
  }

  /**
   * @return the helpSetKey to use for context sensitive help
   */
  public static String getHelpSetKey() {
    return getInstance().helpSetKey.value;
  }

  /**
   * @return the help2SetKey to use for context sensitive help
   */
  public static String getHelp2SetKey() {
    return getInstance().help2SetKey.value;
  }

  /**
   * @return the customer support stylesheet
   */
  public static String getCustomerSupportStylesheet() {
    // The name is fixed and is not a setting, so no properties file can change it.
    return "customer_support.xsl";
  }

  /**
   * Loads the configuration properties and updates the settings
   *
   * @param src the resource filename to load the configuration from
   */
  private void loadConfiguration(String src) {
    // Falling back goes only one level: loadDefaultConfiguration does not call back here, so a
    // failing default load cannot loop.
    Properties p = PropertiesLoader.loadFromResource(src, this.getClass());
    if (p == null) {
      System.err.println("Failed to load configuration file: " + src
          + " - Reverting to default configuration.");
      loadDefaultConfiguration();
    }
    else {
      // Each setting is applied in full, so a key absent from this file resets that setting to its
      // default rather than keeping an earlier value.
      applyProperties(p);
    }
  }

  /**
   * Loads the default configuration properties and updates the settings
   */
  private void loadDefaultConfiguration() {
    Properties p = PropertiesLoader.loadFromResource(
        "branding_default.properties", this.getClass());
    if (p == null) {
      System.err
          .println("Failed to load default configuration file: branding_default.properties");
      // Returning without applying leaves every setting at its built-in default.
      return;
    }
    applyProperties(p);
  }

  /**
   * Adds a string setting <code>PropertyBinding</code> object to
   * the <code>settings</code> collection
   *
   * @param propertyName the property name to bind to
   * @param defaultName the default value of the bound string property if not specified
   * @return the bound <code>StringSetting</code>
   */
  private StringSetting addStringSetting(String propertyName, String defaultName) {
    // Settings are registered in declaration order, which is the order applyProperties visits
    // them.
    StringSetting setting = new StringSetting(propertyName, defaultName);
    settings.add(setting);
    return setting;
  }

  /**
   * Adds a boolean setting <code>PropertyBinding</code> object to
   * the <code>settings</code> collection
   *
   * @param propertyName the property name to bind to
   * @param defaultValue the default value of the bound boolean property if not specified
   * @return the bound <code>BooleanSetting</code>
   */
  private BooleanSetting addBooleanSetting(String propertyName, boolean defaultValue) {
    BooleanSetting setting = new BooleanSetting(propertyName, defaultValue);
    settings.add(setting);
    return setting;
  }

  /**
   * Cycles through property bindings and updates them in that context
   * of a <code>Properties</code> file
   *
   * @param p the properties file to bind to
   */
  private void applyProperties(Properties p) {
    // This check runs only with assertions enabled; otherwise a null reaches the settings, and
    // each one ignores it.
    assert p != null;

    // Apply properties to settings
    for (int index = 0; index < settings.size(); index++) {
      PropertyBinding s = settings.get(index);
      s.applyProperties(p);
    }
  }
}
