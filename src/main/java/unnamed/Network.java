/*
 * Collects results for registered keys into batches. Once a result has arrived for every pending
 * key, the batch map is stored and listeners are notified. Stored batches form a sliding window of
 * at most budget / entrySize entries. Older batches drop off the front while offset keeps counting
 * them, so indexes passed to getEntry stay absolute.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Network {
  private final OrderedMultiMap listeners;
  public final int entrySize;
  private final int budget;
  private final Set pendingKeys;
  private final List results;
  private Map pendingResults;
  public int offset;

  public Network(int entrySize, int budget) {
    this.listeners = new OrderedMultiMap();
    this.pendingKeys = new HashSet();
    this.results = new ArrayList();
    this.pendingResults = new HashMap();
    this.entrySize = entrySize;
    this.budget = budget;
  }

  public final void putResult(Object key, ExactNumber value) {
    // Each key must be registered through addKey first and answered only once per batch; these
    // asserts check this only when assertions are enabled.
    assert this.pendingKeys.contains(key);

    assert !this.pendingResults.containsKey(key);

    this.pendingResults.put(key, value);
    if(this.pendingKeys.size() == this.pendingResults.size()) {
      this.storeResults(this.pendingResults);
      // A fresh map starts the next batch, so the stored map is never written to again.
      this.pendingResults = new HashMap();
      this.listeners.forEachEntry(new ObjectActionHandler());
    }
  }

  private void storeResults(Map results) {
    this.results.add(results);
    // For example, budget 100 and entrySize 10 keep 10 batches; the eleventh drops the oldest and
    // offset becomes 1.
    if(this.results.size() > this.budget / this.entrySize) {
      this.results.remove(0);
      ++this.offset;
    }

  }

  public final int getTotalCount() {
    return this.offset + this.results.size();
  }

  public final int getOffset() {
    return this.offset;
  }

  public final int getCapacity() {
    return this.budget / this.entrySize;
  }

  public final Object getEntry(int index) {
    // The index is absolute: with offset 3, index 3 returns the oldest kept batch, and valid
    // indexes run from offset up to getTotalCount minus one.
    return this.results.get(index - this.offset);
  }

  public final void addListener(Callback callback) {
    this.listeners.add(callback);
  }

  public final void addListenerFirst(Callback callback) {
    this.listeners.add(1, callback);
  }

  public final void removeListener(Callback callback) {
    this.listeners.remove(callback);
  }

  public final boolean hasListeners() {
    return this.listeners.size() == 0?false:true;
  }

  public final int getEntrySize() {
    return this.entrySize;
  }

  public final void reset() {
    this.results.clear();
    this.offset = 0;
    // Listeners are notified of the cleared state just as after a completed batch; pending keys
    // and any partly filled batch are left as they are.
    this.listeners.forEachEntry(new ObjectActionHandler());
  }

  public final void addKey(Object key) {
    this.pendingKeys.add(key);
  }
}
