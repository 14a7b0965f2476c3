package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores and retrieves results by key.
 */
public abstract class ResultTable extends BaseComponent implements ResultStore, RenderPass {

  /**
   * Results keyed by Hint. Storing under an existing key replaces the earlier result.
   */
  private Map results = new HashMap();

  public final ResultKeys selectable;

  public ResultTable(final Described policy, final ResultKeys selectable) {
    super(policy);
    Checks.requireNonNull(new Object[] { selectable });
    this.selectable = selectable;
  }
  
  /**
   * Returns the stored results in their natural order.
   * 
   * @return the sorted results
   */
  public final Result[] sortedValues() {
    // Sorts a copy by Result's natural order, since the map itself is unordered.
    final Result[] result = (Result[])this.results.values().toArray(new Result[this.results.size()]);
    Arrays.sort(result);
    return result;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Result getResult(final Hint key) {
    // Null keys are rejected, and a key with nothing stored returns null.
    Checks.requireNonNull(new Object[] { key });
    return (Result)this.results.get(key);
  }
  
  /**
   * Creates a {@link Result} for the given key, using the {@link CardType}
   * looked up for that key, and stores it.
   * 
   * @param key the key of the result
   * @param resultValue the result value
   * @param s
   * @param resultUnits the units of the value
   * @param s2
   * @param timestamp the timestamp of the result
   */
  public final void putResult(final Hint key, final ValueFilter resultValue, final String s, final String resultUnits, final String s2, final long timestamp) {
    // The card type is looked up when the result is stored, not when it is read.
    final CardType type = this.selectable.lookup(key);
    final Result result = new Result(resultValue, s, resultUnits, s2, timestamp, type);
    this.results.put(key, result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Hint[] getKeys() {
    // Keys come from the selectable, so some may not have a stored result yet.
    return this.selectable.listKeys();
  }
  
  public final void onReady(final ConnectionPairVisitor toRun) {
     if(this.isReady()) {
       new ConstantValue("I was ready");
     } else {
       new ConstantValue("I wasn't ready");
     }
  }

}
