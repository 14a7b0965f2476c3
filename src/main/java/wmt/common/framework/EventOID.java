package wmt.common.framework;

import java.util.Arrays;
import java.util.StringTokenizer;

public class EventOID implements Cloneable, Comparable
{
	public static final String INU_PREFIX = "7.3";
	public static final String INU_TERMINAL_PREFIX = INU_PREFIX + ".1.1";
	public static final String INU_NCC_PREFIX = INU_PREFIX + ".1.2";
	public static final String INU_RAC_PREFIX = INU_PREFIX + ".1.3";
	public static final String INU_DAC_PREFIX = INU_PREFIX + ".1.4";
	public static final String INU_AUX_PREFIX = INU_PREFIX + ".1.5";

	public static final String IDU_PREFIX = "7.4";
	public static final String IDU_TERMINAL_PREFIX = IDU_PREFIX + ".1.1";
	public static final String IDU_NCC_PREFIX = IDU_PREFIX + ".1.2";
	public static final String IDU_RAC_PREFIX = IDU_PREFIX + ".1.3";
	public static final String IDU_DAC_PREFIX = IDU_PREFIX + ".1.4";
	public static final String IDU_AUX_PREFIX = IDU_PREFIX + ".1.5";

	public static final String ES_SUFFIX = ".1.7";
	public static final String GE_SUFFIX = ".1.12";

	public static String makePrefix( boolean idu, String productSuffix )
	{
		return idu ? "7.4"+productSuffix : "7.3"+productSuffix;
	}
	// The int[] is always stored; the dot string is kept when given
	// and otherwise built lazily on first request.
	private final int[]	_intArray;
	private String		_dotString = null;
	// The parent is computed once, on first request.
	private EventOID	_parent = null;		// Parent EventOID.
	private boolean		_parentDetermined = false;	// After we determine parent, we don't need to again.


	/**
	 * StringTokenizer skips empty tokens, so "7..3" gives ints 7,3 while getDotString still
	 * returns "7..3". A token that is not an integer throws NumberFormatException.
	 */
	public EventOID( String name )
	{
		_dotString = name;
		_intArray = convertDotStringToArray( name );
	}

	/**
	 * The array is kept without copying, so later changes by the caller show in this OID.
	 */
	public EventOID( int[] intArray )
	{
		_intArray = intArray;
	}

	/** Turn a bytearray into intArray. */
	public EventOID( byte[] byteArray )
	{
		_intArray = new int[byteArray.length];
		for ( int i = 0; i < byteArray.length; i++ )
		{
			// Bytes are sign-extended, so a byte above 127 becomes negative; 0x81 gives -127.
			_intArray[i] = byteArray[i];
		}
	}

	private String convertIntsToDotString( int[] ints )
	{
		StringBuffer sb = new StringBuffer();
		int i;
		int lastInt = ints.length-1;
		for ( i = 0; i < ints.length; i++ )
		{
			sb.append( ints[i] );
			if ( i < lastInt )
				sb.append( "." );
		}
		return sb.toString();
	}

	public String getDotString()
	{
		if ( _dotString == null )
			_dotString = convertIntsToDotString( _intArray );
		return _dotString;
	}

	/**
	 * Drops the last element: 7.3.1 gives 7.3. With one element or none, the parent is null. The
	 * result is cached even when null.
	 */
	public EventOID getParent()
	{
		if ( ! _parentDetermined )
		{
			_parent = null;
			int newSize = _intArray.length - 1;
			if ( newSize > 0 )
			{
				int[] newArray = new int[newSize];
				System.arraycopy( _intArray, 0, newArray, 0, newSize );
				_parent = new EventOID( newArray );
			}
			_parentDetermined = true;
		}
		return _parent;
	}

	public String toString()
	{
		return "EventOID[" + getDotString() + "]";
	}

	public boolean equals( Object o )
	{
		if ( this == o )
			return true;
		if ( o == null || getClass() != o.getClass() )
			return false;

		final EventOID eventOID = (EventOID)o;

		if ( ! Arrays.equals( _intArray, eventOID._intArray ) )
			return false;

		return true;
	}

	/**
	 * Equal arrays give equal hashes. The order of elements is ignored, so 1.2 and 2.1 both hash
	 * to 69. The sum may wrap on overflow.
	 */
	public int hashCode()
	{
		int intsSum = 0;
		int len = _intArray.length;
		for ( int i = 0; i < len; i++ )
			intsSum += _intArray[i];
		return 23 * intsSum;		// some prime number times.
	}

	// OK, using compareTo should guarantee uniqueness, as the
	// int[] is used directly in the comparison.
	public int compareTo( Object o )
	{
		if ( ! (o instanceof EventOID) )
		{
			throw new ClassCastException();
		}

		int[] myInts = _intArray;
		int[] hisInts = (( EventOID ) o)._intArray;

		if ( myInts == null || hisInts == null )
		{
			throw new ClassCastException();
		}

		// compare each list element, until we find one that doesn't match
		int numElements = Math.min( myInts.length, hisInts.length );
		for ( int i = 0; i < numElements; i++ )
		{
			if ( myInts[i] < hisInts[i] )
				return -1;
			if ( myInts[i] > hisInts[i] )
				return 1;
			// elements equal.
		}

		// all elements are equal, until we ran out of ints in one.
		// Fewer elements are defined to be less.
		if ( myInts.length < hisInts.length )
			return -1;

		if ( myInts.length > hisInts.length )
			return 1;

		return 0;
	}

	/**
	 * Returns a new EventOID backed by the same int array.
	 */
	public Object clone()
	{
		return new EventOID( _intArray );
	}

	private int[] convertDotStringToArray( String str )
	{
		final StringTokenizer stringTokenizer = new StringTokenizer( str, "." );
		final int[] resultInts = new int[stringTokenizer.countTokens()];
		int tokenNum = 0;
		while ( stringTokenizer.hasMoreTokens() )
		{
			final String resultStr = stringTokenizer.nextToken();
			final Integer resultInt;
			try
			{
				resultInt = new Integer( resultStr );
			}
			catch ( java.lang.NumberFormatException e )
			{
				// Non-integer!  Can't be an EventOID!
				throw e;
			}
			resultInts[tokenNum++] = resultInt;
		}
		return resultInts;
	}

	/**
	 * Comma-separated form: 7,3,1 for 7.3.1.
	 */
	public String getIntsList()
	{
		StringBuffer result = new StringBuffer();
		for ( int i = 0; i < _intArray.length; i++ )
		{
			result.append( _intArray[i] );
			if ( i < _intArray.length - 1 )
				result.append( "," );
		}
		return result.toString();
	}
}
