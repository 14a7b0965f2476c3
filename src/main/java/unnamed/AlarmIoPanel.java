/*
 * Builds a form with a port-layout selector above two editable tables, one for alarm inputs and
 * one for relay outputs, each fed by a row source that the Engine creates from the registry and
 * parent node. Changing the port selection refreshes both tables. Each table is shown only while
 * its source is enabled and has at least one row. Small factory methods build the columns, each
 * fixing the header text, the attribute, any choice list and the width, and getPanel hands out the
 * assembled panel.
 */
package unnamed;

import javax.swing.JPanel;

/**
 * Panel to configure alarm inputs and outputs (relays).
 */
public final class AlarmIoPanel implements Displayable {
	
	/**
	 * Root container filled in the constructor; the trackers created in bindVisibility and
	 * bindRefresh are attached to it as well.
	 */
	private final BasePanel panel;
	
	public AlarmIoPanel(TableRegistry registry, ModuleNode parent) {
		
		this.panel = new BasePanel();
		
		// One Engine supplies the port choices, the current port selection and both row sources,
		// so the header and both tables work on its shared state.
		Engine engine = new Engine(registry, parent);
		SelectionPanel header = new SelectionPanel(Messages.get("PORT_LAYOUT"), engine.portChoices, engine.portSelection);

		RowSource monitorTableConfig = engine.inputSource;
		RowSource relayTableConfig = engine.outputSource;
		
		// The input table gets a severity column and active-condition choices HIGH and LOW; the
		// output table has no severity column and offers ENERGIZED and DE_ENERGIZED instead.
		final IoTableSection inputTable = buildInputs(monitorTableConfig);
		final IoTableSection outputTable = buildOutputs(relayTableConfig);
		
		bindRefresh(engine, inputTable, outputTable);
		bindVisibility(engine, inputTable, outputTable);
		
		panel.setLayout(new FormLayout());
		panel.add(header.panel, new GridBagBuilder(0, 0).setInsetsValues(12, 12, 0, 12).constraints);
		panel.add(inputTable.component, new GridBagBuilder(0, 1).setInsetsValues(12, 12, 12, 12).fillHorizontal().weightX().constraints);
		panel.add(outputTable.component, new GridBagBuilder(0, 2).setInsetsValues(12, 12, 12, 12).fillHorizontal().weightX().constraints);
		// The Spacer in row 3 sits below the two tables and takes the leftover space.
		panel.add(new Spacer(), new GridBagBuilder(0, 3).fillHorizontalWeighted().constraints);
        
	}
	
	private void bindVisibility(final Engine engine, final IoTableSection inputTable, final IoTableSection outputTable) {
		
		new VisibilityTracker().attach(engine.inputSource, panel, new Callback() {
			
			public final void run() {
				
				// A table stays hidden when its source is disabled or has zero rows, so a port
				// layout without inputs shows no empty Inputs table.
				boolean visible = engine.inputSource.isEnabled() && engine.inputSource.getRowCount() > 0;
				inputTable.component.setVisible(visible);
				
			}
			
		});
		
		new VisibilityTracker().attach(engine.outputSource, panel, new Callback() {
			
			public final void run() {
				
				boolean visible = engine.outputSource.isEnabled() && engine.outputSource.getRowCount() > 0;
				outputTable.component.setVisible(visible);
				
			}
			
		});
		
	}
	
	private void bindRefresh(final Engine engine, final IoTableSection inputTable, final IoTableSection outputTable) {
		
		// This tracker follows the port selection rather than a table source; each change makes
		// both tables refresh, while their visibility is left to the trackers from bindVisibility.
		new VisibilityTracker().attach(engine.portSelection, panel, new Callback() {
			
			public final void run() {
				inputTable.refresh();
				outputTable.refresh();
			}
			
		});
		
	}
	
	private IoTableSection buildInputs(RowSource source) {
		
		IoTableSection table;
		table = new IoTableSection("Inputs", source);
		table.addColumn(buildRelayInputField());
		table.addColumn(buildInputNameField());
		table.addColumn(buildSeverityField());
		table.addColumn(buildActiveConditionField(new Object[] { AlarmPriority.HIGH, AlarmPriority.LOW}));
		table.addColumn(buildConditionField());

		return table;
		
	}
	
	private IoTableSection buildOutputs(RowSource source) {
		
		IoTableSection table = new IoTableSection("Outputs", source);
		table.addColumn(buildRelayOutputField());
		table.addColumn(buildOutputNameField());
		table.addColumn(buildActiveConditionField(new Object[] { AlarmIoCondition.ENERGIZED, AlarmIoCondition.DE_ENERGIZED}));
		table.addColumn(buildConditionField());
		
		return table;
		
	}
	
	private static RendererEditorColumn buildSeverityField() {
		
		RendererEditorColumn field = new RendererEditorColumn(
				Messages.get("ALARM_IO_SEVERITY"),
                 Attributes.SEVERITY,
                 new Object[] { 
						AlarmSeverity.warning, 
						AlarmSeverity.minor, 
						AlarmSeverity.major, 
                 		AlarmSeverity.critical});
		
		// Width 0 here, unlike the 80 to 120 given to the other fixed columns.
		field.setWidth(0, false);
		
		return field;
		
	}
	
	private static TextColumn buildInputNameField() {
		
		TextColumn input;
		// Input names pass 32 where output names pass 20; both name columns are editable (true)
		// and get width 100 with true as the second width argument.
		input = new TextColumn(
				Messages.get("ALARM_IO_NAME"),
                Attributes.NAME, 
                true, 
                32);
		
		input.setWidth(100, true);
		
		return input;
		
	}
	
	private static TextColumn buildOutputNameField() {
		
		TextColumn name;
		name = new TextColumn(
				Messages.get("ALARM_IO_NAME"), 
				Attributes.NAME, 
				true, 
				20);
		
		name.setWidth(100, true);
		return name;
		
	}
	
	private static TextColumn buildRelayInputField() {
		
		// Read-only column keyed by ChoiceCatalog.KEY_PRIMARY; the output table uses KEY_SECONDARY
		// in the same place.
		TextColumn relay = new TextColumn(
				Messages.get("ALARM_IO_RELAY_INPUT"),
                ChoiceCatalog.KEY_PRIMARY, 
                false);
		
		relay.setWidth(80, false);

		return relay;
		
	}
	
	private TextColumn buildRelayOutputField() {
		
		TextColumn output;
		output = new TextColumn(
				Messages.get("ALARM_IO_RELAY_OUTPUT"), 
				ChoiceCatalog.KEY_SECONDARY, 
				false)
		{};
		
        output.setWidth(80, false);
	
		return output;
		
	}
	
	private static TextColumn buildConditionField() {
		
		TextColumn input;
		input = new TextColumn(
				Messages.get("ALARM_IO_CURRENT_CONDITION"), 
				Attributes.CURRENT_CONDITION, false);
		
		input.setWidth(120, false);
		input.setCellFont(AppStyles.getDialogFont());
	
		return input;
		
	}
	
	/**
	 * Shared by both tables: the caller passes the choice list, so inputs offer priorities and
	 * outputs offer relay conditions under the same header and attribute.
	 */
	private static RendererEditorColumn buildActiveConditionField(Object[] options) {
		
		RendererEditorColumn category;
		category = new RendererEditorColumn(
				Messages.get("ALARM_IO_ACTIVE_CONDITION"),
                Attributes.ACTIVE_CONDITION, 
                options);
		
		category.setWidth(120, false);
	
		return category;
		
	}
	
	public final JPanel getPanel() {
		
		return panel;
		
	}
	
}
