/*
 * Declares a Swing component wrapper that also listens for boolean state. Callers set its mode,
 * alignment, content, model, visibility, title and keyed properties, attach click listeners, and
 * read back the component and its presenter.
 */
package unnamed;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

public interface ComponentBuilder extends BooleanStateListener {

   public JComponent getComponent();

   public void setMode(int mode);

   public void setAlignment(int value);

   public void setContent(JComponent content);

   public void setModel(AlarmSeverity chassis);

   public void setShown(boolean text);

   public void addClickListener(MouseListener listener);

   public void setTitle(String title);

   public void setProperty(SelectionModel2 key, Object value);

   public JComponent getPresenter();

   public ComponentBuilder withDefaults();
}
