/*
 * Wraps a JLabel that shows a value source's current value through a format. While the source is
 * disabled, the label shows a ... placeholder in the Unavailable style colour.
 */
package unnamed;

import java.awt.Color;
import java.text.Format;

import javax.swing.JLabel;

public final class ValueLabel {

   public final JLabel label;
   private final VisibilityTracker tracker;
   private final Format format;


   public ValueLabel(ValueFilter source) {
      this((String)null);
      // The private constructor has already put the label in the placeholder state before binding.
      this.bind(source);
   }

   private ValueLabel(String tooltip) {
      // Uses a PassThroughFormat and no tooltip.
      this(new PassThroughFormat(), tooltip);
   }

   private ValueLabel(Format format, String toolTip) {
      this.label = new JLabel();
      this.tracker = new VisibilityTracker();
      this.format = format;
      this.label.setName("label");
      this.label.setToolTipText(toolTip);
      this.reset();
   }

   private void bind(final ValueFilter source) {
      this.tracker.attach(source, this.label, new Callback() {
         public final void run() {
            // The callback checks isEnabled on every run, so the label falls back to the
            // placeholder whenever the source becomes disabled.
            if(!source.isEnabled()) {
               ValueLabel.this.reset();
            } else {
               ValueLabel.this.label.setForeground(Color.BLACK);
               ValueLabel.this.label.setText(ValueLabel.this.format.format(source.getValue()));
            }

         }
      });
   }

   private void reset() {

      label.setForeground(AppStyles.getColor("Unavailable"));
      label.setText("...");

   }
}
