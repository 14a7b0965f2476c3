package unnamed;

public abstract interface StatusListener extends Marked
{
}
