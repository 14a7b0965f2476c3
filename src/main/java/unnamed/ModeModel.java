package unnamed;

/**
 * A model holding a multiplexing mode, read and written by ModeParameter.
 */
public interface ModeModel
{
    MuxMode getMode();

    void setMode(MuxMode mode);
}
