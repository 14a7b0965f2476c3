/*
 * Shows a separate frame with three radio buttons that resize a given window to 800x600, 880x660
 * or 1024x768. showFor builds a new dialog for the window and displays its frame. Choosing a
 * button, or pressing Apply, calls applySize, which resizes the window to the selected option.
 * Close hides and disposes the frame. Each call to showFor creates its own frame, and nothing
 * tracks earlier ones.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class WindowSizeDialog {

    private final Window owner;

    /**
     * Null until buildFrame runs and again after close, which is what lets close return early on a
     * second call.
     */
    private JFrame frame;
    private JRadioButton option800 = new JRadioButton("800x600");
    private JRadioButton option880 = new JRadioButton("880x660 (default)");
    private JRadioButton option1024 = new JRadioButton("1024x768");

    private WindowSizeDialog(Window owner) {
        this.owner = owner;
    }


    private void buildFrame() {
        frame = new JFrame("Window Size");
        final ButtonBar buttonBar = new ButtonBar(frame);
        buttonBar.addSpacer();
        buttonBar.createButtonWithDefault("Apply", new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                applySize();
            }
        }, true);
        buttonBar.createButton("Close", new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                close();
            }
        });

        final ButtonGroup group = new ButtonGroup();
        group.add(option800);
        group.add(option880);
        group.add(option1024);
        // setSelected fires no action event, so opening the dialog does not resize the window
        // until the user chooses an option or presses Apply.
        option880.setSelected(true);

        final ActionListener sizeHandler = new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                applySize();
            }
        };
        // Choosing an option resizes the window at once; Apply only repeats the current choice.
        option800.addActionListener(sizeHandler);
        option880.addActionListener(sizeHandler);
        option1024.addActionListener(sizeHandler);

        final JPanel mainPanel = new JPanel(new FormLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // The grid rows are 0, 2, 3, 4 and 9, with the rows between left empty. The 18-pixel top
        // inset on the button bar separates it from the options.
        mainPanel.add(new JLabel("Select window size:"), new GridBagBuilder(0, 0).constraints);
        mainPanel.add(option800, new GridBagBuilder(0, 2).constraints);
        mainPanel.add(option880, new GridBagBuilder(0, 3).constraints);
        mainPanel.add(option1024, new GridBagBuilder(0, 4).constraints);
        mainPanel.add(buttonBar.panel,
                      new GridBagBuilder(0, 9).setInsets(new Insets(18, 0, 0, 0)).constraints);

        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(mainPanel);
        // Packing before showing lets the frame open at the preferred size of its contents.
        frame.pack();

        frame.show();
    }


    public final void close() {
        if (frame == null) {
            return;
        }

        frame.hide();
        // Disposing after hiding releases the frame's native resources. Clearing the field
        // afterwards makes a later close do nothing.
        frame.dispose();
        frame = null;
    }


    private void applySize() {
        // The ButtonGroup lets at most one option be selected; if none is selected, the window
        // size is left unchanged.
        if (option800.isSelected()) {
            owner.setSize(new Dimension(800, 600));

        } else if (option880.isSelected()) {
            owner.setSize(new Dimension(880, 660));

        } else if (option1024.isSelected()) {
            owner.setSize(new Dimension(1024, 768));
        }
    }


    public static void showFor(Window window) {
        WindowSizeDialog dialog = new WindowSizeDialog(window);
        dialog.buildFrame();
    }
}
