package unnamed;

public interface Resolver2 {

  public abstract SortedItemSet convert(Object obj);
}
