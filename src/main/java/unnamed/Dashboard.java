/*
 * Connects a view to an Engine. While the view is started, the engine's event source calls back
 * into refresh, and commands pass straight through to the engine.
 */
package unnamed;

public final class Dashboard extends ViewLifecycleAdapter {
  
  private final Engine model;
  private final Callback listener;
  
  public Dashboard(Described host, Connector connector, ModuleNode session) {
    super(host);
    model=new Engine(connector, session);
    listener=new Callback() {
      public final void run() {
        Dashboard.notifyChanged(Dashboard.this);
      }
    };
  }
  
  public final void onStart() {
    model.events.addListener(listener);
    super.onStart();
  }
  
  public final void onPause() {
    // Removing the listener on pause stops refreshes until onStart adds it again.
    model.events.removeListener(listener);
    super.onPause();
  }
  
  public final void dispatch(Command command) {
    model.dispatch(command);
  }
  
  public static void notifyChanged(Dashboard view) {
    view.refresh();
  }
}
