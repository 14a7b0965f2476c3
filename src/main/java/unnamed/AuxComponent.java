/*
 * A ChannelTask that is also an AuxSource in type only: the constructor hands every argument to
 * ChannelTask, and each of the three AuxSource queries throws IllegalArgumentException, so no
 * caller ever receives a value from them.
 */
package unnamed;

public final class AuxComponent extends ChannelTask implements AuxSource {

	public AuxComponent(final String name, final Bus bus,  final PhysicalComponent meta,  final ProcessFactory factory,  final Coupling gate) {
		super(name, bus, meta, factory, gate);
	}

	@Override
	public int getAuxValue() {
		throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
	}

	@Override
	public InterfaceType getAuxState(int channel) {
		throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }
				
	@Override
	public String getAuxName(final int index) {
		throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");

	}

}
