package unnamed;

/**
 * Base class for components which send requests to the terminal.
*/
public abstract class ProtocolHandler
{

///////////////////////////////////////////////////////////////////////////////
////// Contructors ////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	/**
	* Initializes the request handler.
	*/
	public ProtocolHandler( final Coupling adapter,
	                            final ProcessContext    conn,
	                            final Bus  provisioner,
	                            final NodeSource group,
	                            final Selectable                 reporter,
	                            final ProtectionListener   optionsMgr)
	{
		// reporter is the only argument left out of the check, so it alone may be null.
		Checks.requireNonNull(new Object[] { adapter, conn, provisioner, group, optionsMgr });

		this.engine        = adapter;
		this.channel       = conn;
		this.config      = group;
		this.context  = provisioner;
		this.reporter      = reporter;
		this.options       = optionsMgr;
	}

///////////////////////////////////////////////////////////////////////////////
////// Methods ////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	/**
	* Dispatches a new request/transaction.
	* @param transactionCode Request/transaction code of the request to dispatch.
	* @param data Description of the request.
	*/
	public abstract ChangeListener4 dispatch
	(
	    final Keys transactionCode,
	    final Described data
	);

	/**
	* Creates a new request with the specified qualification level.
	* @param transactionCode Request/transaction code of the request to dispatch.
	* @param qualLevel Qualification level of the request.
	*/
	public final ChangeListener4 sendWith(final Keys transactionCode, final NetworkRole qualLevel)
	{
		// The third argument is always true. This differs from sendDefault only in the level being
		// passed in.
		return engine.create(transactionCode, qualLevel, true);
	}

	/**
	* Dispatches a new request described by its request name and this handler's options.
	* @param transactionCode Request/transaction code of the request to dispatch.
	* @see #requestKey(Keys)
	* @see #dispatch(Keys, Described)
	*/
	public final ChangeListener4 sendRequest(final Keys transactionCode)
	{
		final String reqName = requestKey(transactionCode);

		// The handler's options reach a request only through this path, wrapped together with the
		// composed name.
		return dispatch(transactionCode, new NamedRequest(reqName, options));
	}

	/**
	* Creates a new request with the LOCAL_ONLY qualification level.
	* @param transactionCode Request/transaction code of the request to dispatch.
	* @see #sendWith(Keys, NetworkRole)
	*/
	public final ChangeListener4 sendDefault(final Keys transactionCode)
	{
		// Equivalent to sendWith(transactionCode, NetworkRole.LOCAL_ONLY).
		final NetworkRole level = NetworkRole.LOCAL_ONLY;

		return engine.create(transactionCode, level, true);
	}

	/**
	* Composes and returns a request name for this handler from the specified transaction code.
	* Uses the handler's grouping information to compose the request name.
	* @param transactionCode Transaction code to compose the request name for.
	* @return String representing the request.
	*/
	public final String requestKey(Keys transactionCode)
	{
		// Produces code(contextName/nodeProvider). For example, a code printing as X, a context
		// named A and a provider B give "X(A/B)".
		StringBuffer buf = new StringBuffer();

		buf.append(transactionCode);
		buf.append("(");
		buf.append(context.getName());
		buf.append("/");
		buf.append(config.getNodeProvider());
		buf.append(")");

		return buf.toString();
	}

	/**
	 * Sends a status request at terminal level and returns the table it carries.
	 */
	public final TableRegistry getStatus()
	{
		// The cast requires the engine to return a ComponentModel for this code; any other type
		// throws ClassCastException.
		final ComponentModel worker = (ComponentModel)sendWith(Keys.STATUS_REQUEST, NetworkRole.TERMINAL);

		return worker.treeModel;
	}

	/**
	 * Builds the components any handler can be asked for, whatever its node; null for every
	 * other key. The handlers' dispatch ends here when none of their own keys matches: the
	 * node's circuit table (ROUTE_TABLE), the state of its link (LINK_STATUS), its ready state
	 * (COMPONENT_SOURCE), the active states of its ports and channels (CHANNEL_ENABLED) and,
	 * where the node's factory builds none, its alarm models (AlarmModels).
	 * @param transactionCode Request/transaction code of the request to dispatch.
	 * @param data Description of the request.
	 */
	public ChangeListener4 createResponse(final Keys transactionCode, final Described data)
	{
		// The terminal's own handler (no node) builds its models itself.
		if (reporter == null)
			return null;
		final ProtectionContext node = ProtectionContext.fromIdentifiable(config.getNodeProvider());
		if (transactionCode == Keys.ROUTE_TABLE)
			return new CardRouteTable(data, getStatus(), node);
		if (transactionCode == Keys.LINK_STATUS)
			return new LinkCapacity(data, getStatus(), node);
		if (transactionCode == Keys.COMPONENT_SOURCE)
			return new StateNode(data, context, config, new NamedItem2[] { Attributes.READY_STATE });
		if (transactionCode == Keys.CHANNEL_ENABLED)
		{
			final ActiveStateTable states = new ActiveStateTable(data);
			states.addListener(new ActiveStateTable.Reader(data.describe(), context, config, states));
			return states;
		}
		final ChangeListener4 sensors = NodeSensors.build(this, transactionCode, data);
		if (sensors != null)
			return sensors;
		return AlarmModels.build(this, transactionCode, data, reporter.getCardType());
	}

	/**
	 * The settings of the unit the terminal reports (its mode and type), read from the terminal's
	 * inventory; null until read.
	 */
	public final ModuleSettings.Settings getModuleSettings()
	{
		final PortStatusModel inventory =
			(PortStatusModel) sendWith(Keys.CONFIGURATION_MODEL, NetworkRole.TERMINAL);
		return inventory == null ? null : inventory.getModuleSettings().getSettings();
	}

	/**
	 * True when the unit is of the modular family (a wide or extended unit, whose cards are
	 * plug-in modules); false while the unit is not read.
	 */
	public final boolean isModular()
	{
		final ModuleSettings.Settings unit = getModuleSettings();
		return unit != null && (unit.moduleType == ModuleType.WIDE || unit.moduleType == ModuleType.EXTENDED);
	}

	/**
	 * True when the unit numbers its objects the extended way (the event OIDs of its cards are
	 * then 7.4.1.x instead of 7.3.1.x); false while the unit is not read.
	 */
	public final boolean isExtended()
	{
		final ModuleSettings.Settings unit = getModuleSettings();
		return unit != null && unit.mode.isExtended();
	}

	/**
	 * The module node of this handler's node: its context, named after the node (the terminal's
	 * name for the terminal's handler).
	 */
	public ModuleNode createDescriptor()
	{
		final String label = reporter == null ? context.getName() : reporter.getLabel();
		return new ModuleNode(ProtectionContext.fromIdentifiable(config.getNodeProvider()), label);
	}

///////////////////////////////////////////////////////////////////////////////
////// Public Fields //////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	public final Coupling engine;
	public final ProcessContext channel;
	public final Bus context;
	public final NodeSource config;
	public final Selectable reporter;

///////////////////////////////////////////////////////////////////////////////
////// Internal Fields ////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

	private final ProtectionListener options;

}
