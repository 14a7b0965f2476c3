/*
 * Declares what a data binder offers: a title, accepting a value, validity, editability, reset and
 * update with a change listener.
 */
package unnamed;

public interface DataBinder {
    String getTitle3();
    
    void accept(Object p0);
    
    boolean isValid();
    
    boolean isEditable();
    
    void reset();
    
    void update(Object p0, DataChangeListener p1);
}
