/*
 * Exposes a number cut from a byte field of another value: it copies length bytes starting at
 * offset from the source's ByteBlock and decodes them into an ExactNumber. A ChangeNotifier
 * watching the source reruns refresh, which stores the decoded number while the source is enabled
 * and clears it otherwise. Listeners registered through itemAdded, itemRemoved and itemChanged
 * therefore follow the source. The enabled and visible states come straight from the source.
 */
package unnamed;

import java.math.BigInteger;

public class SlicedValue implements ValueFilter {
    private final ValueFilter source;
    private final ChangeNotifier observable;
    /**
     * offset and length mark the slice; the source's byte array must hold at least offset + length
     * bytes.
     */
    private final int offset;
    private final int length;

    public SlicedValue(ValueFilter source, int offset, int length)
    {
        this.source = source;
        this.offset = offset;
        this.length = length;
        // The notifier must exist before the first refresh below, because refresh writes to it.
        this.observable = new ChangeNotifier(source, new Callback() {

            public final void run() {
                refresh();
            }
        });
        // Primes the notifier with the source's current state.
        refresh();
    }

    public SlicedValue(ValueFilter source, ColumnInfo column) {
        // The column's cached index becomes the offset, and its id becomes the length.
        this(source, column.getCachedIndex(), column.getId());
    }

    private void refresh() {
        if (source.isEnabled())
        {
            observable.setValue(decodeValue((ByteBlock)source.getValue()));
            return;
        } else
        {
            observable.clear();
            return;
        }
    }

    public final Object getValue() {
        if (isEnabled())
        {
            // Each call decodes again and pushes the result into the notifier, so reads also keep
            // the notifier current.
            Object obj = decodeValue((ByteBlock)source.getValue());
            observable.setValue(obj);
            return obj;
        } else
        {
            return null;
        }
    }

    private Object decodeValue(ByteBlock octets) {
        byte bytes[] = octets.bytes;
        // This check runs only when assertions are enabled; without it, a short array makes
        // arraycopy throw IndexOutOfBoundsException.
        assert bytes.length >= offset + length : (new StringBuffer()).append(bytes.length).append(" < ").append(offset + length).toString();
        byte target[] = new byte[length];
        System.arraycopy(bytes, offset, target, 0, length);
        // Eight bytes are read as a signed big-endian two's-complement long, so eight 0xFF bytes
        // give -1. Other lengths go through ByteFormatter.toNumber.
        if (length == 8)
        {
            BigInteger b = new BigInteger(target);
            return new ExactNumber(b.longValue());
        } else
        {
            return new ExactNumber(ByteFormatter.toNumber(target));
        }
    }

    public final boolean isEnabled()
    {
        return source.isEnabled();
    }

    public final boolean accepts(Object o)
    {
        throw new UnsupportedOperationException();
    }

    public final void itemAdded(Callback callback)
    {
        observable.addListener(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        observable.removeListener(callback);
    }

    public final void itemChanged(Callback callback)
    {
        observable.addChangeListener(callback);
    }

    public final boolean isActive()
    {
        return observable.isActive();
    }

    public final boolean isVisible()
    {
        return source.isVisible();
    }
}
