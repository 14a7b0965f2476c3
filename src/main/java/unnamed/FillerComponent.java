package unnamed;

/**
 * Takes up the space left in a row (a Spacer).
 */
public class FillerComponent extends Spacer
{
}
