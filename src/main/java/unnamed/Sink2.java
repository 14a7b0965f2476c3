package unnamed;

/** Маркерное расширение {@link Base}. */
public interface Sink2 extends Base {
	
}
