package unnamed;

/**
 * The terminal's object definitions under another name: Category.X is Attributes.X.
 */
public final class Category extends Attributes
{
    private Category()
    {
    }
}
