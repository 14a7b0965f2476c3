/*
 * Panel whose readiness follows a PortDataSource and whose values come from a ChannelGroup
 * watching five attributes. The group's callback runs applySettings, which acts only when every
 * channel is ready. It reads each attribute through casts inside a try that ignores any exception,
 * then refreshes the display and notifies listeners. start, stop and auto-update are passed to the
 * group.
 */
package unnamed;

public final class SettingsPanel extends PanelBase {
	
	private PortDataSource source;
	private ChannelGroup group = null;
	
	@Override
	public final void onTrigger(int delay) {
		// uses the interval held by the base class, not the argument
		this.group.setInterval(this.interval);
	}
	
	public final void onActivate() {
	}
	
	public final void setAutoUpdate(boolean state) {	
		this.group.batched = state;
	}
	
	@Override
	public final boolean isReady() {
		return this.source.isReady();
	}
	
	@Override
	public final void start() {
		this.group.startAll();
	}
	
	@Override
	public final void stop() {
		this.group.stopAll();
	}
	
	private void applySettings() {
		// Returns before the display update and notification while any channel is not ready.
		if (!this.group.allReady()) {
			return;
		}
		
		try {
			((Number) this.group.getValue(
				Attributes.CAPTURE_DEVICE_INDEX)).intValue();
			((Number) this.group.getValue(
				Attributes.PLAYBACK_DEVICE_INDEX)).intValue();
			new ByteImage(((ByteBlock) this.group.getValue(
				Attributes.MAP)).bytes);
			((Number) this.group.getValue(
				Attributes.TIMEOUT)).intValue();
			int recorderChannelValue;
			if ((recorderChannelValue = ((Number) this.group.getValue(
				Attributes.RECORDER_CHANNEL)).intValue()) != 0) {
				ChannelPort.forNumber(recorderChannelValue);
			}
			
		} catch (Exception e) {
		}		
		// Reached even when a read above throws.
		this.updateDisplay();
		this.notifyChanged();
	}
	
	public SettingsPanel(
		Described described, TableRegistry registry, NodeSource nodeSource,
		PortDataSource source) {
		super(described);
		this.source = source;
		
		// The panel is ready only while its source is.
		super.bindSource(this.source);
		
		this.group = new ChannelGroup(
			registry, nodeSource,
			new NamedItem2[] {
				Attributes.CAPTURE_DEVICE_INDEX,
				Attributes.PLAYBACK_DEVICE_INDEX,
				Attributes.MAP,
				Attributes.TIMEOUT,
				Attributes.RECORDER_CHANNEL
			},
			new Callback() {
				@Override
				public final void run() {
					refresh(SettingsPanel.this);
				}
			});
	}
	
	private final static void refresh(SettingsPanel panel) {
		panel.applySettings();
	}

}
