package unnamed;

public final class SettingsPanel extends PanelBase {
	
	private SettingsSource source;
	private ChannelGroup group = null;
	
	@Override
	public final void onChange(int delay) {
		// uses the interval held by the base class, not the argument
		this.group.setInterval(this.interval);
	}
	
	@Override
	public final void onActivate() {
	}
	
	@Override
	public final void setAutoUpdate(boolean state) {	
		this.group.batched = state;
	}
	
	@Override
	public final boolean isReady() {
		return this.source.isAvailable();
	}
	
	@Override
	public final void onShow() {
		this.group.startAll();
	}
	
	@Override
	public final void onHide() {
		this.group.stopAll();
	}
	
	/**
	 * Waits until every value is ready, then converts each one only to validate it. A missing or
	 * mistyped value throws, which is swallowed so the display still updates and notifies.
	 */
	private void applySettings() {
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
			// A recorder channel of 0 skips the port lookup.
			int recorderChannelValue;
			if ((recorderChannelValue = ((Number) this.group.getValue(
				Attributes.RECORDER_CHANNEL)).intValue()) != 0) {
				ChannelPort.forNumber(recorderChannelValue);
			}
			
		} catch (Exception e) {
		}		
		this.updateDisplay();
		this.notifyChanged();
	}
	
	public SettingsPanel(
		Described described, TableRegistry registry, NodeSource nodeSource,
		SettingsSource source) {
		super(described);
		this.source = source;
		
		// source must also implement Bindable, or this cast throws ClassCastException.
		super.bindSource((Bindable) this.source);
		
		// The callback runs applySettings, which reads exactly these five names.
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
