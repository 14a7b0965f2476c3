/*
 * Runs a standalone Swing window for sending get, get-next and set requests to a target and
 * showing the replies. launch builds the window on the event thread. open then copies console
 * output into the log pane and lays out the form, restoring saved field values. Each button press
 * saves the fields and starts a new thread that passes their trimmed text to the session sender,
 * whose callbacks write replies back into the log. Log writes from any thread are moved onto the
 * event thread before the text pane is touched.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

public final class CommanderWindow
{
    /**
     * Created in the constructor with callbacks that route plain messages and received
     * transactions into the log pane.
     */
    private final SessionSender session;
    private final JTextField targetField = new JTextField(12);
    /**
     * The initial texts of the context and instance fields are overwritten by loadSettings when
     * the window is built; only the set field keeps its initial text.
     */
    private final JTextField contextField = new JTextField("slot1", 12);
    private final JTextField instanceField = new JTextField("1", 12);
    private final JTextField setField = new JTextField("0", 12);
    private final AutoCompleteField objectField = new AutoCompleteField();
    private final JTextPane logArea = new JTextPane();
    /**
     * log appends this after each line, so every line ends with the platform's own line break.
     */
    private static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Holds the object list and current selection for the object field. It is null until
     * buildWindow runs, so saveSettings and runOperation must not be called before then.
     */
    private TransactionState transactionState;

    public CommanderWindow()
    {
        this.session = new SessionSender(new MessageSink2()
        {
            public final void showMessage(String msg)
            {
                // Appended without a line break, so consecutive messages join on one line unless
                // they carry their own line break.
                appendLog(msg, false);
            }

            public final void showItems(MessageSink sink)
            {
                Object[] objects = sink.toArray();
                String title =
                    "Transaction received with " + objects.length + " objects";
                // The status is added to the title only when the sink reports an error.
                if (sink.isError()) {
                    title += ", with and error status of " + sink.status;
                }
                log(title);
                for (int i = 0; i < objects.length; i++)
                {
                    // Each object is cast to DataItem and logged as its item name, address and
                    // string form, one line per object.
                    DataItem result = (DataItem)objects[i];
                    log("> " + result.item.name + " "
                            + result.address + " " + result);
                }
            }
        });
    }

    private void open()
        throws ConnectionFailedException
    {
        // Redirecting before the build means anything printed while the window is being laid out
        // already reaches the log pane.
        redirectOutput();
        buildWindow();
    }

    // Mirrors stdout and stderr into the log pane while still writing to the original stdout.
    private void redirectOutput()
    {
        final PrintStream originalOut = System.out;
        PrintStream outErrStream = new PrintStream(new OutputStream()
        {
            private StringBuffer buffer = new StringBuffer();

            public final void write(int i)
            {
                // A line feed (10) flushes the buffered line to the log, and carriage returns (13)
                // are dropped, so CRLF output still gives one clean line. Every other byte is
                // buffered as a character.
                if (i == 10)
                {
                    log(this.buffer.toString());
                    this.buffer.delete(0, this.buffer.length());
                }
                else if (i != 13)
                {
                    this.buffer.append((char)i);
                }
                originalOut.write(i);
            }
        });
        System.setOut(outErrStream);
        // stderr shares the same stream, so error output is also echoed to the original stdout
        // rather than to stderr.
        System.setErr(outErrStream);
    }

    private void restoreLastTarget()
    {
        // Only the first stored value is used; when nothing is stored, the target field stays
        // empty.
        Iterator lastFewAddresses = AppPreferences.getValues();
        if (lastFewAddresses.hasNext())
        {
            String lastTarget = lastFewAddresses.next().toString();
            this.targetField.setText(lastTarget);
        }
    }

    private void saveTarget()
    {
        String target = this.targetField.getText();
        AppPreferences.setAllValues(target);
    }

    private void buildWindow()
    {
        Collection objects = loadSortedObjects();
        this.transactionState = new TransactionState(objects);
        this.objectField.setModel(this.transactionState);
        // Only a starting selection; loadSettings later replaces it with the saved object.
        this.transactionState.setSelectedItem(Attributes.INITIAL_COMMANDER_OBJECT);

        final JFrame frame = new JFrame("Protocol Commander");
        frame.setIconImage(Ares3OduUI.appIcon.load().getImage());
        // The key binding and the Close button both run exit, which releases power before ending
        // the process.
        WindowUtils.bindKey(frame.getRootPane(), 27, new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.exit();
            }
        });
        ButtonBar buttonBar = new ButtonBar(frame);
        buttonBar.createButton("Reset", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.releasePower();
            }
        });
        buttonBar.createButton("Clear", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.clearLog();
            }
        });
        buttonBar.addSpacer();
        buttonBar.createButtonWithDefault("Get", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.doGet();
            }
        }, true);
        buttonBar.createButton("Get Next", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.doGetNext();
            }
        });
        buttonBar.createButton("Set", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.doSet();
            }
        });
        buttonBar.createButton("Close", new ActionListener()
        {
            public final void actionPerformed(ActionEvent actionEvent)
            {
                CommanderWindow.this.exit();
            }
        });

        JScrollPane scrollPane = new JScrollPane(this.logArea);
        // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so no horizontal scroll bar is
        // shown for the log.
        scrollPane.setHorizontalScrollBarPolicy(31);
        scrollPane.setMinimumSize(new Dimension(500, 300));
        scrollPane.setPreferredSize(new Dimension(500, 300));
        ButtonSizer sizer = new ButtonSizer();
        JPanel panel = new JPanel(new FormLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // Labels sit in column 0 and their fields in column 1, one row each. Rows after the first
        // get a 6-pixel top gap, and labels get a 12-pixel gap on their right.
        panel.add(createLabel("Target:", sizer, 84,
                     this.targetField), new GridBagBuilder(0, 0).setInsets(new Insets(0, 0, 0, 12)).constraints);
        panel.add(this.targetField, new GridBagBuilder(1, 0).constraints);
        panel.add(createLabel("Context:", sizer, 67,
                     this.contextField), new GridBagBuilder(0, 1).setInsets(new Insets(6, 0, 0, 12)).constraints);
        panel.add(this.contextField, new GridBagBuilder(1, 1).setInsets(new Insets(6, 0, 0, 0)).constraints);
        panel.add(createLabel("Object:", sizer, 79,
                     this.objectField), new GridBagBuilder(0, 2).setInsets(new Insets(6, 0, 0, 12)).constraints);
        panel.add(this.objectField, new GridBagBuilder(1, 2).setGridPosition(2, 1).setInsets(new Insets(6, 0, 0, 0)).fillHorizontal().constraints);
        panel.add(createLabel("Instance:", sizer, 73,
                     this.instanceField), new GridBagBuilder(0, 3).setInsets(new Insets(6, 0, 0, 12)).constraints);
        panel.add(this.instanceField, new GridBagBuilder(1, 3).setInsets(new Insets(6, 0, 0, 0)).constraints);
        panel.add(createLabel("Set:", sizer, 83,
                     this.setField), new GridBagBuilder(0, 4).setInsets(new Insets(6, 0, 0, 12)).constraints);
        panel.add(this.setField, new GridBagBuilder(1, 4).setInsets(new Insets(6, 0, 0, 0)).constraints);
        // Rows 18 and 19 place the log and the button bar below the five form rows, which use rows
        // 0 to 4.
        panel.add(scrollPane, new GridBagBuilder(0, 18).setGridPosition(3, 1).setInsets(new Insets(12, 0, 0, 0)).fillHorizontalWeighted().constraints);
        panel.add(buttonBar.panel, new GridBagBuilder(0, 19).setGridPosition(3, 1).setInsets(new Insets(18, 0, 0, 0)).fillHorizontal().constraints);
        // Must follow the transactionState setup above, because it sets that model's selection.
        loadSettings();
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(panel);
        frame.pack();
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // 3 is WindowConstants.EXIT_ON_CLOSE, so closing the frame calls System.exit directly,
        // without going through exit() and its releasePower call.
        frame.setDefaultCloseOperation(3);
    }

    private static JLabel createLabel(String text, ButtonSizer sizer, int mnemonic, Component forComponent)
    {
        // Links each label to its input with setLabelFor and registers it with the shared sizer
        // together with the given number.
        JLabel label = new JLabel(text);
        sizer.register(label, mnemonic);
        label.setLabelFor(forComponent);
        return label;
    }

    private static Collection loadSortedObjects()
    {
        // A copy of all registry objects is sorted with ToStringComparator and wrapped read-only,
        // and that order is the order the object field lists them in.
        ArrayList objects = new ArrayList(ObjectRegistry.getInstance().getAll());
        Collections.sort(objects, new ToStringComparator());
        return Collections.unmodifiableCollection(objects);
    }

    private void doGet()
    {
        runOperation("get");
    }

    private void doGetNext()
    {
        runOperation("getnext");
    }

    private void doSet()
    {
        runOperation("set");
    }

    /**
     * Settings are saved on the calling thread before the work is handed off, so the entered
     * values persist whatever the request does.
     */
    private void runOperation(final String operation)
    {
        saveSettings();
        // A fresh thread per press keeps the session call off the event thread, so the window
        // stays responsive while it runs. The field texts are read when that thread runs, not when
        // the button is pressed.
        new Thread(new Runnable()
        {
            public final void run()
            {
                // Each branch passes the target, the context, the selected object's name and the
                // instance, all trimmed. Only set also passes the set field's text, as bytes in
                // the platform default charset.
                if (operation.equals("get"))
                {
                    CommanderWindow.this.session.sendQuery(CommanderWindow.this.targetField
                               .getText().trim(), CommanderWindow.this.contextField
                               .getText().trim(), ((NamedItem2)CommanderWindow.this
                               .transactionState.getSelectedItem()).name,
                               CommanderWindow.this.instanceField
                               .getText().trim());
                }
                else if (operation.equals("getnext"))
                {
                    CommanderWindow.this.session.sendUpdate(CommanderWindow.this.targetField
                               .getText().trim(), CommanderWindow.this.contextField
                               .getText().trim(), ((NamedItem2)CommanderWindow.this
                               .transactionState.getSelectedItem()).name,
                               CommanderWindow.this.instanceField
                               .getText().trim());
                }
                else if (operation.equals("set"))
                {
                    CommanderWindow.this.session.sendWithData(CommanderWindow.this.targetField
                               .getText().trim(), CommanderWindow.this.contextField
                               .getText().trim(), ((NamedItem2)CommanderWindow.this
                               .transactionState.getSelectedItem()).name,
                               CommanderWindow.this.instanceField
                               .getText().trim(), CommanderWindow.this.setField
                               .getText().trim().getBytes());
                }
            }
        }).start();
    }

    private static void releasePower()
    {
        // Static and independent of any window state, so exit can call it just before ending the
        // process.
        PowerSource.getInstance().shutdown();
    }

    private void clearLog()
    {
        try
        {
            // Removing from 0 up to the current length empties the whole document.
            this.logArea.getDocument().remove(0, this.logArea
                                              .getDocument().getLength());
        }
        catch (BadLocationException badLocationException) { }
    }

    private void exit()
    {
        // Power is released first because System.exit ends the process, together with any request
        // threads still running.
        releasePower();
        System.exit(0);
    }

    private void saveSettings()
    {
        // Each key is written from the current field text or the selected object's name, and the
        // target is stored separately through saveTarget.
        AppPreferences.putSetting(PreferenceKey.commanderInstance, this.instanceField.getText());
        AppPreferences.putSetting(PreferenceKey.commanderSlot, this.contextField.getText());
        // Needs a selected item: the selection is cast to NamedItem2 and its name is read.
        AppPreferences.putSetting(PreferenceKey.commanderObject, ((NamedItem2)this.transactionState.getSelectedItem()).name);
        saveTarget();
    }

    private void loadSettings()
    {
        // Defaults apply when nothing is stored: instance 0, context terminal, and the object
        // named by DEFAULT_COMMANDER_OBJECT.
        this.instanceField.setText(AppPreferences.getSetting(PreferenceKey.commanderInstance, "0"));
        this.contextField.setText(AppPreferences.getSetting(PreferenceKey.commanderSlot, "terminal"));
        ObjectRegistry registry = ObjectRegistry.getInstance();
        // The stored name is turned back into an object through the registry before it is
        // selected.
        this.transactionState.setSelectedItem(registry.lookup(AppPreferences.getSetting(PreferenceKey.commanderObject, Attributes.DEFAULT_COMMANDER_OBJECT.name)));
        restoreLastTarget();
    }

    private void log(String line)
    {
        appendLog(line, true);
    }

    private void appendLog(String line, boolean addNewline)
    {
        // Replies are logged from the connection's thread: the log is written on the event thread.
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
        {
            final String text = line;
            final boolean newline = addNewline;
            javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    appendLog(text, newline);
                }
            });
            return;
        }
        // log passes true and showMessage passes false, so only logged lines get lineSeparator
        // added.
        if (addNewline) line = line + lineSeparator;
        try
        {
            // Text always goes in at the current end of the document, so entries appear in the
            // order the event thread processes them.
            this.logArea.getDocument().insertString(this.logArea.getDocument().getLength(), line, null);
            // A rectangle far below the text makes the pane scroll to its last line.
            this.logArea.scrollRectToVisible(new Rectangle(0, 999999, 1, 1));
        }
        catch (BadLocationException badLocationException) { }
    }

    /**
     * Can be called from any thread. Off the event thread it re-posts itself and returns at once,
     * so the window appears only once the event queue runs that task.
     */
    public static void launch()
    {
        // The window is built on the event thread, which also writes its log.
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
        {
            javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    launch();
                }
            });
            return;
        }
        try
        {
            kr.getInstance();
            new CommanderWindow().open();
        }
        catch (ConnectionFailedException e) { }
    }
}
