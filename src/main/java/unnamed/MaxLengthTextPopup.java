/*
 * Edits a Badge's label in place with a borderless text field placed in a JWindow over the anchor
 * component. Enter, or any mouse press inside the owning frame's component tree, saves the trimmed
 * text to the badge and closes the popup. Escape closes without saving. To catch those presses,
 * the whole frame tree gets one shared mouse listener. A container listener follows components
 * added to or removed from the tree while the popup is open. close removes the listeners and
 * clears all popup state.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JWindow;

public class MaxLengthTextPopup {

    private final Badge owner;
    /**
     * Every component currently carrying the listeners; untrackAll expects this to be empty
     * afterwards.
     */
    private final List children;
    private final MouseListener mouseListener;
    private final ContainerListener containerListener;
    private Frame frame;
    private JWindow popup;
    private BoundedTextField editor;

    public MaxLengthTextPopup(Badge owner) {
        this.children = new ArrayList();

        this.mouseListener = new MouseAdapter() {
            public final void mousePressed(MouseEvent e) {
                commit();
            }
        };

        this.containerListener = new ContainerListener() {
            // Keeps tracking in step with the live tree, so components added while editing also
            // commit on click and removed ones release the listeners.
            public final void componentAdded(ContainerEvent e) {
                track(e.getChild());
            }

            public final void componentRemoved(ContainerEvent e) {
                untrack(e.getChild());
            }
        };
        this.owner = owner;
    }

    public final void open(JComponent anchor) {
        frame = Layouter.findFrame(anchor);

        editor = new BoundedTextField();
        editor.setText(owner.getLabel());
        editor.setFont(anchor.getFont());
        // A freshly built field usually reports width 0 here; the window's final size comes from
        // the setSize call after pack.
        editor.setPreferredSize(new Dimension(editor.getWidth(), anchor.getHeight()));
        editor.setBorder(null);
        editor.selectAll();

        // The fixed limit of 32 must not exceed either registry limit, so any label this editor
        // accepts also fits both.
        assert ConstraintRegistry.PRIMARY_TEXT.maxLength >= 32;
        assert ConstraintRegistry.SECONDARY_TEXT.maxLength >= 32;
        editor.setMaxLength(32);
        // With the limit of 32 this reads "Maximum 32 characters.".
        editor.setToolTipText(new StringBuffer().append("Maximum ").append(editor.maxLength)
                .append(" characters.").toString());

        popup = new JWindow(frame);
        popup.getContentPane().add(editor);
        popup.pack();
        // Sized and placed to cover the anchor exactly, so the editor appears in place of the
        // label it edits.
        popup.setLocation(anchor.getLocationOnScreen());
        popup.setSize(anchor.getSize());

        editor.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                commit();
            }
        });

        editor.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                }
            }
        });

        popup.show();
        // Tracking starts after the window is shown. The JWindow is an owned window, not a child
        // component of the frame, so clicks in the editor itself do not commit.
        track(frame);

        editor.grabFocus();
    }

    private void commit() {
        owner.setLabel(editor.getText().trim());
        close();
    }

    /**
     * Recursive: tracks the component and, for containers, every descendant and future children
     * through containerListener.
     */
    private void track(Component c) {
        children.add(c);
        c.addMouseListener(mouseListener);

        if (c instanceof Container) {
            Container container = (Container) c;
            container.addContainerListener(containerListener);
            Component[] kids = container.getComponents();
            for (int i = 0; i < kids.length; i++) {
                track(kids[i]);
            }
        }
    }

    private void untrack(Component c) {
        children.remove(c);
        c.removeMouseListener(mouseListener);
        if (c instanceof Container) {
            Container container = (Container) c;
            container.removeContainerListener(containerListener);
            Component[] kids = container.getComponents();
            for (int i = 0; i < kids.length; i++) {
                untrack(kids[i]);
            }
        }
    }

    private void untrackAll() {
        untrack(frame);
        assert children.isEmpty();
    }

    /**
     * Guarded by the popup check, so a second call, for example Escape after a commit, does
     * nothing. Listeners are removed before the fields are cleared, and focus goes back to the
     * frame.
     */
    private void close() {
        if (popup != null) {
            popup.dispose();
            untrackAll();
            frame.requestFocus();

            popup = null;
            editor = null;
            frame = null;
        }
    }
}
