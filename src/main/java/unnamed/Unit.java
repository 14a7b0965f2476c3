package unnamed;

/**
 * Card of type AUXILIARY. It has no traffic ports, so the port methods must not be called.
 */
public class Unit extends TributaryBase implements Listable
{
	public Unit(final String unitName, final Bus obi,
	final ProcessFactory matrixProcessor,final Coupling baseSlot)
	{
		super(unitName, obi, matrixProcessor, baseSlot);
	}

	/**
	 * Not expected to be called; it asserts when assertions are enabled and otherwise delegates to
	 * the base.
	 */
	public final void registerWith(Context3 editRegisters,Displayable2 connectionMap)
	{
		assert(false);
		super.registerWith(editRegisters, connectionMap);
	}

	public final CardType getCardType(){
		return(CardType.AUXILIARY);
	}

    //	AUXILIARY line card does not have traffic ports
	public final int getPortCount(){
		assert(false);
		return(0);
	}

    //	AUXILIARY line card does not have traffic ports
	public final InterfaceType getPortId(
		int portIndex)
	{
		assert(false);
		return(null);
	}

    //	AUXILIARY line card does not have traffic ports
	public final String getPortLabel(
		int portIndex)
	{
		assert(false);
		return(null);
	}

}
