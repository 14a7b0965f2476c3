package unnamed;

public abstract interface StatusSource extends Marked
{
}
