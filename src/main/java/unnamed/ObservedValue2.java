package unnamed;

/**
 * Value holder that tracks pending and committed values and passes changes
 * on through its delegate.
 */
public class ObservedValue2 implements ConnectionHandler, ValueFilter {

    /**
     * @param context_ the binding this value belongs to.
     * @param data_ data source for the delegate task.
     * @param opener_ creates the binder used by {@link #submit()}.
     */
    public ObservedValue2(
            final Binding2 context_,
            final ValueProvider data_,
            final TaskFactory opener_) {
        super();
        // The tracker is given an action that fires the delegate.
        this.state = new ChangeTracker(new CompletionCallback() {
            public final void run() {
                ObservedValue2.this.delegate.fire();
            }
        });
        
        // Record the session of interest.
        this.opener = opener_;

        // Build the port that will do the dirty work.
        this.context = context_;
        // Task results land as pending values. A finished task sets the pending value to null.
        this.delegate = new ObservedDelegate(new ScheduledDeviceTask(context_, new Sink() {
            private ObservedValue2 owner;
            {
                this.owner = ObservedValue2.this;
            }
            public final void accept(final Object value_) {
                this.owner.setValue(value_);
            }
            public final void finish() {
                this.owner.setValue(null);
            }
        }, data_));
    }

    /** @return is there a change to pass on? */
    public final boolean isVisible() {
        return this.state.hasPendingChange();
    }

    /** Reset for an update cycle. */
    public final void markDirty() {
        this.state.markDirty();
    }

    /**
     * Pass the committed value on through the given binder.
     * @param handler_ binder that runs our value change code.
     */
    public final void setListener(final TaskRunner2 handler_) {
        //If not changed, then we are done.
        if (!this.isVisible()) {
            return;
        }
        
        // Captured now, so the follow-up action applies exactly the value handed to the binder,
        // even if the committed value changes meanwhile.
        final Object value_ = this.state.committedValue;
        
        //Hand the value over together with the follow-up action.
        handler_.schedule(this.context, value_, new CompletionCallback() {
            public final void run() {
                ObservedValue2.this.state.setValue(value_);
            }
        });
    }

    /** Reset this component to a pristine state. */
    public final void start() {
        this.state.reset();
    }

    public final DeferredValueController getTarget() {
        return this.delegate.reset_;
    }

    public final void setValue(final Object object_) {
        this.state.setPendingValue(object_);
    }

    public final Object getInitialValue() {
        return this.state.pendingValue;
    }

    public final Object getValue() {
        return this.state.committedValue;
    }

    public final boolean accepts(final Object object_) {
        return this.state.setCommittedValue(object_);
    }

    public final void itemAdded(final Callback event_) {
        this.delegate.addItem(event_);
    }

    public final void itemRemoved(final Callback event_) {
        this.delegate.changeItem(event_);
    }

    public final void itemChanged(final Callback event_) {
        this.delegate.removeItem(event_);
    }

    public final void setHandler(final Callback handler_) {
        this.delegate.handler = handler_;
    }

    public final boolean isReady() {
        // True only while the owner is not active. submit requires the opposite.
        return !this.context.getRight().isOutbound();
    }

    public final boolean isActive() {
        return this.delegate.isActive();
    }

    public final boolean isEnabled() {
        return this.state.hasCommittedValue();
    }

    /**
     * Gives the class name, ": ", the source's name, a space, then the delegate's text.
     */
    public String toString() {
        StringBuffer result;

        result = new StringBuffer();
        result.append(this.getClass().getName()).append(": ");
        result.append(this.context.getKey().name).append(" ");
        result.append(this.delegate);

        return result.toString();
    }

    /**
     * Submit the current value: mark it pending, then schedule it through a
     * new binder whose completion clears the dirty state, and run it.
     */
    public final void submit() {
        // Precondition: the owner must be active. Checked only when assertions are on.
        assert this.context.getRight().isOutbound();

        // Record that we are in process of change.
        final Object value_ = this.getValue();
        // The committed value becomes pending before scheduling, marking the change as in
        // progress.
        this.state.setPendingValue(value_);

        // When released, clear the dirty state.
        final TaskRunner2 handler_;
        // When the binder is released, it clears the dirty state.
        handler_ = this.opener.createRunner(new Refreshable2() {
            public final void refresh() {
                ObservedValue2.this.state.clearDirty();
            }
        });

        //Schedule the value; the delegate fires afterwards.
        handler_.schedule(this.context, this.getValue(), new CompletionCallback() {
            public final void run() {
                ObservedValue2.this.delegate.fire();
            }
        });

        // Now start the show.
        handler_.run();
    }

    /** Delegate that passes our changes on. */
    private final ObservedDelegate delegate;
    /** Creates binders for submitting. */
    private final TaskFactory opener;
    /** Where we get our information from. */
    public final Binding2 context;
    /** watch state changes. */
    private final ChangeTracker state;
}
