package unnamed;

/**
 * Holds one item per slot of its source mapping.
 */
public class ItemList3 extends ModelController 
{

  /**
   * This stays null until setItems is called, so setItem and getItem require setItems first.
   */
  private PortState2[] items;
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

  public final void setItems(PortState2[] arr) {
    // The source must be set first. The array must have exactly source.size slots.
    if (arr.length != source.size)
      throw new IllegalArgumentException();
    // The array is stored as given and getItems returns it, so writes made through it do not fire.
    items = arr;
  }

  public final void setDefaults() {
    // Defaults must hold at least source.size entries. Firing happens once per changed slot.
    PortState2[] defaults = source.defaults;
    for (int i = 0; i < source.size; i++)
      setItem(i, defaults[i]);
  }

  public final void setItem(int index, PortState2 port) 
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

  public final PortState2 getItem(int index) 
  {
    if (index >= source.size)
      throw new IllegalArgumentException();
    
    return items[index];
  }
  
  public final PortState2[] getItems() {
    return items;
  }

  public final void setSource(PriorityMapping model)
  {
    Checks.requireNonNull(model);
    source = model;
  }
}
