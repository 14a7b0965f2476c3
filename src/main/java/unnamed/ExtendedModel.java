/*
 * Marker interface that adds nothing to ProductCatalog.
 */
package unnamed;

public interface ExtendedModel extends ProductCatalog {
}
