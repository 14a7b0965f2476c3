/*
 * Reads the port state and port value attributes through a stream controller and copies them into
 * the panel. Rows 0 to 3 fill four mode entries and rows 5 and 6 fill two type entries, then all
 * four arrays go to the panel setters and fireChanged is called. Start, stop, priority and
 * suppression calls are passed to the same controller, while readiness comes from the attached
 * data model.
 */
package unnamed;

public final class ProtectionConfigPanel extends PanelBase {


   private PortDataSource model;

   /**
    * A slot keeps its last read value, or DISABLED, when its row is missing or fails to read.
    */
   private PortState[] modes = new PortState[]{
      PortState.DISABLED,
      PortState.DISABLED,
      PortState.DISABLED,
      PortState.DISABLED
   };
   private long[] modeValues = new long[]{0L, 0L, 0L, 0L};
   private PortState[] types = new PortState[]{
      PortState.DISABLED,
      PortState.DISABLED,
      PortState.DISABLED,
      PortState.DISABLED
   };
   private long[] typeValues = new long[]{0L, 0L};
   private StreamController stream = null;


   public ProtectionConfigPanel(Described big, TableRegistry ctx, NodeSource targetid, PortDataSource model) {
      super(big);
      this.model = model;
      this.attach((Attachable) this.model);
      // Registers readStates as the controller's callback and requests only the port state and
      // port value attributes.
      this.stream = new StreamController(ctx, targetid, new NamedItem2[]{Attributes.PORT_STATE, Attributes.PORT_VALUE}, new Callback() {
         public final void run() {
            ProtectionConfigPanel.this.readStates();
         }
      });
   }

   public final boolean isReady() {
      return this.model.isReady();
   }

   // the controller takes the priority kept by the panel, not the argument
   public final void onTrigger(int newPriority) {
      this.stream.setPriority(this.interval);
   }

   public final void onInit() {
   }


   public final void setSuppressed(boolean compact) {

      this.stream.compact = compact;
   }

   public final void start() {
      this.stream.start();
   }

   public final void stop() {
      this.stream.stop();
   }

   private void readStates() {
      if (!this.stream.isRunning()) {
         return;
      }
      // Row j maps to slot i = j + 1. For j 0 to 3, modes[j] and modeValues[j] are filled and j =
      // 4 is skipped. j = 5 and 6 give i 6 and 7, which fill types[0] and typeValues[0], then
      // types[1] and typeValues[1].
      for (int j = 0; j < this.stream.getCount(); j++) {
         int i = j + 1;
         if (i < 5) {
            // An IllegalArgumentException while reading a row leaves the previous entry in place
            // instead of ending the loop.
            try {
               this.modes[i - 1] = this.readMode(j);
            } catch (IllegalArgumentException iae) {
            }
            try {
               this.modeValues[i - 1] = this.readModeValue(j);
            } catch (IllegalArgumentException iae) {
            }
         } else if (i == 6 || i == 7) {
            try {
               this.types[i - 6] = this.readMode(j);
            } catch (IllegalArgumentException iae) {
            }
            try {
               this.typeValues[i - 6] = this.readModeValue(j);
            } catch (IllegalArgumentException iae) {
            }
         }
      }
      this.applyValues();
   }

   private int readModeValue(int index) {
      // The number is narrowed to int before it is stored in a long slot.
      return ((Number) this.stream.getItem(index, Attributes.PORT_VALUE)).intValue();
   }

   private PortState readMode(int index) {
      return PortState.fromValue(((Number) this.stream.getItem(index, Attributes.PORT_STATE)).intValue());
   }

   private void applyValues() {
      this.setModes(this.modes);
      this.setModeValues(this.modeValues);
      this.setTypes(this.types);
      this.setTypeValues(this.typeValues);
      this.updateDisplay();
      this.fireChanged();
   }

}
