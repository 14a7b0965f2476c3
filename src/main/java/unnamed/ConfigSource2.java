/*
 * Supplies model identifiers and builds a view controller from a view registry.
 */
package unnamed;

public abstract interface ConfigSource2 {

   public abstract ModelIdentifier[] models();
   public abstract ViewController controllerFor(ViewRegistry viewRegistry);

}
