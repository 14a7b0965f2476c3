package unnamed;

// Marker interface
public interface Selectable3 extends Marked, Base {
}
