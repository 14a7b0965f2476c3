/*
 * Builds a search form with a name field, starts-with and contains modes, a component combo box
 * and a status line. Editing the text, switching the mode or picking a component sends the command
 * "Search field updated" to the listener. The up, down and enter keys send "UP", "DOWN" and
 * "SELECT". matches tests one candidate against the current settings, and updateStatus shows how
 * many candidates passed.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Search panel for filtering tributary circuits by name and by component.
 */
public class ComponentSearchPanel extends JPanel
{
    private JLabel searchLabel = new JLabel();
    private BoundedTextField searchField = new BoundedTextField();
    private JRadioButton startsWithButton = new JRadioButton();
    private JRadioButton containsButton = new JRadioButton();
    private JComboBox componentCombo = new JComboBox();
    private final JLabel statusLabel = new JLabel();
    private final JLabel componentLabel = new JLabel();
    
    // Receives the search and navigation commands fired by this panel.
    private ActionListener listener;
    /**
     * Every child component is added to this group, so setEnabled can show or hide all of them
     * together.
     */
    private ValidityGroup validityGroup = new ValidityGroup();

    public ComponentSearchPanel(ActionListener listener)
    {
        validityGroup.addComponent(searchLabel);
        validityGroup.addComponent(searchField);
        validityGroup.addComponent(containsButton);
        validityGroup.addComponent(startsWithButton);
        validityGroup.addComponent(componentCombo);
        validityGroup.addComponent(componentLabel);
        validityGroup.addComponent(statusLabel);
        this.listener = listener;

        searchLabel.setText("Search by Name:");
        searchLabel.setDisplayedMnemonic('N');
        searchLabel.setLabelFor(searchField);

        // Search text is capped at 32 characters.
        searchField.setMaxLength(32);
        searchField.addValueListener(new ChangeListener5()
            {
                public final void onChange(ChangeEvent4 tfce) {
                    fireAction("Search field updated");
                }
            });
        searchField.popupVisible = true;
        searchField.addKeyListener(new KeyListener()
            {
                public final void keyPressed(KeyEvent evt) {}

                // Commands fire on key release. Key press and key typed are ignored, and other
                // keys send nothing.
                public final void keyReleased(KeyEvent evt)
                {
                    if (evt.getKeyCode() == KeyEvent.VK_UP) {
                        fireAction("UP");
                    }
                    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                        fireAction("DOWN");
                    }
                    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                        fireAction("SELECT");
                    }
                }

                public final void keyTyped(KeyEvent evt) {}
            });
            
        startsWithButton.setText("starts with");
        startsWithButton.setMnemonic('s');
        containsButton.setText("contains");
        containsButton.setMnemonic('o');
        // Starts-with is the default mode. The ButtonGroup below makes the two modes exclusive.
        startsWithButton.setSelected(true);
        
        componentLabel.setText("For Component:");
        componentLabel.setLabelFor(componentCombo);
        componentLabel.setDisplayedMnemonic('m');
        
        // One shared listener, so a mode switch or a component pick re-runs the search just as
        // typing does.
        ActionListener action = new ActionListener()
            {
                public final void actionPerformed(ActionEvent evt) {
                    fireAction("Search field updated");
                }
            };
        startsWithButton.addActionListener(action);
        containsButton.addActionListener(action);
        componentCombo.addActionListener(action);
        componentCombo.setFont(AppStyles.getControlFont());
        statusLabel.setFont(AppStyles.getControlFont());
        
        ButtonGroup group = new ButtonGroup();
        group.add(containsButton);
        group.add(startsWithButton);
        
        containsButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        startsWithButton.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        setLayout(new FormLayout());
        add(searchLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(searchField, new GridBagSpec(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
        add(startsWithButton, new GridBagSpec(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(containsButton, new GridBagSpec(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        
        // Second row: component filter.
        add(componentLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 12), 0, 0));
        add(componentCombo, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

        // The status label sits on its own third row and spans the four columns used by the first
        // row.
        add(statusLabel, new GridBagSpec(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
    }
    
    /**
     * Populates the "for component" combo box.
     */
    public final void setComponents(String[] data) {
        // Orders the names alphabetically.
        Arrays.sort(data, new Comparator() {
            // Arrays.sort on objects is stable, so equal names keep their input order. The
            // caller's array is sorted in place.
            public final int compare(Object o1, Object o2) {
                // Two non-String elements count as equal.
                if (!(o1 instanceof String) && !(o2 instanceof String)) {
                    return 0;
                }
                if (!(o1 instanceof String)) {
                    // Non-String elements sort before every String.
                    return -1;
                }
                if (!(o2 instanceof String)) {
                    return 1;
                }
                String s1 = (String) o1;
                String s2 = (String) o2;
                // Whole names are compared, so "ab" sorts before "ca". An empty name sorts first.
                return s1.compareTo(s2);
            } });

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The placeholder always takes index 0. matches reads a selected index of 0 as "no
        // component filter".
        model.addElement("Any component");
        for (int n = 0; n < data.length; ++n) {
            model.addElement(data[n]);
        }
        componentCombo.setModel(model);
    }

    /**
     * Splits needle on spaces only and needs every token to occur somewhere in haystack, in any
     * order. Tokens match as plain substrings, so "12" matches "112". A needle with no tokens
     * returns true.
     */
    private static boolean containsAllTokens(String needle, String haystack)
    {
        StringTokenizer tokenizer = new StringTokenizer(needle, " ");
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            if (haystack.indexOf(token) == -1)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Tells whether the candidate name and its component ids pass the current filters.
     */
    public final boolean matches(String candidate, String[] uniqueIDs) {
        assert candidate != null;
        // Both sides are lowercased and trimmed, so "  East" starts-with matches "eastern".
        String normalizedCandidate = normalize(candidate);
        String normalizedNeedle = normalize(searchField.getText());
        // An empty search text passes every name, so only the component filter applies.
        boolean haventEnteredSearchText = normalizedNeedle.length() < 1;

        // Component filter: any selection other than the placeholder needs the selected item to
        // appear among the candidate's uniqueIDs, using equals.
        if (componentCombo.getSelectedIndex() != 0 && !Arrays.asList(uniqueIDs).contains(componentCombo.getSelectedItem())) {
            return false;
        }
        
        // Starts-with mode compares the whole needle as a prefix. For example, "east 12" matches
        // "east 12a" but not "link 12 east".
        if (isStartsWith()) {
            if (!haventEnteredSearchText && !normalizedCandidate.startsWith(normalizedNeedle)) {
                return false;
            }
            return true;
        }
        // Contains mode. For example, "east 12" matches "link 12 east", because each token appears
        // somewhere.
        if (!haventEnteredSearchText && !containsAllTokens(normalizedNeedle, normalizedCandidate)) {
            return false;
        }
        return true;
    }

    private void fireAction(String message)
    {
        // The message becomes the event's action command and this panel is its source. The
        // listener from the constructor must not be null.
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, message));
    }

    private static String normalize(String candidate)
    {
        return candidate.toLowerCase().trim();
    }


    private boolean isStartsWith()
    {
        return startsWithButton.isSelected();
    }

    /**
     * Uses the filter icon and an "N of M" text only while fewer candidates match than exist. For
     * example, 3 and 10 gives "Filtered list showing 3 of 10 tributary circuits.", while 10 and 10
     * gives "List showing all 10 tributary circuits."
     */
    public final void updateStatus(int matchingFilter, int totalFilterable) {
        if (matchingFilter < totalFilterable) {
            statusLabel.setIcon(IconLoader.FILTER.getIcon(this));
            statusLabel.setText(new StringBuffer().append("Filtered list showing ").append(matchingFilter).append(" of ").append(totalFilterable).append(" tributary circuits.").toString());
        }
        else {
            statusLabel.setIcon(IconLoader.FILTER.getIcon(this, true));
            statusLabel.setText(new StringBuffer().append("List showing all ").append(totalFilterable).append(" tributary circuits.").toString());
        }
    }
    
    public void setEnabled(boolean yesNo) {
        super.setEnabled(yesNo);
        
        // Enabling or disabling the panel also passes the flag to the group's setVisible, which
        // covers every child added in the constructor.
        validityGroup.setVisible(yesNo);
    }
}
