/*
 * Shows one scaled sensor value. start sends a request for the sensor's divisor, keyed by the id
 * that getSensorId derives from the described name. Answers reach dataListener on the event
 * thread; a good one stores the divisor, rebuilds the formats and, when active is set, drops the
 * state listener and starts the poller. Each poll calls updateValue, which divides the raw
 * SENSOR_VALUE by the divisor and notifies only on a change. Any failure unsubscribes and starts a
 * one-second timer whose tick reconnects while running is set. stop clears that flag, stops the
 * timer, closes the subscription and stops polling.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import wmt.common.sensormodels.DoubleValueInterface;

public class SensorReading extends BaseComponent implements DoubleValueInterface, ValueListener3, Resettable {

  private SessionPacket subscription = null;
  private TerminalConnection dataService = null;
  private MessageSink request = new MessageSink();
  private final ResponseCallback dataListener =
      new ResponseCallback() {
        public void onResponse(ValueEvent e) {
          // An answer that arrives with no open subscription, or from a different one, counts as a
          // failure and schedules a retry.
          if (subscription == null || !subscription.equals(e.getSource())) {
            restartTimer();
          } else {
            // Index 0 carries the divisor; any other index schedules a retry.
            switch (e.index) {
              case 0:
                {
                  MessageSink results2 = subscription.takeFromPool();
                  // An empty or refused result goes to `listener` and leaves the divisor unchanged.
                  if (results2.isEmpty() || results2.isError()) {
                    addErrors(ErrorMessages.describeTransactionProblems(results2));
                    return;
                  }
                  Object[] data2 = results2.toArray();
                  CircuitDetails divisorData = (CircuitDetails) data2[0];
                  divisor = divisorData.value;
                  updateFormats();
                  if (active) disconnect();
                  break;
                }
              default:
                {
                  restartTimer();
                }
            }
          }
        }
      };

  /**
   * Hands each answer of the divisor's request to dataListener on the event thread, the thread
   * that starts and stops the reading, so an answer never runs while a start or a stop does. An
   * answer already queued on the event thread when stop runs is still taken; a later one is
   * dropped, as the stop closes the subscription it answers.
   */
  private final ResponseCallback answerOnEventThread =
      new ResponseCallback() {
        public void onResponse(final ValueEvent e) {
          SwingUtilities.invokeLater(
              new Runnable() {
                public void run() {
                  dataListener.onResponse(e);
                }
              });
        }
      };

  /**
   * Starts at 0, so a first reading of 0 raises no change notice.
   */
  private double value = 0;
  private final DecimalFormat valueFormat = new DecimalFormat();
  private final DecimalFormat percentFormat = new DecimalFormat();
  private NodeSource context;

  private int sensorId = 0;
  private int divisor = 1;
  private ChannelGroup poller = null;
  private Timer refreshTimer = null;
  private boolean running = false;

  public SensorReading(Context ctx, Connector connector, NodeSource context) {
    super(ctx);
    this.context = context;
    this.sensorId = getSensorId();
    updateFormats();
    poller =
        new ChannelGroup(
            connector,
            context,
            new NamedItem2[] {Attributes.SENSOR_VALUE},
            new ObjectInstance(this.sensorId),
            new Callback() {
              public void run() {
                updateValue();
              }
            });
    // A Swing timer ticks on the event thread every second; retryConnect stops it on each tick, so
    // each restartTimer yields one reconnect attempt.
    this.refreshTimer =
        new Timer(
            1000,
            new ActionListener() {
              public void actionPerformed(ActionEvent ev) {
                retryConnect();
              }
            });
  }

  public final DecimalFormat getDecimalFormat() {
    return valueFormat;
  }

  public final double getValue() {
    return this.value;
  }

  public final void onTrigger(int sensorIndex) {
    poller.setInterval(interval);
  }

  public final void onDisconnect() {}

  public final void setPolled(boolean polled) {
    this.poller.batched = polled;
  }

  private int getSensorId() {
    // The name is interned so that the == checks below match the string literals; several names
    // share an id, such as Rsl and NccTemperature.
    String name = String.valueOf(described.describe()).intern();
    if (name == "Rsl") return 1;
    else if (name == "PaTemp") return 2;
    else if (name == "IfTemp") return 3;
    else if (name == "ForwardPower") return 4;
    else if (name == "-48VSupply") return 5;
    else if (name == "AtpcTxPower") return 6;
    else if (name == "RxTemp") return 7;
    else if (name == "If1Agc") return 8;
    else if (name == "If2Agc") return 9;
    else if (name == "CableAgc") return 10;
    else if (name == "RxGain") return 11;
    else if (name == "Snr") return 12;
    else if (name == "AtpcFadeMargin") return 13;
    else if (name == "NccTemperature") return 1;
    else if (name == "Ncc-48VSupply") return 4;
    else if (name == "MasterEnergy") return 27;
    else if (name == "SlaveEnergy") return 28;
    else if (name == "CrossPoleDiscrimination") return 29;
    // With assertions off, an unknown name falls through to id 0.
    assert (false) : ": cannot handle sensor - " + name;

    return 0;
  }

  public final void start() {
    running = true;
    connect();
  }

  private void connect() {
    dataService = PowerSource.getInstance().getDataService();
    if (dataService != null) {
      // Removing first keeps a single registration across repeated connects.
      dataService.removeListener(this);
      dataService.addListener(this);
      request =
          new MessageSink(
              new CircuitDetails(
                  ContextSpec.of(ProtectionContext.fromIdentifiable(context.getNodeProvider()), true),
                  Attributes.SENSOR_ID,
                  this.sensorId));

      try {
        // Answers go through answerOnEventThread; a send that throws is handled the same way as a
        // missing service.
        subscription = dataService.sendRequest(answerOnEventThread, null, request, QueryOptions.of(Protocol.DEFAULT));
      } catch (Exception e) {
        restartTimer();
        return;
      }
    } else {
      // cannot find service
      restartTimer();
    }
  }

  private void disconnect() {
    if (dataService != null) {
      dataService.removeListener(this);
    }
    this.poller.startAll();
  }

  public final void stop() {
    running = false;
    this.refreshTimer.stop();
    unsubscribe();
    this.poller.stopAll();
  }

  private void unsubscribe() {
    try {
      // Errors while closing are ignored so that stop and restartTimer still carry on.
      if (subscription != null && dataService != null) {
        dataService.removeListener(this);
        TerminalConnection.closeResponse(subscription);
      }
    } catch (Exception e) {
    }
  }

  // format
  private void updateFormats() {
    assert (this.divisor > 0);
    // Shows one decimal for each digit of the divisor beyond the first: 1 gives #0, 10 gives #0.0,
    // and 1000 gives #0.000.
    String pattern = "#0";
    String divisorString = "" + this.divisor;
    if (divisorString.length() > 1) {
      pattern = "#0.0";
      for (int i = 2; i < divisorString.length(); i++) pattern = pattern + "0";
    }
    valueFormat.applyPattern(pattern);
    percentFormat.applyPattern("#0.00");
    // The percent format scales by 100, so 0.1234 prints as 12.34.
    percentFormat.setMultiplier(100);
  }

  private synchronized void restartTimer() {
    unsubscribe();
    this.refreshTimer.start();
  }

  private synchronized void retryConnect() {
    this.refreshTimer.stop();
    if (running) connect();
  }

  /**
   * Any state event from the data service drops the subscription and schedules a reconnect.
   */
  public final synchronized void onEvent(StateEvent e) {
    this.restartTimer();
  }

  public final void updateValue() {
    if (!poller.allReady()) return;
    // A zero divisor yields positive infinity instead of dividing; a raw 253 with divisor 10 gives
    // 25.3.
    double newValue =
        (this.divisor > 0 || this.divisor < 0)
            ? (((Number) poller.getValue(Attributes.SENSOR_VALUE)).doubleValue() / this.divisor)
            : Double.POSITIVE_INFINITY;

    // updateState runs on every complete poll, even when the value is unchanged.
    updateState();
    // Because the test uses < and >, equal values and a NaN never count as a change.
    if ((this.value < newValue) || (this.value > newValue)) {
      this.value = newValue;
      notifyChanged();
    }
  }
}
