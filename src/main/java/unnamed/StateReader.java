package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Reads the fields of a state page (BaseState) from the terminal: the page fills the request
 * (attach) and files the reply (readState). Once read, the page is read again every interval for
 * as long as a model listens to this reader.
 */
public final class StateReader extends AbstractMessage
{
    private final BaseState page;
    private final Timer timer;

    public StateReader(String name, Bus bus, NodeSource source, BaseState page, int interval)
    {
        super(name, bus, source);
        Checks.requireNonNull(page);
        this.page = page;
        timer = new Timer(interval, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (hasListeners())
                    reset();
                else
                    ((Timer) e.getSource()).stop();
            }
        });
    }

    public final void start(MessageSink sink)
    {
        page.attach(sink);
    }

    public final void applyValues(Object[] values)
    {
        page.readState(values);
        finish();
        if (!timer.isRunning())
            timer.start();
    }
}
