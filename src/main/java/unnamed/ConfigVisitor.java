/*
 * Callbacks that a ConfigTarget's accept makes, one each for type, icon, name, badge items and
 * enabled flag.
 */
package unnamed;

/**
 * Visitor for {@link ConfigTarget}.
 */
public interface ConfigVisitor extends ConnectionPairVisitor {

  void visitType(CardType type);
  void visitConfig(ComponentIcon icon);
  void visitName(String name);
  void visitItems(Badge[] toArray);
  void visitEnabled(boolean enabled);
}
