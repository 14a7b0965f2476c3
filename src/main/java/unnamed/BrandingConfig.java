package unnamed;

/**
 * The branding settings (see {@link Branding}) under the name the application's screens and
 * launchers call; every getter is Branding's.
 */
public final class BrandingConfig extends Branding {

  private BrandingConfig() {
  }
}
