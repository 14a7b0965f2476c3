/*
 * Presents a backing IndexedStore as a list of converted values and refuses removal by index.
 * Nothing is cached, so every read and write goes to the source at call time. Change events arrive
 * through a ChangeNotifier built on the source. Its callback calls rebuild, which only forwards
 * the notification to the callbacks registered through itemAdded, itemRemoved and itemChanged.
 */
package unnamed;

/**
 * Reads pass through converter.decode and writes through converter.encode. Size, capacity and
 * state come straight from the source.
 */
public final class ConvertingList implements IndexedStore {

    private final IndexedStore source;
    private final ChangeNotifier listeners;
    private final Converter converter;

    public ConvertingList(IndexedStore source, Converter converter) {
        this.source = source;
        this.converter = converter;
        this.listeners = new ChangeNotifier(source, new Callback() {
            public final void run() {
                ConvertingList.rebuild(ConvertingList.this);
            }
        });
    }

    private void rebuild() {
        this.listeners.notifyListeners();
    }

    public final Object getItem(int index) {
        try {
            // A decode failure, or a failure in source.getItem, is printed and turned into null. A
            // null result can therefore mean either a null decoded item or a failed read.
            return this.converter.decode(this.source.getItem(index));
        } catch (Exception exception) {
            Exception e = exception;
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike getItem, exceptions from encode are not caught and reach the caller.
     */
    public final boolean trySet(int index, Object value) {
        return this.source.trySet(index, this.converter.encode(value));
    }

    public final void add(Object value) throws ValidationException {
        // Exceptions from encode and the ValidationException from the source both propagate. If
        // encode fails, nothing reaches the source.
        this.source.add(this.converter.encode(value));
    }

    public final void removeAt(int index) {
        // Every call throws, whatever the index.
        throw new UnsupportedOperationException();
    }

    public final int getSize() {
        return this.source.getSize();
    }

    public final int getCapacity() {
        return this.source.getCapacity();
    }

    public final boolean isEnabled() {
        return this.source.isEnabled();
    }

    public final boolean isVisible() {
        return this.source.isVisible();
    }

    /**
     * All three registration methods act on the same ChangeNotifier that the constructor tied to
     * the source.
     */
    public final void itemAdded(Callback callback) {
        this.listeners.addCallback(callback);
    }

    public final void itemRemoved(Callback callback) {
        this.listeners.removeCallback(callback);
    }

    public final void itemChanged(Callback callback) {
        this.listeners.updateCallback(callback);
    }

    public final boolean isActive() {
        return this.listeners.isActive();
    }

    /**
     * Static bridge that lets the anonymous callback in the constructor reach the private rebuild.
     */
    public static void rebuild(ConvertingList list) {
        list.rebuild();
    }
}
