package unnamed;

/** The common equipment of the node, as a card's common equipment (CommonEquipment) takes it. */
public interface NodeCommonEquipment extends ChangeListener4
{
}
