package unnamed;

/**
 * The auxiliary data of a node: a value, the state and the name of each auxiliary channel.
 */
public interface AuxSource
{
    int getAuxValue();

    InterfaceType getAuxState(int channel);

    String getAuxName(int index);
}
