package unnamed;

/**
 * Marker with no members, only passed to the tagged constructors of ColumnInfo and RowInfo.
 */
public final class ConstructorTag
{
}
