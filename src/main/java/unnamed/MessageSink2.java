/*
 * Callback that receives either a text message or a MessageSink of items to show.
 */
package unnamed;

public interface MessageSink2 {
	void showMessage(String message);
	void showItems(MessageSink items);
}
