/*
 * Lays out a form for picking a tributary mode and type, with a bus-type help label and a warning
 * label. update pulls the combo models and the selected circuit from a ComboBoxSource, then
 * adjusts visibility, icons and text. The mode pair hides when there is at most one mode, and the
 * bus-type and warning labels appear only while a circuit is selected.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;

/**
 * Panel for choosing a tributary mode and type, showing the required bus type.
 */
public final class TributaryConfigPanel extends BasePanel
{

   private final JLabel modeLabel = new JLabel();
   private final JLabel tributariesLabel = new JLabel();
   private final NumericComboBox modeCombo = new NumericComboBox();
   private final NumericComboBox typeCombo = new NumericComboBox();
   private final HelpLinkLabel busTypePanel = new HelpLinkLabel(null, "ConfEditCircuits");
   private final JLabel warningLabel = new JLabel();

   private final StatusLabel typeRenderer = new StatusLabel();

   public TributaryConfigPanel()
   {
      // The type combo's renderer shows a transparent icon by default and a separate icon for
      // entries failing with BUS_INCOMPATIBILITY.
      typeRenderer.defaultIcon = IconLoader.load(this, "transparent24.gif");
      typeRenderer.addIcon(FailureType.BUS_INCOMPATIBILITY,
         IconLoader.load(this, "incompatible_circuit_type.gif"));
      // Each label names its combo through setLabelFor, so pressing its mnemonic key moves focus
      // to that combo.
      modeLabel.setDisplayedMnemonic('M');
      modeLabel.setLabelFor(modeCombo);
      modeLabel.setText("Mode:");
      tributariesLabel.setDisplayedMnemonic('R');
      tributariesLabel.setLabelFor(typeCombo);
      tributariesLabel.setText("Tributaries:");
      modeCombo.setName("TribModeCombo");
      modeCombo.setFont(AppStyles.getControlFont());
      typeCombo.setName("TribTypeCombo");
      typeCombo.setRenderer(typeRenderer);
      busTypePanel.setTexts("Required Bus Type:", "Required Bus Type:");
      warningLabel.setFont(AppStyles.getControlFont());
      warningLabel.setHorizontalTextPosition(JLabel.LEFT);

      setLayout(new FormLayout());
      add(modeLabel, new GridBagSpec(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
      add(modeCombo, new GridBagSpec(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 24), 0, 0));
      add(tributariesLabel, new GridBagSpec(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
      add(typeCombo, new GridBagSpec(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 24), 0, 0));
      add(new Spacer(), new GridBagSpec(3, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 125, 0));
      add(busTypePanel, new GridBagSpec(4, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
      add(warningLabel, new GridBagSpec(5, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
      add(new Spacer(), new GridBagSpec(5, 1, 1, 1, 0, 0, GridBagConstraints.CENTER,
         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 55, 0));
      add(new Spacer(), new GridBagSpec(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
         GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 90, 0));
   }

   public final void update(ComboBoxSource source)
   {
      ComboBoxModel modeModel = source.getSecondaryModel();
      // Swaps a model only when the source hands out a different instance, so repeated updates
      // with the same models leave the combos untouched.
      if (modeCombo.getModel() != modeModel)
      {
         modeCombo.setModel(modeModel);
         // Visibility is recomputed only on a model change: a model with 1 entry hides the mode
         // label and combo, while 2 or more show them.
         boolean multiModeAvailable = modeModel.getSize() > 1;
         modeLabel.setVisible(multiModeAvailable);
         modeCombo.setVisible(multiModeAvailable);
      }

      if (typeCombo.getModel() != source.getPrimaryModel())
      {
         typeCombo.setModel(source.getPrimaryModel());
      }

      // Runs on every update, even when neither model changed, passing the current type selection
      // to StatusLabel.
      StatusLabel.applySelection(typeCombo, typeCombo.getSelectedItem());

      StatSource circuit = source.getSelectedItem();
      // With no selected circuit, both the warning label and the bus-type label are hidden.
      if (circuit == null)
      {
         warningLabel.setVisible(false);
         busTypePanel.setVisible(false);
      } else
      {
         // A source that is not ready adds a warning icon and tooltip; a ready source clears both,
         // so an earlier warning does not linger.
         if (source.isReady())
         {
            warningLabel.setIcon(null);
            warningLabel.setToolTipText(null);
         } else
         {
            warningLabel.setIcon(IconLoader.WARNING.getIcon(this));
            warningLabel.setToolTipText("This setting is incompatible with the terminal bus configuration.");
         }
         // The label text is the circuit's toString, whether or not the warning shows.
         warningLabel.setText(circuit.toString());
         warningLabel.setVisible(true);
         busTypePanel.setVisible(true);
      }
   }
}
