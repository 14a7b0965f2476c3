package unnamed;

/**
 * A component that gives the values the terminal reported for a table attribute, one per row:
 * an AttributeProvider under the name the items derived from it read it by.
 */
public interface AttributeModel extends AttributeProvider
{
}
