package unnamed;

/**
 * Something shown as a text with an icon (a status, a message).
 */
public interface Describable extends Base {

    String getDescription();

    javax.swing.Icon getIcon();
}
