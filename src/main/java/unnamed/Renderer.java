package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One sending of the terminal model's changes, run by the terminal's dispatcher: the changed
 * models are written (DataBinder.update), then each write step writes the changed values of the
 * registry, one step after the other. Afterwards the model holders take the new address and the
 * model switches to it, when it changed and nothing was refused.
 * <p>
 * The state listeners hear of the sending through StatusEvent2 events with the renderer as
 * source: type 0 when it starts, type 1 for each line of a warning, then type 2 when everything
 * was written (details: the warnings, or null), type 4 when the terminal refused something
 * (details: the lines that describe each refusal) or type 5 when it was cancelled. A refused
 * value stays changed.
 */
public final class Renderer
{
    private final DispatchSource dispatcher;
    private final List settings = new ArrayList();
    private final List steps = new ArrayList();
    private final List stateListeners = new ArrayList();
    private final List warnings = new ArrayList();
    private final List errors = new ArrayList();
    private ModelHolder targetAddress;
    private ModelHolder currentAddress;
    private Direction newDirection;
    private ComponentModel switchingModel;
    private volatile boolean cancelled;
    private volatile boolean finished;
    private ScheduledWrite running;

    public Renderer(DispatchSource dispatcher)
    {
        Checks.requireNonNull(dispatcher);
        this.dispatcher = dispatcher;
    }

    /** Adds models (DataBinder) whose changes are written. */
    public final void addAll(List models)
    {
        settings.addAll(models);
    }

    /** After the sending the model switches to the address. */
    public final void addDirection(Direction direction, ComponentModel model)
    {
        Checks.requireNonNull(direction, model);
        newDirection = direction;
        switchingModel = model;
    }

    /** After the sending the current-address holder takes the address of the target holder. */
    public final void addModels(ModelHolder target, ModelHolder current)
    {
        targetAddress = target;
        currentAddress = current;
    }

    public final void addStateListener(StateListener listener)
    {
        if (listener != null)
            stateListeners.add(listener);
    }

    public final void addHandler(ScheduledWrite step)
    {
        Checks.requireNonNull(step);
        steps.add(step);
    }

    /** Hands the sending to the dispatcher. */
    public final void start()
    {
        dispatcher.submit(new Runnable()
        {
            public void run()
            {
                render();
            }
        });
    }

    /** Stops the sending: the step under way stops, the listeners hear of it (type 5). */
    public final void cancel()
    {
        ScheduledWrite step;
        synchronized (this)
        {
            if (finished || cancelled)
                return;
            cancelled = true;
            step = running;
            notifyAll();
        }
        if (step != null)
            step.cancel();
        end(5, null);
    }

    private void render()
    {
        if (cancelled)
            return;
        fire(0, null);
        writeSettings();
        for (int i = 0; i < steps.size() && !cancelled; i++)
            runStep((ScheduledWrite) steps.get(i));
        if (cancelled)
            return;
        if (errors.isEmpty())
        {
            if (targetAddress != null && currentAddress != null && targetAddress.getModel() != null)
                currentAddress.setModel(targetAddress.getModel());
            if (switchingModel != null)
                switchingModel.applyTheme(newDirection);
            end(2, warnings.isEmpty() ? null : strings(warnings));
        }
        else
            end(4, strings(errors));
    }

    private void writeSettings()
    {
        DataChangeListener listener = new DataChangeListener()
        {
            public void onChange(StatusEvent event)
            {
                if (event.values == null)
                    return;
                synchronized (Renderer.this)
                {
                    (event.index == 0 ? warnings : errors).addAll(Arrays.asList(event.values));
                }
                if (event.index == 0)
                    for (int i = 0; i < event.values.length; i++)
                        fire(1, new String[] { event.values[i] });
            }
        };
        for (int i = 0; i < settings.size() && !cancelled; i++)
        {
            DataBinder model = (DataBinder) settings.get(i);
            if (model.isEditable())
                model.update(null, listener);
        }
    }

    private void runStep(ScheduledWrite step)
    {
        final boolean[] done = new boolean[1];
        synchronized (this)
        {
            running = step;
        }
        step.start(new WriteListener()
        {
            public void refused(Binding2 binding, String[] problems)
            {
                synchronized (Renderer.this)
                {
                    errors.addAll(Arrays.asList(problems));
                }
            }

            public void refresh()
            {
                synchronized (Renderer.this)
                {
                    done[0] = true;
                    Renderer.this.notifyAll();
                }
            }
        });
        synchronized (this)
        {
            while (!done[0] && !cancelled)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            running = null;
        }
    }

    private void end(int type, String[] details)
    {
        synchronized (this)
        {
            if (finished)
                return;
            finished = true;
        }
        fire(type, details);
    }

    /** Whether the sending ended (written, refused or cancelled). */
    public final boolean isFinished()
    {
        return finished;
    }

    private void fire(int type, String[] details)
    {
        StatusEvent2 event = new StatusEvent2(this);
        event.type = type;
        event.details = details;
        event.totalToComplete = steps.size();
        Object[] listeners = stateListeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            ((StateListener) listeners[i]).stateChanged(event);
    }

    private static String[] strings(List lines)
    {
        return (String[]) lines.toArray(new String[lines.size()]);
    }
}
