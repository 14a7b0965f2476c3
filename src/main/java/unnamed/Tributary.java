package unnamed;

/**
 * A tributary node: names under which it shows while its kind is not known.
 */
public interface Tributary
{
    String getUnknownName();

    String getUnknownProtectedName();
}
