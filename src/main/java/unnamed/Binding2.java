package unnamed;

/**
 * Where a value lives on the terminal: the attribute ({@link #getKey()}), its instance address
 * ({@link #getScope()}) and its context, in the active form ({@link #getLeft()}) and in the form
 * the binding asks for ({@link #getRight()}). Index 0 ({@link #isFirst()}) marks a one-shot
 * binding; any other index is the polling offset of a continuous one.
 */
public interface Binding2 {

    /** The attribute. */
    NamedItem2 getKey();

    /** The instance address of the attribute. */
    ObjectInstance getScope();

    /** The context in its active form. */
    ContextSpec getLeft();

    /** The context in the form this binding asks for. */
    ContextSpec getRight();

    /** 0 for a one-shot binding, otherwise the polling offset. */
    int getIndex();

    /** True for a one-shot binding (index 0). */
    boolean isFirst();
}
