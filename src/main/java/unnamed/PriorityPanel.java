package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel responsible for configuring the priority settings.
 */
public
class PriorityPanel
    extends ConfigPanelBase
    implements ActionListener
{

/**
 * Creates a {@link PriorityPanel}.
 */
public
PriorityPanel()
{
    // Builds all components before any model is bound. The panel stays disabled until the three
    // models report loaded.
    buildUi();
}


/**
 * Overridden to identify the settings used.
 */
public final
ModelIdentifier[]
getModelIdentifiers()
{
    // Returns the shared static array in the order mode, DiffServ, 802.1p.
    return settings;
}


/**
 * Overridden to bind the view to its models.
 */
public final
void
onStatusEvent( ViewRegistry p )
{
    // Each view is cast to the type this panel expects, so the view registered under each
    // identifier must be of that type. Binding happens before registration, so the model fields
    // are set before model events can reach onModelChanged.
    bindModels(
        (PriorityPanel2)p.findView( diffServSetting ),
        (PriorityPanel2)p.findView( dot1pSetting ),
        (PortComboPresenter)p.findView( modeSetting ) );
    bind( p );
}

private
void
bindModels(
    PriorityPanel2 diffServ,
    PriorityPanel2 dot1p,
    PortComboPresenter priorityCombo)
{
    // All three views must be found. The fields are assigned only after this check.
    Checks.requireNonNull( diffServ, dot1p, priorityCombo );

    diffServModel = diffServ;
    dot1pModel = dot1p;
    modeModel = priorityCombo;
}


/**
 * Overridden to ensure that edits in progress are committed.
 */
public final
void
onReset()
{
    // Edits in progress are committed first so the table resets and the base reset act on the
    // committed values.
    visibilityGroup.commitEditing();

    dot1pTable.stopEditing();
    diffServTable.stopEditing();

    super.onReset();
}


/**
 * Overridden to update the enabled state of the panel. Also responsible for
 * enabling/disabling the table editors.
 *
 * @param   isEnabled true if the panel is allowed to be enabled, false
 *          otherwise.
 */
public final
void
setEnabled
    (
    boolean isEnabled
    )
{
    // The enable flag drives the group's visibility and both tables' editors together.
    super.setEnabled( isEnabled );
    visibilityGroup.setVisible( isEnabled );

    dot1pTable.setEnabled( isEnabled );
    diffServTable.setEnabled( isEnabled );
}


/**
 * Enables or disables the panel correctly based on the state of the underlying
 * models.
 */
private
void
updateEnabledState()
{
    // The panel is usable only when all three models have loaded. One unloaded model disables the
    // whole group and both tables.
    boolean enabled = dot1pModel.isLoaded()
        && diffServModel.isLoaded()
        && modeModel.isLoaded()
    ;

    visibilityGroup.setEnabled( enabled );
    dot1pTable.setEnabled( enabled );
    diffServTable.setEnabled( enabled );

    // Visibility depends on the selected mode, which is read from the mode model. So it is
    // recomputed only once every model is loaded.
    if( enabled )
    {
        updateVisibility();
    }
}


/**
 * Updates the visibility of the various components based on the current
 * priority mode.
 */
private
void
updateVisibility()
{
    // The cast requires every item in the mode combo model to be a PriorityMode.
    PriorityMode mode = (PriorityMode)(modeModel.getComboModel().
        getSelectedItem());


    boolean dot1p = false;
    boolean diffServ = false;

    // Mapping of mode to tables shown: PORT_DEFAULT and NO_PRIORITY show neither; IEEE_802_1P
    // shows 802.1p only; DIFFSERV shows DiffServ only; any other mode shows both.
    if( mode == PriorityMode.PORT_DEFAULT
        || mode == PriorityMode.NO_PRIORITY )
    {
        // neither priority table applies to these modes
        dot1p = false;
        diffServ = false;
    }
    else if( mode == PriorityMode.IEEE_802_1P )
    {
        // only the 802.1p table applies
        dot1p = true;
        diffServ = false;
    }
    else
    {
        // DiffServ shows only its own table; any other mode shows both
        dot1p = mode != PriorityMode.DIFFSERV;
        diffServ = true;
    }

    // Each table is shown or hidden together with its label and its defaults button.
    dot1pTable.panel.setVisible( dot1p );
    dot1pTableLabel.setVisible( dot1p );
    dot1pDefaultsButton.setVisible( dot1p );

    diffServTable.panel.setVisible( diffServ );
    diffServTableLabel.setVisible( diffServ );
    diffServDefaultsButton.setVisible( diffServ );
}


/**
 * Responsible for updating all of the UI components based on the given
 * view that changed.
 *
 * @param   sender  The sender of the change; either of the two priority table
 *                  models or the mode combo box model.
 * @param   e   Describes the change.
 */
public final
void
onModelChanged
    (
    ItemChangeListener  sender,
    ChangeEvent3        e
    )
{
    // Recomputed on every change, whichever model sent it, because enablement depends on all three
    // being loaded.
    updateEnabledState();

    if( sender == modeModel )
    {
        // the mode changed, so now update the displayed mode
        refreshModeCombo();
    }
    else if( sender == diffServModel )
    {
        // the diffserv priority table changed
        refreshDiffServTable();
    }
    else if( sender == dot1pModel )
    {
        // the dot1p priority table changed
        refreshDot1pTable();
    }
    else
    {
        // Only the three bound models are expected as senders. With assertions off, any other
        // sender is ignored after the enabled state is updated.
        assert( false ) : "Unknown model";
    }
}

/**
 * Updates the data & enabled state of the priority mode combo box.
 */
private
void
refreshModeCombo()
{
    // Until the mode model loads, the combo keeps whatever model it had.
    if( modeModel.isLoaded() )
    {
        priorityModeCombo.setModel( modeModel.getComboModel() );
    }
}

/**
 * Initializes the 802.1p priority table.
 */
private
void
refreshDot1pTable()
{
    // Nothing happens until the model has loaded.
    if( dot1pModel.isLoaded() )
    {
        // if the model has changed its table values, we will need to
        //  fix the table editors
        if( dot1pTable == null ||
            !dot1pTable.hasModel( dot1pModel.getTableModel() ) )
        {
            // Editors are rebound only when the table shows a different table model. Otherwise the
            // existing binding is kept and only refreshed.
            dot1pTable.bind(
                dot1pModel,
                dot1pModel.getSelectionModel(),
                dot1pModel.getTableModel(),
                dot1pModel );
        }

        // now, update the table model
        dot1pTable.fitDefaultColumns();
    }
}

/**
 * Initializes the DiffServ priority table.
 */
private
void
refreshDiffServTable()
{
    // Nothing happens until the model has loaded. The editors are rebound only when the table
    // model itself has changed.
    if( diffServModel.isLoaded() )
    {
        // if the model has changed its table values, we will need to
        //  fix the table editors
        if( diffServTable == null
            || !diffServTable.hasModel(diffServModel.getTableModel()) )
        {
            diffServTable.bind(
                diffServModel,
                diffServModel.getSelectionModel(),
                diffServModel.getTableModel(),
                diffServModel );
        }

        // now, update the table model
        diffServTable.fitDefaultColumns();
    }
}

/**
 * Initializes the UI components to their default state.
 */
private
void
buildUi()
{
    // One sizer is shared by every labelled control and both table panels.
    ButtonSizer sizer = new ButtonSizer();

    // Members of this group are enabled or disabled together by updateEnabledState.
    visibilityGroup.addComponent( priorityModeCombo );
    visibilityGroup.addComponent( priorityModeLabel );
    visibilityGroup.addComponent( diffServTableLabel );
    visibilityGroup.addComponent( diffServDefaultsButton );
    visibilityGroup.addComponent( dot1pTableLabel );
    visibilityGroup.addComponent( dot1pDefaultsButton );

    // this group is not usable until its components' models are loaded
    visibilityGroup.setEnabled( false );

    priorityModeCombo.setFont( AppStyles.getControlFont() );
    priorityModeCombo.setName( "priorityModelCombo" );

    priorityModeLabel.setText( "Priority Mode:" );
    sizer.setMnemonic( priorityModeLabel, 77 );
    // Ties the label's mnemonic to the combo, so the mnemonic moves focus to the combo.
    priorityModeLabel.setLabelFor( priorityModeCombo );

    dot1pTableLabel.setText( "802.1p Priority Table" );
    sizer.setMnemonic( dot1pTableLabel, 56 );

    dot1pDefaultsButton.setText( "Set Defaults" );
    sizer.setMnemonic( dot1pDefaultsButton, 84 );
    // Both defaults buttons share this panel as listener. actionPerformed tells them apart by
    // event source.
    dot1pDefaultsButton.addActionListener( this );

    diffServTableLabel.setText( "DiffServ Priority Table" );
    sizer.setMnemonic( diffServTableLabel, 86 );

    diffServDefaultsButton.setText( "Set Defaults" );
    sizer.setMnemonic( diffServDefaultsButton, 85 );
    diffServDefaultsButton.addActionListener( this );

    // set up the tables
    dot1pTable = new AutoFillPanel( dot1pTableLabel, sizer );
    // Each defaults button sits inside the table panel created for it.
    dot1pTable.setExtraComponent( dot1pDefaultsButton );

    diffServTable = new AutoFillPanel( diffServTableLabel, sizer );
    diffServTable.setExtraComponent( diffServDefaultsButton );

    // create the tables' panel
    tablesPanel.setLayout( new FormLayout() );

    // The 802.1p label and table occupy grid columns 0 to 1, and DiffServ occupies columns 2 to 3.
    // In both, the label is in row 0 and the table in row 1.
    tablesPanel.add(
        dot1pTableLabel,
        new GridBagSpec(
            0, 0,
            2, 1,
            1.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets( 12, 12, 6, 12 ),
            0, 0 ) );

    // Vertical weight 1.0 lets the table take the spare height, while its label row has weight 0.
    tablesPanel.add(
        dot1pTable.panel,
        new GridBagSpec(
            0, 1,
            2, 1,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL,
            new Insets( 6, 12, 0, 12 ),
            0, 0 ) );

    tablesPanel.add(
        diffServTableLabel,
        new GridBagSpec(
            2, 0,
            2, 1,
            1.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets( 12, 12, 6, 12 ),
            0, 0 ) );

    tablesPanel.add(
        diffServTable.panel,
        new GridBagSpec(
            2, 1,
            2, 1,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL,
            new Insets( 6, 12, 0, 12 ),
            0, 0 ) );


    // set up the panel itself
    setLayout( new FormLayout() );

    // Row 0 holds the mode label and combo. Row 1 holds the tables panel spanning both columns and
    // filling both directions.
    add(
        priorityModeLabel,
        new GridBagSpec(
            0, 0,
            1, 1,
            0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets( 0, 0, 0, 12 ),
            0, 0 ) );

    add(
        priorityModeCombo,
        new GridBagSpec(
            1, 0,
            1, 1,
            0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets( 0, 0, 0, 12 ),
            0, 0 ) );


    add(
        tablesPanel,
        new GridBagSpec(
            0, 1,
            2, 1,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            new Insets( 0, 0, 0, 12 ),
            0, 0 ) );
}


/**
 * Overridden to implement the actions of the small "set defaults" button next
 * to the tables.
 *
 * @param   e   The event.
 */
public
void
actionPerformed
    (
    ActionEvent e
    )
{
    // Events from any source other than the two defaults buttons are ignored.
    PriorityPanel2 defaultsFor = null;

    if( e.getSource() == dot1pDefaultsButton )
    {
        defaultsFor = dot1pModel;
    }
    else if( e.getSource() == diffServDefaultsButton )
    {
        defaultsFor = diffServModel;
    }
    else
    {
        return;
    }

    // Defaults are applied through the model of the button's own table.
    defaultsFor.applyChanges();
}

// This panel has three models.

// One model, represented by the first ModelIdentifier, holds the priority mode.
// One model has the data for the DiffServ priority table.
// The final model has the data for the 802.1p priority table.
private final static ModelIdentifier modeSetting =
    new ModelIdentifier( Keys.SPEED_EDITOR, NetworkRole.PRIMARY );
/**
 * All three identifiers use PRIMARY scope.
 */
private final static ModelIdentifier diffServSetting =
    new ModelIdentifier( Keys.VLAN_PRIORITY_PANEL, NetworkRole.PRIMARY );
private final static ModelIdentifier dot1pSetting =
    new ModelIdentifier( Keys.PORT_MODE_PRIORITY_PANEL, NetworkRole.PRIMARY );

/**
 * onStatusEvent looks up each view by these same identifiers.
 */
private final static ModelIdentifier[] settings = new ModelIdentifier[] {
    modeSetting, diffServSetting, dot1pSetting };

// the models behind the panel
private PortComboPresenter modeModel = null;
/**
 * These stay null until onStatusEvent binds them, so any model-dependent method called earlier
 * fails.
 */
private PriorityPanel2 diffServModel = null;
private PriorityPanel2 dot1pModel = null;

// enables & disables the following components as a group
private final ValidityGroup visibilityGroup = new ValidityGroup();

// a combo box for selecting the priority mode
private JComboBox priorityModeCombo = new JComboBox();
private final
JLabel
priorityModeLabel = new JLabel();

// labels for the tables
private final
JLabel
diffServTableLabel = new JLabel();

// table "set default" buttons
private final
JButton
diffServDefaultsButton = new JButton();

private final
JLabel
dot1pTableLabel = new JLabel();

private final
JButton
dot1pDefaultsButton = new JButton();

// panel that actually holds both tables
private JPanel tablesPanel = new JPanel();

/**
 * Assigned in buildUi, which the constructor calls before anything else.
 */
private
AutoFillPanel
dot1pTable;

private
AutoFillPanel
diffServTable;

}

// end of PriorityPanel.java
