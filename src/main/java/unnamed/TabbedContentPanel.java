/*
 * Rebuilds its single content area from a factory whenever a status event arrives, using one model
 * view, or two when dual is set. Before the old content is dropped, its component tree is walked
 * alongside the new one. Wherever both hold a tabbed pane with the same tab titles, the old
 * selected tab is applied to the new pane. A reset stops any table cell editing in the content,
 * and enabling or disabling the panel also applies to the content area.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * A panel that builds its content from the given panel factory. When the
 * content is replaced, the selected tabs of the old content are carried
 * over to the new content.
 */
public final class TabbedContentPanel extends ConfigPanelBase
{
    /**
     * Looked up in onStatusEvent for the component model; secondaryTab is only looked up when dual
     * is set.
     */
    private final ModelIdentifier primaryTab = new ModelIdentifier( Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    private final ModelIdentifier secondaryTab = new ModelIdentifier( Keys.SELECTABLE, NetworkRole.LOCAL_ONLY);
    private final BasePanel contentPanel = new BasePanel( new java.awt.BorderLayout());
    private final DisplayableFactory source;
    private final boolean dual;

    public TabbedContentPanel( DisplayableFactory source, boolean dual)
    {
        this.source = source;
        this.dual = dual;
        AppStyles.applyPanelBorder(contentPanel);
        setLayout( new FormLayout());
        add( contentPanel, new GridBagBuilder( 0, 0).fillHorizontalWeighted().constraints);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        // The identifiers returned match the views that onStatusEvent looks up: both when dual is
        // set, the primary one alone otherwise.
        if( dual)
            return( new ModelIdentifier[] { primaryTab, secondaryTab});
        return( new ModelIdentifier[] { primaryTab});
    }

    public final void onStatusEvent( ViewRegistry container)
    {
        ComponentModel sourceTree;
        Selectable secondary;
        if( dual)
        {
            sourceTree = (ComponentModel)container.findView( primaryTab);
            secondary = (Selectable)container.findView( secondaryTab);
        }
        else
        {
            sourceTree = (ComponentModel)container.findView( primaryTab);
            secondary = null;
        }

        showFor( sourceTree, secondary);

        // bind runs only after the new content is in place.
        bind( container);

    }

    private void showFor( ComponentModel sourceTree, Selectable secondary)
    {
        // The mode comes from ModeResolver for the secondary view, which is null in the
        // single-view case.
        Displayable p = source.create( sourceTree.treeModel, ModeResolver.resolve(secondary), secondary);
        // Must run before removeAll, while the old content is still among contentPanel's children
        // to copy state from.
        replaceContents(p);

        contentPanel.removeAll();
        contentPanel.add( p.getPanel(), BorderLayout.CENTER);
        contentPanel.validate();
    }

    private void replaceContents(Displayable p)
    {
        Component[] oldComponents = contentPanel.getComponents();
        JPanel newPanel = p.getPanel();

        for (int i = 0; i < oldComponents.length; i++)
        {
            // Each old child is compared with the root of the new panel; normally that child is
            // the single panel added by the previous showFor.
            copyState(newPanel, oldComponents[i]);
        }
    }

    public final void onReset()
    {
        Component[] components = contentPanel.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            stopEditors( components[i]);
        }
    }

    private void stopEditors(Component c)
    {
        // Children are visited before the component itself, and since a JTable is also a
        // Container, tables nested anywhere are reached.
        if (c instanceof Container)
        {
            Container container = (Container)c;
            Component[] children = container.getComponents();
            for (int i = 0; i < children.length; i++)
            {
                stopEditors( children[i]);
            }
        }
        if (c instanceof JTable)
        {
            JTable table = (JTable)c;
            // stopCellEditing ends the edit and accepts the partly edited value instead of
            // discarding it.
            if( table.getCellEditor() != null)
                table.getCellEditor().stopCellEditing();
        }

    }

    /**
     * Walks both trees in step. Nothing is copied between components of different classes, and a
     * container's children are matched by position only when both containers hold the same number
     * of them.
     */
    private void copyState(Component newPanel, Component oldPanel)
    {
        // simple implementation - traverse all components of the same type and copy them
        if (newPanel.getClass() != oldPanel.getClass())
        {
            return;
        }

        if (sameTabs( newPanel, oldPanel))
            selectTab( (JTabbedPane) newPanel, (JTabbedPane) oldPanel);

        if (newPanel instanceof Container)
        {
            Container coldPanel = (Container)newPanel;
            Container codlPanel = (Container)oldPanel;

            if (coldPanel.getComponentCount() != codlPanel.getComponentCount())
            {
                return;
            }
            for( int i=0; i < codlPanel.getComponentCount(); i++)
                copyState( coldPanel.getComponents()[i], codlPanel.getComponents()[i]);
        }
    }

    private void selectTab( final JTabbedPane newPanel, JTabbedPane oldPanel)
    {
        final int selected = oldPanel.getSelectedIndex();
        // The selection is applied later on the event thread, after the current task, such as
        // showFor, has swapped and validated the content.
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                newPanel.setSelectedIndex( selected);
            }
        });
    }

    private static boolean sameTabs(Component oldPanel, Component newPanel)
    {
        // Tab panes count as the same only with equal tab counts and equal, non-null titles at
        // each index; for example, titles "A","B" against "A","C" fail at index 1.
        if( !(newPanel instanceof JTabbedPane) || !(oldPanel instanceof JTabbedPane))
            return( false);
        JTabbedPane newTab = (JTabbedPane)oldPanel;
        JTabbedPane oldTab = (JTabbedPane)newPanel;
        // compare tabs
        if( newTab.getTabCount() != oldTab.getTabCount())
            return( false);
        String sTitle;
        for( int i=0; i < newTab.getTabCount(); i++)
        {
            sTitle = newTab.getTitleAt( i);
            if( sTitle == null || !sTitle.equals( oldTab.getTitleAt( i)))
                return( false);
        }
        return( true);
    }

    /**
     * Does nothing.
     */
    public final void onModelChanged(ItemChangeListener source, ChangeEvent3 event)
    {
    }

    /**
     * Repaint everything.
     */
    public final void beginUpdate()
    {
        repaint();
    }

    public final void setActive(boolean enabled)
    {
        super.setActive(enabled);
        // The content area follows the panel's enabled state.
        contentPanel.setEnabled(enabled);
    }
}
