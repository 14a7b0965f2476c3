package unnamed;

/**
 * Holds one item per slot of its source mapping.
 */
public class ItemList3 extends ModelController 
{

  /**
   * This stays null until setItems is called, so setItem and getItem require setItems first.
   */
  private InternalPriority[] items;
  public PriorityMapping source;

  /**
   * Constructor that connects this list to its 
   * data model.
   * 
   * @param model the model that this list is supposed
   * to interact with.
   */
  public ItemList3(Described model) {
    super(model);
  }

  public final void setItems(InternalPriority[] arr) {
    // The source must be set first. The array must have exactly source.size slots.
    if (arr.length != source.size)
      throw new IllegalArgumentException();
    // The array is stored as given and getItems returns it, so writes made through it do not fire.
    items = arr;
  }

  public final void setDefaults() {
    // Defaults must hold at least source.size entries. Firing happens once per changed slot.
    InternalPriority[] defaults = source.defaults;
    for (int i = 0; i < source.size; i++)
      setItem(i, defaults[i]);
  }

  public final void setItem(int index, InternalPriority port) 
  {
    // Only the upper bound is checked; a negative index fails on the array access instead.
    if (index >= source.size)
      throw new IllegalArgumentException();

    // Reference comparison: an equal but distinct object still counts as a change and fires.
    if (items[index] != port) {
      items[index] = port;
      fireWithFlag(true);
    }
  }

  public final InternalPriority getItem(int index) 
  {
    if (index >= source.size)
      throw new IllegalArgumentException();
    
    return items[index];
  }
  
  public final InternalPriority[] getItems() {
    return items;
  }

  public final void setSource(PriorityMapping model)
  {
    Checks.requireNonNull(model);
    source = model;
  }
}
