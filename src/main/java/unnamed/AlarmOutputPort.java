package unnamed;

/**
 * The output (relay) port a radio card's alarm output drives, as the card's alarm output
 * (AlarmOutput) takes it.
 */
public interface AlarmOutputPort extends ChangeListener4
{
}
