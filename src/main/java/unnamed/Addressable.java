package unnamed;

public interface Addressable extends Setting {
}
