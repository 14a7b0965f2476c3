/*
 * Plain Swing panel that can be registered as an EventSink but ignores every record, status,
 * start, stop and reset event.
 */
package unnamed;

public final class ControlPanel2 extends javax.swing.JPanel implements EventSink {
    public ControlPanel2() {
        super();
    }

    @Override
    public final void onRecordEvent(RecordEvent n) {
    }

    @Override
    public final void onStatusEvent(ViewRegistry n) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onReset() {
    }
}
