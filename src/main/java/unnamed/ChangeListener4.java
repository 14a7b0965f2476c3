/*
 * StateDependency that also reports whether it is visible and supplies a title string.
 */
package unnamed;

public interface ChangeListener4 extends StateDependency {

    boolean isVisible();

    String getTitle3();
}
