package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the six slots (four player slots and two creature slots)
 * and the distribution of the 16 channels among the active slots.
 */
public class SlotManager implements ViewFactory, SelectionListener {

	/**
	 * Indices 0–3 are player slots and 4–5 are creature slots. The getters and create() depend on
	 * this order.
	 */
	private final LevelInfo[] slots = new LevelInfo[6];

	private final ChangeListener2 slotListener = new ChangeListener2() {
		public final void onChange(final FlagEvent e) {
			notifyListeners(e);
		}
	};

	private final List listeners = new ArrayList();

	public final ToggleSwitch changeFlag = new ObservableBoolean(true);

	public final ValueHolder host;

	private ValueChangeListener2 hostListener = new ValueChangeListener2() {
		public final void onValueChanged(final ChangeEvent3 e) {
			notifyListeners(new FlagEvent(this, false));
		}
	};

	public SlotManager(ValueHolder host) {

		this.host = host;

		for (int i = 0; i < 4; i++) {
			// Player slots are P1–P4, with channel table ids 1–4 and ports 0–3.
			slots[i] = new LevelInfo(
				"P" + (i + 1), 2,
				2, i, ChannelPort.forId(i), new ObjectInstance(i + 1));
		}

		for (int i = 0; i < 2; i++) {
			// Creature slots are C1–C2, with channel table ids 6–7 and ports 4–5.
			slots[4 + i] = new LevelInfo(
				"C" + (i + 1), 4,
				0, i * 3, ChannelPort.forId(4 + i), new ObjectInstance(6 + i));
		}

		for (int i = 0; i < slots.length; i++) {
			final LevelInfo si = slots[i];
			si.getEvents().onSelect(slotListener);
		}
	}

	public final LevelInfo getSlot(int index) {
		return this.slots[index];
	}

	public final int getSlotCount() {
		return slots.length;
	}

	public final LevelInfo getPlayerSlot(final int i) {
		// These asserts run only with -ea. Without them, index 4 returns a creature slot.
		assert i >= 0;
		assert i < 4;
		return getSlot(i);
	}

	public static int playerSlotCount() {
		return 4;
	}

	public final LevelInfo getCreatureSlot(final int i) {
		assert i >= 0;
		assert i < 2;
		return getSlot(4 + i);
	}

	public static int creatureSlotCount() {
		return 2;
	}

	public final void copyFrom(final SlotManager s) {
		changeFlag.setOn(s.changeFlag.isOn());
		for (int i = 0; i < slots.length; i++) {
			// Both managers always hold six slots, so they are copied index by index.
			slots[i].copyFrom(s.slots[i]);
		}
	}

	public final BridgeMode getMode() {
		return host.getValue();
	}

	public final void setMode(final BridgeMode newMode) {
		// Any mode other than ECOMM resets every slot before the host value changes.
		if (newMode != BridgeMode.TRANSPARENT) {
			clearSlots();
		}
		host.setValue(newMode);
	}

	public final void clearSlots() {
		for (int i = 0; i < slots.length; i++) {
			final LevelInfo si = slots[i];
			si.reset();
		}
	}

	public final void onSelect(final ChangeListener2 l) {
		// The host listener is registered only when the first listener is added.
		final boolean shallReg = listeners.isEmpty();
		listeners.add(l);
		if (shallReg) host.registerListener(hostListener);
	}

	public final void onDeselect(final ChangeListener2 l) {
		listeners.remove(l);
		if (listeners.isEmpty()) host.unregisterListener(hostListener);
	}

	private void notifyListeners(final FlagEvent e) {
		// A copy is iterated, so listeners may add or remove themselves while being notified.
		for (Iterator i = new ArrayList(listeners).iterator();
		i.hasNext();) {
			final ChangeListener2 l = (ChangeListener2) i.next();
			l.onChange(e);
		}
	}

	public final View create(final ObjectInstance ct) {
		LevelInfo result = null;
		final int no = ct.getNumber();
		// Table ids 1–4 map to slots 0–3, and ids 6–7 map to slots 4–5. Ids 0, 5 and above 7 get a
		// new detached LevelInfo. Negative ids throw ArrayIndexOutOfBoundsException.
		if (
			 no == 0
		  || no == 5
		  || no > 7
		) {
			result = new LevelInfo("", 0,0,0,null, ct);
		}
		else if (no <= 4) {
			result = slots[no-1];
		}
		else {
			result = slots[no-2];
		}
		return result;
	}

	/**
	 * @return true if the allocations of all slots sum up
	 *         to 0 or to all 16 channels.
	 */
	public final boolean isBalanced() {

		int chUsedSum = 0;
		for (int i = 0; i < slots.length; i++) {
			chUsedSum += slots[i].allocation.getAllocation();
		}
		return chUsedSum == 0 || chUsedSum == 16;
	}

	public final LevelInfo[] getCreatureSlots() {
		LevelInfo[] creatureSlots = new LevelInfo[SlotManager.creatureSlotCount()];
		for (int i = 0; i < creatureSlots.length; i++) {
			creatureSlots[i] = getCreatureSlot(i);
		}
		return creatureSlots;
	}

	public final void applyDistribution() {
		final int[] distribution = computeDistribution();
		for (int i = 0; i < getSlotCount(); i++) {
			final LevelInfo si = slots[i];
			si.allocation.setAllocation(distribution[i]);
		}
	}

	public final boolean isDistributed() {
		boolean equal = true;
		final int[] distribution = computeDistribution();
		// Stops at the first slot whose allocation differs.
		for (int i = 0; equal && i < slots.length; i++) {
			final LevelInfo si = slots[i];
			equal = si.allocation.getAllocation() == distribution[i];
		}
		return equal;
	}

	private int[] computeDistribution() {

		final int[] result = new int[slots.length];

		final int count = countActive(slots);		
		if (count == 0) {
			return result;
		}

		// The 16 channels are split evenly over the active slots, and each of the first
		// restChannels slots gets one more. The total is always 16 when any slot is active.
		final int channelsPerSlot   = 16 / count;
		final int restChannels      = 16 % count;

		final int activeCreatures   = countActive(getCreatureSlots());
		// Creature slots have the highest indices. So when the remainder equals the active
		// creature count, each active creature gets the extra channel. Example: with P1, P2 and C1
		// active, 16/3 = 5 rest 1, giving [5,5,0,0,6,0]. With all six active, 16/6 = 2 rest 4,
		// giving [3,3,3,3,2,2].
		final boolean addLevel4 = restChannels == activeCreatures;

		// the rest channels go to the last active slots if their number
		// equals the number of active creature slots, else to the first ones
		if (addLevel4) {
			int activePassed = 0;
			for (int i = getSlotCount()-1; i >= 0; i--) {
				if (slots[i].active.isOn()) {
					result[i] =  activePassed++ < restChannels ?
						            channelsPerSlot+1
					            : channelsPerSlot;
				}
			}
		}
		else {
			int activePassed = 0;
			for (int i = 0; i < slots.length; i++) {
				if (slots[i].active.isOn()) {
					result[i] =  activePassed++ < restChannels ?
						channelsPerSlot+1
						: channelsPerSlot;
				}
			}
		}
		return result;
	}

	private static int countActive(final LevelInfo[] slots) {
		int result = 0;
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].active.isOn()) result++;
		}
		return result;
	}

	public final void updateChangeFlag() {
		changeFlag.setOn(isDistributed() ? false : true);
	}

}
