/*
 * When run, reads the owning chart panel's input value, applies it to that panel, then refreshes
 * it.
 */
package unnamed;

public final class ChartPanelCallback implements Callback {

  private final ChartPanel owner;

  public ChartPanelCallback(ChartPanel moi) {
    owner = moi;
  }

  public final void run() {
    Double value = ChartPanel.getInput(owner).getValue();
    ChartPanel.applyValue(owner, value);
    ChartPanel.refresh(owner);
  }

}
