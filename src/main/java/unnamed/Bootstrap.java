package unnamed;

/**
 * The program's styles under the name some panels use; the same as {@link AppStyles}.
 */
public final class Bootstrap extends AppStyles {

    private Bootstrap() {
    }
}
