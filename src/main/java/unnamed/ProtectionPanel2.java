/*
 * Shows the protection controls for one Protection inside a titled border, next to an area that
 * holds the component of a DataView. showItem sets the title, points the inner ProtectionControls
 * at the protection, and enables the DataView area according to whether the protection can change;
 * hideItem hides the controls and the panel. The inner class holds three buttons whose listeners
 * pass the current protection to the shared ProtectionRegistry to protect, break or swap it. Their
 * enabled state and the swap label are updated each time a non-null protection is set.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class ProtectionPanel2
        extends BasePanel
{
    /**
     * Created once in the constructor and reused for every protection; showItem only changes which
     * protection it points at.
     */
    private final ProtectionControls protectionControls;
    /**
     * Holds the component of the current DataView, which setContent replaces. Its enabled state
     * follows the canChange result of the protection being shown.
     */
    private final BasePanel controlsPanel = new BasePanel();
    private final BasePanel contentPanel = new BasePanel( new BorderLayout() );
    /**
     * The last DataView passed to setContent; repeated calls with it are skipped, and refresh is
     * forwarded to it. It is null until the first call.
     */
    private DataView currentItem;


    /**
     * The controls must exist before buildLayout runs, because buildLayout adds them to
     * contentPanel.
     */
    public ProtectionPanel2( final ProtectionRegistry registry )
    {
        protectionControls = new ProtectionControls( registry );

        buildLayout();
    }


    /**
     * protection must not be null: updateTitle reads its title before setProtection gets a chance
     * to handle null, so null throws NullPointerException.
     */
    public final void showItem( final Protection protection )
    {
        setVisible( true );
        updateTitle( protection );
        protectionControls.setProtection( protection );
        showPanel( protectionControls );
        controlsPanel.setEnabled( protection.canChange() );
    }


    /**
     * The border text is the formatted title and subtitle followed by " - Protection Controls",
     * shown with the icon of the protection's source.
     */
    private void updateTitle( final Protection protection )
    {
        final String title = NamingContext.formatNamed( protection.getTitle(), protection.getSubtitle() );
        final javax.swing.Icon icon = protection.getSource().icon;

        setBorder( new IconTitledBorder( title + " - Protection Controls", icon ) );
    }


    /**
     * Hides the controls and then the panel. The next showItem makes the controls visible again
     * through setProtection.
     */
    public final void hideItem()
    {
        protectionControls.hideControls();
        setVisible( false );
    }


    /**
     * showControls runs first, so contentPanel already holds the controls when it is placed. The
     * content gets 12-pixel top and left insets. The button panel pairs a horizontally weighted
     * spacer with controlsPanel.
     */
    private void buildLayout()
    {
        showControls();
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new FormLayout() );
        final Spacer lowerSpacer = new Spacer();
        buttonPanel.add( lowerSpacer, new GridBagBuilder( 0, 1 ).fillHorizontalWeighted().constraints );
        buttonPanel.add( controlsPanel, new GridBagBuilder( 1, 0 ).constraints );
        this.setLayout( new FormLayout() );
        this.add( contentPanel,
                  GridBagBuilder.create( 1,
                                         0,
                                         1,
                                         1,
                                         0.0,
                                         0.0,
                                         GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.NONE,
                                         new Insets( 12, 12, 0, 0 ) ) );
        this.add( new Spacer(),
                  new GridBagSpec( 1,
                                   0,
                                   1,
                                   1,
                                   0.0,
                                   0.0,
                                   GridBagConstraints.CENTER,
                                   GridBagConstraints.NONE,
                                   new Insets( 0, 0, 0, 0 ),
                                   0,
                                   90 ) );
        this.add( buttonPanel,
                  new GridBagBuilder( 3, 0 ).setInsets( new Insets( 0, 12, 6, 12 ) ).fillHorizontalWeighted().constraints );
    }


    private void showControls()
    {
        controlsPanel.setVisible( true );
        showPanel( protectionControls );
    }


    /**
     * Empties contentPanel first, so only one child sits in the BorderLayout center. revalidate
     * makes Swing lay out the new child, and repaint clears what was drawn before.
     */
    private void showPanel( final ProtectionControls customPanel )
    {
        contentPanel.removeAll();
        contentPanel.add( customPanel, "Center" );
        contentPanel.repaint();
        contentPanel.revalidate();
    }


    /**
     * The identity check makes a repeated call with the same DataView do nothing, and a new item
     * replaces whatever controlsPanel held. A null item while another is set clears currentItem,
     * empties the panel, and then throws NullPointerException at getComponent. A null item while
     * none is set returns early.
     */
    public final void setContent( final DataView item )
    {
        if( item == this.currentItem )
            return;

        this.currentItem = item;

        controlsPanel.removeAll();
        controlsPanel.setLayout( new FormLayout() );
        controlsPanel.add( item.getComponent(), new GridBagBuilder( 0, 0 ).constraints );
        controlsPanel.repaint();
        controlsPanel.revalidate();
    }


    /**
     * Only forwards to the current DataView; with none set, it does nothing.
     */
    public final void refresh()
    {
        if( currentItem != null )
            currentItem.refresh();
    }


    /**
     * Buttons to protect, break protection and swap the sides of a protection.
     */
    private final class ProtectionControls
            extends BasePanel
    {
        private JButton protectButton = new JButton( "Protect..." );
        private JButton breakButton = new JButton( "Break protection" );
        /**
         * The starting label is replaced on every non-null setProtection according to whether the
         * source is eastern.
         */
        private JButton swapButton = new JButton( "Swap Primary and Secondary" );
        private ProtectionRegistry protectionRegistry;
        /**
         * The protection the three listeners act on. Only a non-null setProtection sets it, so
         * after setProtection(null) it still holds the previous protection while the controls are
         * hidden.
         */
        private Protection protection;


        ProtectionControls( final ProtectionRegistry registry )
        {
            protectionRegistry = registry;
            buildControls();
        }


        private void buildControls()
        {
            protectButton.setName( "protectButton" );
            protectButton.setMnemonic( 'p' );
            breakButton.setName( "disprotectButton" );
            breakButton.setMnemonic( 'b' );
            swapButton.setName( "swapButton" );
            swapButton.setMnemonic( 's' );

            // This local JPanel shadows the outer controlsPanel field. It lays out only the three
            // buttons and is added to this ProtectionControls, not to the outer panel.
            final JPanel controlsPanel = new JPanel();
            controlsPanel.setLayout( new FormLayout() );
            controlsPanel.add( protectButton,
                               new GridBagSpec( 0,
                                                1,
                                                1,
                                                1,
                                                0.0,
                                                0.0,
                                                GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets( 0, 0, 0, 6 ),
                                                0,
                                                0 ) );
            controlsPanel.add( breakButton,
                               new GridBagSpec( 1,
                                                1,
                                                1,
                                                1,
                                                0.0,
                                                0.0,
                                                GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets( 0, 0, 0, 0 ),
                                                0,
                                                0 ) );
            controlsPanel.add( swapButton,
                               new GridBagSpec( 0,
                                                2,
                                                2,
                                                1,
                                                0.0,
                                                0.0,
                                                GridBagConstraints.NORTHWEST,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets( 6, 0, 6, 0 ),
                                                0,
                                                0 ) );

            this.setLayout( new FormLayout() );
            this.add( controlsPanel,
                      new GridBagSpec( 1,
                                       0,
                                       1,
                                       1,
                                       0.0,
                                       0.0,
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH,
                                       new Insets( 0, 0, 0, 0 ),
                                       0,
                                       0 ) );

            // Each listener reads the protection field when clicked, not when the listener is
            // created, so the same three listeners serve every protection set later.
            breakButton.addActionListener( new ActionListener()
            {
                public final void actionPerformed( final ActionEvent e )
                {
                    protectionRegistry.breakProtection( protection );
                }
            } );

            protectButton.addActionListener( new ActionListener()
            {
                public final void actionPerformed( final ActionEvent e )
                {
                    protectionRegistry.protect( protection );
                }
            } );

            swapButton.addActionListener( new ActionListener()
            {
                public final void actionPerformed( final ActionEvent e )
                {
                    protectionRegistry.swap( protection );
                }
            } );
        }


        public final void hideControls()
        {
            setVisible( false );
        }


        /**
         * A null protection hides the buttons and leaves the stored protection as it was.
         * Otherwise, break and swap are enabled only when the protection can change, and protect
         * only when the registry allows it. The swap label reads "Swap East and West" for an
         * eastern source and "Swap Primary and Secondary" otherwise.
         */
        public final void setProtection( final Protection protection )
        {
            if( protection == null )
            {
                this.setVisible( false );
                return;
            }
            this.protection = protection;
            setVisible( true );
            breakButton.setEnabled( protection.canChange() );
            protectButton.setEnabled( protectionRegistry.canProtect( protection ) );
            swapButton.setEnabled( protection.canChange() );
            swapButton.setText( protection.getSource().isEastern()

                                ? "Swap East and West"
                                : "Swap Primary and Secondary" );
        }
    }
}
