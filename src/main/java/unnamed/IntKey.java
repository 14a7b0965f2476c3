/*
 * Key wrapping a non-negative int. It is equal by value and hashes to the value itself, so keys 3
 * and 3 collide only with each other.
 */
package unnamed;

public class IntKey implements CellInfo {
  public final int value;

  public IntKey(final int value) {
    assert value >= 0;
    this.value = value;
  }

  public boolean equals(final Object o) {
    if(this == o) return true;
    if(!(o instanceof IntKey)) return false;
    final IntKey intKey = (IntKey)o;
    if(value != intKey.value) return false;
    return true;
  }

  public int hashCode() {
    return value;
  }
}
