/*
 * Callback interface that receives a StateHolder model through accept.
 */
package unnamed;

	public interface ResultSink
	{
		public abstract void accept(StateHolder model);
	}
