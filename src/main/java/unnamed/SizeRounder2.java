/*
 * Zooms a SampleRange about a cursor, scaling its size by 1 + zoomDelta while keeping the cursor
 * at the same relative place inside the range.
 */
package unnamed;

public final class SizeRounder2
{
	public static SampleRange computeAdjustedPosition(SampleRange event, int cursor, float zoomDelta)
	{
		// Example: position 100, size 200, cursor 150 and delta 0.5 give ratio 0.25, scaled size
		// 300 and new position 75; the second value passed on is the end, 75 + 300 = 375.
		float cursorRatio = (float)(cursor - event.position) / event.getSize();
		float scaledSize = event.getSize() * (1f + zoomDelta);
		float floatPosition = cursor - scaledSize * cursorRatio;
		int newPosition = Math.round(floatPosition);
		float floatLen = newPosition + scaledSize;
		// Rounds the end down when shrinking and up when growing.
		int round = roundDirectional(zoomDelta < 0f, floatLen);
		return new SampleRange(newPosition, round);
	}

	private static int roundDirectional(boolean roundDown, float value)
	{
		if (roundDown)
			return (int)Math.floor(value);
		else
			return (int)Math.ceil(value);
	}
}
