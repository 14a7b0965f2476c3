/*
 * Implements LicenseState with no behaviour: the setters ignore their input, and most queries
 * return zero, false or null. The two exceptions are getDefaultSize, fixed at 400, and
 * isPortEnabled, true for any port, so callers see every port enabled but none licensed or
 * supported.
 */
package unnamed;

public final class NullPortState extends BaseForm implements LicenseState
{
	public NullPortState(Described find)
	{
		super(find);
	}

	public final void setValue(int value)
	{ }

	public final int getValue()
	{
		return 0;
	}

	public final boolean supports(int kind, int count)
	{
		return false;
	}

	public final void setLimit(int kind, int limit)
	{ }

	public final int getDefaultSize()
	{
		return 400;
	}

	public final boolean isPortEnabled(int portIndex)
	{
		return true;
	}

	public final int getCount(int kind)
	{
		return 0;
	}

	public final String getLabel(int index)
	{
		return null;
	}

	public final int getCountValue(int kind)
	{
		// Delegates to getCount, so it also gives 0 for any kind.
		return getCount(kind);
	}

	public final boolean isSupported()
	{
		return false;
	}

	public final int getMaximum()
	{
		return 0;
	}

	public final String getErrorText(int row)
	{
		return null;
	}

	public final boolean isLicensed()
	{
		return false;
	}

	public final boolean isLicensedAt(int row)
	{
		return false;
	}

	public final int getRequested(int row)
	{
		return 0;
	}

	public final void setRequested(int row, int mbps)
	{ }

	public final int getConfigured(int row)
	{
		return 0;
	}

	public final boolean covers(int row, int port)
	{
		return false;
	}
}
