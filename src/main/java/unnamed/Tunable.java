package unnamed;

// Marker interface
public interface Tunable extends Marked {
}
