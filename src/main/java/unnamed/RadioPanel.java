/*
 * A panel that builds its model from one block attribute read through a ChannelGroup. The group
 * calls back into load, which builds a BlockModel from the block's bytes once all the group's
 * channels are ready. start and stop start and stop the whole group, and auto-refresh sets the
 * group's batched flag.
 */
package unnamed;

public final class RadioPanel extends Panel {
	public RadioPanel(Described parent, TableRegistry actionFactory, NodeSource note, PortDataSource settings) {
		super(parent);
		this.settings = settings;
		attachSource(this.settings);
		task = new ChannelGroup(actionFactory, note, new NamedItem2[] { Attributes.BLOCK_DATA }, new Callback() {
			public final void run() {
				RadioPanel.runLoad(RadioPanel.this);
			}
		});
	}

	public final void selectIndex(int index) {
		task.setInterval(interval);
	}

	public final void onClosed() {
	}

	public final void setAutoRefresh(boolean enabled) {
		task.batched = enabled;
	}

	public final boolean isReady() {
		return settings.isReady();
	}

	public final void start() {
		task.startAll();
	}

	public final void stop() {
		task.stopAll();
	}

	private void load() {
		// load does nothing until every channel of the group is ready.
		if (!task.allReady()) {
			return;
		}
		try {
			model = new BlockModel(((ByteBlock) task.getValue(Attributes.BLOCK_DATA)).bytes);
		} catch (IllegalArgumentException e) {
			model = new BlockModel(Defaults.defaultBytes);
		}
		updateModel();
		notifyChanged();
	}

	public static void runLoad(RadioPanel panel) {
		panel.load();
	}

	private ChannelGroup task = null;

	private PortDataSource settings;
}
