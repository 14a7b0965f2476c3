package unnamed;

/** The common equipment of a section, as a card's common equipment (CommonEquipment) takes it. */
public interface SectionCommonEquipment extends ChangeListener4
{
}
