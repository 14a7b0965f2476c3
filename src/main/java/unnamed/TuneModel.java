package unnamed;

/** A module's data block as a polled panel reads it (RadioPanel): null until first read. */
public interface TuneModel extends ChangeListener4
{
    BlockModel getModel();
}
