/*
 * Wraps a Set by handing it to the CollectionWrapper constructor while declaring the Set
 * interface.
 */
package unnamed;

import java.util.Set;

public abstract class AbstractSetDecorator extends CollectionWrapper implements Set {

    public AbstractSetDecorator(Set set) {
        super(set);
    }

}
