package unnamed;

/**
 * Pairs an operand with a ProtectionContext and an index. Every factory here passes false for
 * nullsFirst and reversed.
 */
public class SelectionSpec implements Binding2 {

  private final ProtectionContext definition;
  public final NamedItem2 operand;
  private final int index;
  private final boolean nullsFirst;
  private final boolean reversed;
  
  /**
   * Returns the {@link SelectionSpec} for the given {@link NamedItem2} with index 0.
   * 
   * @param definition the {@link ProtectionContext}
   * @param operand a {@link NamedItem2} 
   * @return a {@link SelectionSpec}
   */
  static public SelectionSpec of(final ProtectionContext definition, final NamedItem2 operand) {
    // Index 0 marks the first spec; isFirst tests for it.
    return new SelectionSpec(definition, operand, 0, false, false);
  }
  
  /**
   * 
   * @param definition the {@link ProtectionContext}
   * @param operand a {@link NamedItem2}
   * @param index a non-zero index
   * @return a {@link SelectionSpec}
   */
  static public SelectionSpec ofIndex(final ProtectionContext definition, final NamedItem2 operand, final int index) {
    // Index 0 is reserved for of(), so any other index must be non-zero.
    assert index != 0;
    return new SelectionSpec(definition, operand, index, false, false);
  }
  
  /**
   * The {@link SelectionSpec} of the operand at index 0 whose table is written in the context's
   * outbound form (the reversed flag set), where the context's values are set.
   */
  static public SelectionSpec outbound(final ProtectionContext definition, final NamedItem2 operand) {
    return new SelectionSpec(definition, operand, 0, false, true);
  }

  /**
   * Creates a {@link Source} object for the operand.
   *  
   * @return a {@link Source} object
   */
  public final Source toSortSpec() {
    // The single operand is wrapped in a one-element array.
    return Source.of(this.definition, new NamedItem2[] { this.operand }, this.index, this.nullsFirst, this.reversed);
  }

  private SelectionSpec(final ProtectionContext definition, final NamedItem2 operand, final int index, final boolean nullsFirst, final boolean reversed) {
    this.definition = definition;
    this.operand = operand;
    this.index = index;
    this.nullsFirst = nullsFirst;
    this.reversed = reversed;
  }

  public final NamedItem2 getOperand() {
    return this.operand;
  }

  /**
   * {@inheritDoc}
   */
  public final ObjectInstance createDefault() {
    // The default address is always 0.
    return new ObjectInstance(0);
  }

  /**
   * Gets the index.
   * @return the index 
   */
  public final int getIndex() {
    return this.index;
  }

  /**
   * Indicates if the index is zero.
   */
  public final boolean isFirst() {
    return this.index == 0;
  }

  /**
   * Returns the {@link ContextSpec} of the definition with the flag set.
   *
   * @return a {@link ContextSpec}
   */
  public final ContextSpec getAscending() {
    // Always passes true, whereas getDescending passes reversed.
    return ContextSpec.of(this.definition, true);
  }

  /**
   * Returns the {@link ContextSpec} of the definition with the reversed flag.
   *
   * @return a {@link ContextSpec}
   */
  public final ContextSpec getDescending() {
    return ContextSpec.of(this.definition, this.reversed);
  }

  /**
   * Equality covers definition and operand only. Index and the flags take no part, and hashCode
   * matches this.
   */
  public boolean equals(final Object another) {
    if (this == another) {
      return true;
    }
    if (another == null || this.getClass() != another.getClass()) {
      return false;
    }
    final SelectionSpec n = (SelectionSpec)another;
    if (!this.definition.equals(n.definition)) {
      return false;
    }
    if (!this.operand.equals(n.operand)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    int result = this.definition.hashCode();
    result = 31 * result + this.operand.hashCode();
    return result;
  }

  /** The attribute: the operand. */
  public final NamedItem2 getKey() {
    return this.operand;
  }

  /** The instance address: the default address. */
  public final ObjectInstance getScope() {
    return createDefault();
  }

  /** The context the list is read in: {@link #getAscending()}. */
  public final ContextSpec getLeft() {
    return getAscending();
  }

  /** The context the list is written in: {@link #getDescending()}. */
  public final ContextSpec getRight() {
    return getDescending();
  }
}
