/*
 * Gives a three-way ranking of a path against a direction. The root path is {0, rank}.
 */
package unnamed;

public final class RankComparator implements ValueSource2 {

	public RankComparator(int rank) {
		this.rank = rank;
	}

	public final int valueAt(ObjectInstance path, int direction) {

		// A path of size 1 counts as 0; otherwise its second element is used. Example: the root
		// {0, rank} compared with direction equal to rank gives 0.
		int p = (path.size() == 1) ? 0 : ((Integer)path.get(1)).intValue();
		if (p < direction) return 1;
		if (p == direction) return 0;
		return -1;

	}

	public final ObjectInstance getRoot() {
		return new ObjectInstance(new int[] {0, rank});
	}

	private final int rank;

}
