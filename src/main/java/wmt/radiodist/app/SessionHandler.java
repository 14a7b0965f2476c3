/*
 * Ties a session to a state resource and a flag resource leased together from a ResourceBroker.
 * Changes to them are reported to the owning RadioWmtBuilderInternal as numbered events through
 * postEvent. The constructor takes the lease, register and unregister add and remove a listener on
 * it, and startTask runs a SessionTask over the same two resources and adds it to a TaskRegistry
 * once it is ready.
 */
package wmt.radiodist.app;

import unnamed.AcquireCallback;
import unnamed.Checks;
import unnamed.FlagResource;
import unnamed.ResourceBroker;
import unnamed.ResourceEvent;
import unnamed.ResourceKey;
import unnamed.ResourceLease;
import unnamed.ResourceListener;
import unnamed.ResourceState;
import unnamed.SessionTask;
import unnamed.SessionTaskListener;
import unnamed.StateResource;
import unnamed.TaskRegistry;

public final class SessionHandler
{
	private final ResourceBroker broker;
	private final ResourceLease lease;
	private final StateResource stateResource;
	private final FlagResource flagResource;
	/**
	 * Set by startTask; registerTask does nothing while it is still null.
	 */
	private SessionTask task;

	// Assertion status is taken from RadioWmtBuilderInternal.
	 public static final boolean assertionsDisabled=!(RadioWmtBuilderInternal.classCache == null ? (RadioWmtBuilderInternal.classCache = RadioWmtBuilderInternal.classForName("wmt.radiodist.app.RadioWmtBuilderInternal")) : RadioWmtBuilderInternal.classCache).desiredAssertionStatus();
	 
	 private final RadioWmtBuilderInternal owner;

	public SessionHandler(RadioWmtBuilderInternal internal, final ResourceBroker broker)
	{
		owner = internal;
		Checks.requireNonNull(broker);
		this.broker = broker;
		// Both keys are leased together with no callback, and the two casts below rely on the
		// broker returning those resource types for these keys.
		lease = this.broker.acquire(new ResourceKey[]
				{
						RadioWmtBuilderInternal.getStateKey(),
						RadioWmtBuilderInternal.getFlagKey()
				}, (AcquireCallback) null);
		stateResource = (StateResource) lease.get(RadioWmtBuilderInternal.getStateKey());
		flagResource = (FlagResource) lease.get(RadioWmtBuilderInternal.getFlagKey());
	}

	public final void register()
	{
		broker.addListeners(this, lease, new ResourceListener[] {
			new ResourceListener()
			{
				private final SessionHandler handler;
				
				public final void resourceChanged(ResourceEvent event)
				{
					// Only event types 2 through 5 are forwarded; the posted code is 120 while the
					// lease is valid and 121 otherwise.
					if(event.type == 2 || event.type == 3 || event.type == 4 || event.type == 5)
					{
						RadioWmtBuilderInternal.postEvent(SessionHandler.getOwner(handler), SessionHandler.getLease(handler).isValid() ? 120 : 121);
					}
				}
				{
					// The instance initializer captures the enclosing handler so the static
					// accessors can reach its owner and lease.
					handler = SessionHandler.this;
				}
			}
		});
	}

	/**
	 * When the flag resource is unavailable, this throws AssertionError if assertions are enabled
	 * for RadioWmtBuilderInternal, and otherwise returns false.
	 */
	public final boolean isFlagSet()
	{
		boolean flag = true;
		if (!flagResource.isAvailable())
		{
			if ( !assertionsDisabled )
			{
				throw new AssertionError();
			} 
			flag = false;
		}
		else
		{
			flag = flagResource.isSet();
		}
		return flag;
	}

	/**
	 * True only in the ACTIVE state.
	 */
	public final boolean isActive()
	{
		boolean flag = true;
		if (stateResource.getState() != ResourceState.ACTIVE)
		{
			flag = false;
		}
		return flag;
	}

	/**
	 * True for every state except CLOSED and ACTIVE.
	 */
	public final boolean isTransitional()
	{
		boolean flag = true;
		if (stateResource.getState() == ResourceState.CLOSED || stateResource.getState() == ResourceState.ACTIVE)
		{
			flag = false;
		}
		return flag;
	}

	public final void unregister()
	{
		broker.removeListeners(this);
	}

	/**
	 * The listener posts 131 on a state change and 132 on cancel, and onReady adds the task to the
	 * registry captured here.
	 */
	public final void startTask(TaskRegistry registry)
	{
		task = new SessionTask(RadioWmtBuilderInternal.getContext(owner), stateResource, flagResource, new SessionTaskListener()
		{
			private final TaskRegistry taskRegistry;
			private final SessionHandler handler;
			
			public final void onStateChanged(ResourceState state)
			{
				RadioWmtBuilderInternal.postEvent(SessionHandler.getOwner(handler), 131);
			}

			public final void onCancelled()
			{
				RadioWmtBuilderInternal.postEvent(SessionHandler.getOwner(handler), 132);
			}

			public final void onReady()
			{
				registerTask(taskRegistry);
			}
			{
				handler = SessionHandler.this;
				taskRegistry = registry;
			}
		}
		, owner.taskOptions, owner.taskSettings);
		// A task that is already ready when constructed is added to the registry before start is
		// called.
		if (task.ready)
		{
			registerTask(registry);
		}
		task.start();
	}

	private void registerTask(TaskRegistry registry)
	{
		if (task != null)
		{
			registry.add(task, task);
		}
	}

	/**
	 * These static accessors let the anonymous listener classes read a given handler's private
	 * fields.
	 */
	public static ResourceLease getLease(SessionHandler o)
	{
		return o.lease;
	}

	public static RadioWmtBuilderInternal getOwner(SessionHandler o)
	{
		return o.owner;
	}

	public static void registerTaskFor(SessionHandler o, TaskRegistry registry)
	{
		o.registerTask(registry);
	}
}
