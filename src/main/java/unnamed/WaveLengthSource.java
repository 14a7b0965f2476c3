package unnamed;

/**
 * What the ODU of a radio link offers: all four edges of each band reported
 * ({@link #isVisible2()}), its band fixed ({@link #isLocked()}), and the Tx band and spacing
 * chosen from the module's table ({@link #isSelectable()}).
 */
public interface WaveLengthSource extends DataBinder, ChangeListener4
{
    boolean isVisible2();

    boolean isLocked();

    boolean isSelectable();
}
