/*
 * Builds a Host from a status-monitor provider and G826Metrics, both created from the same session
 * and connector, and exposes the Host's panel.
 */
package unnamed;

import javax.swing.JPanel;

public final class PanelHolder implements Displayable {
  
  private final Host content;
  
  public PanelHolder(TableRegistry connector, ModuleNode session) {
    G826Metrics tab2=new G826Metrics(session, connector);
    this.content=new Host(connector, session, new PortDescriptor[]{ new StatusMonitorProvider(session, connector), tab2}, true);
  }
  
  public final JPanel getPanel() {
    return this.content.panel;
  }
}
