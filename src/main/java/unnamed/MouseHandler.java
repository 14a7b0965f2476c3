/*
 * Callback that receives a configuration marker, a mouse event and a bimap together.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface MouseHandler {

    void onMouse(ConfigMarker configMarker, MouseEvent mouseEvent, BiMap biMap);

}
