/*
 * Extends Marked with a name, a description and a Swing icon.
 */
package unnamed;

public abstract interface StatusSource extends Marked
{
  String getName();

  String getDescription();

  javax.swing.Icon getIcon();
}
