package unnamed;

/**
 * The common equipment of a regenerator, as a card's common equipment (CommonEquipment) takes
 * it.
 */
public interface RegeneratorCommonEquipment extends ChangeListener4
{
}
