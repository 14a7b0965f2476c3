package unnamed;

import java.util.NoSuchElementException;

/**
 * 空のコレクションのiteratorの不変実装。
 */
public final class EmptyIterators {
	
	/**
	 * 要素を持たない {@link Navigable} です。
	 */
	public final static Navigable EMPTY_ITERATOR = new Navigable() {
		/**
		 * 要素が無いので常に false を返します。
		 */
		@Override
		public boolean hasNext() {
			return false;
		}
		/**
		 * @throws NoSuchElementException 常に吐く例外
		 */
		@Override
		public Object next() {
			// next throws NoSuchElementException but remove throws IllegalStateException, as for
			// any iterator where next has not yet returned an element.
			throw new NoSuchElementException( "Iterator contains no elements");
		}
		/**
		 * @throws IllegalStateException 常に吐く例外
		 */
		@Override
		public void remove() {
			throw new IllegalStateException( "Iterator contains no elements");
		}
	};
	
	static {
		new EmptyListIterator();
	}
	
	/// 要素を持たない {@link EntryCursor} です。
	public final static EntryCursor EMPTY_ORDERED_ITERATOR = new EmptyRangeIterator();
	
	/**
	 * 要素を持たない {@link Refreshable} です。
	 */
	public final static Refreshable EMPTY_SIMPLE_ITERATOR = new EmptyIteratorBase();
	
	public final static CompositeListener EMPTY_MAP_ENTRY_LIST_ITERATOR = new EmptyFinalIterator();
	
	/**
	 * current is final, so no subclass can make this iterator yield an element. Shared by
	 * EMPTY_SIMPLE_ITERATOR and EmptyFinalIterator.
	 */
	static class EmptyIteratorBase extends EmptyIteratorRoot implements Refreshable, Navigable {
		/// Creates an empty iterator whose {@link #current()} always throws.
		public EmptyIteratorBase() {
		}
		/**
		 * 常に例外を吐くメソッドです。
		 * 
		 * @throws IllegalStateException 常に吐く例外
		 */
		@Override
		public final Object current() {
			throw new IllegalStateException( "Iterator contains no elements");
		}
	}
	
	/**
	 * {@link CompositeListener} としても使える空のiteratorです。
	 */
	static final class EmptyFinalIterator extends EmptyIteratorBase implements CompositeListener, Navigable {
		public EmptyFinalIterator() {
			// no operation
		}
	}
	
	/**
	 * 要素を持たない {@link ListCursor} です。
	 */
	static final class EmptyListIterator extends EmptyIteratorRoot implements ListCursor {
		public EmptyListIterator() {
		}
		/// @return false しか返しません。
		@Override
		public final boolean hasPrevious() {
			return false;
		}
		/**
		 * @throws NoSuchElementException 常に吐く例外
		 */
		@Override
		public final Object previous() {
			throw new NoSuchElementException( "Iterator contains no elements");
		}
		/**
		 * 要素が無いので常に0を返します。
		 * 
		 * @return zero (0).
		 */
		@Override
		public final int nextIndex() {
			// 0 and -1 are the ListIterator indices for a cursor at the start of an empty list.
			return 0;
		}
		/**
		 * 要素が無いので常に-1を返します。
		 * 
		 * @return minus one (-1).
		 */
		@Override
		public final int previousIndex() {
			return -1;
		}
		/**
		 * @param o これは使用されません。
		 * @throws UnsupportedOperationException
		 */
		@Override
		public final void add( Object o) {
			// add is unsupported because the list cannot grow. set throws IllegalStateException
			// because no element was ever returned.
			throw new UnsupportedOperationException( "add() not supported for empty Iterator");
		}
		/**
		 * @throws IllegalStateException 常に吐く例外
		 */
		@Override
		public final void set( Object o) {
			throw new IllegalStateException( "Iterator contains no elements");
		}
	}
	
	/**
	 * 要素を持たない {@link EntryCursor} です。
	 */
	static final class EmptyRangeIterator extends EmptyIteratorRoot implements EntryCursor, Navigable {
		public EmptyRangeIterator() {
		}
	}
}
