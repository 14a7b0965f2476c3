/*
 * Swing panel that combines a StateSelector on/off control with a time button showing the
 * remaining time and a user-time label, and forwards user actions to two listener groups. Selector
 * changes run every primaryListeners entry, and time-button clicks run every secondaryListeners
 * entry, each through a new ObjectActionHandler. The show and hide methods switch label
 * visibility, text, icon and colour. They also set a line in the button's tooltip through
 * ToolTipBuilder, under the CONTROL_CURRENT heading for remaining-time state and under the
 * COMMON_USER heading for user state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Панель таймера: слева переключатель состояния ({@link StateSelector}), справа
 * кнопка времени ({@link JButton}) с метками оставшегося времени и пользователя.
 */
public final class TimerView extends BasePanel {
	
	/**
	 * secondaryColor marks the reading state; valueColor marks live values.
	 */
	private final Color secondaryColor = AppStyles.getColor("SecondaryOne");
	private final Color valueColor = AppStyles.getColor("LiveDataValues");
	private final JButton timeButton = new JButton();
	/**
	 * Builds the time button's tooltip from heading and text lines written by the show and hide
	 * methods.
	 */
	private final ToolTipBuilder timeButtonPanel = new ToolTipBuilder(timeButton);
	private final StateSelector onOffButton;
	/**
	 * Built once when the class loads; the two leading spaces separate it from the sentence it is
	 * appended to.
	 */
	private final static String modifySuffix = "  " + Messages.get("COMMON_MODIFY") + ".";
	private final Object defaultValue;
	private final OrderedMultiMap primaryListeners = new OrderedMultiMap();
	private final OrderedMultiMap secondaryListeners = new OrderedMultiMap();
	private final JLabel userTimeLabel = new JLabel();
	private final JLabel timeRemainingLabel = new JLabel();
	private final ImageIcon remainingIcon = IconLoader.REMAINING.load(this);
	private final ImageIcon alwaysOnIcon = IconLoader.ALWAYS_ON.load(this);
	private final ImageIcon userIcon = IconLoader.USER.load(this);

	/** Создает таймер. */
	public TimerView(Object[] someDefaults, Object aDefault) {
		// Copied into an ArrayList because the list from Arrays.asList has a fixed size and add
		// would throw UnsupportedOperationException. The default value is appended last, after the
		// given values.
		List items = new ArrayList(Arrays.asList(someDefaults));
		defaultValue = aDefault;
		items.add(defaultValue);
		onOffButton = new StateSelector(items);
		onOffButton.setName("onOffButton");
		setName("timerView");
		setLayout(new FormLayout());
		timeRemainingLabel.setName("timeRemainingLabel");
		timeRemainingLabel.setFont(AppStyles.getControlFont());
		timeRemainingLabel.setBorder(BorderFactory.createEmptyBorder(1, 4, 0, 4));
		timeRemainingLabel.setForeground(valueColor);
		userTimeLabel.setIcon(userIcon);
		userTimeLabel.setName("userTimeLabel");
		userTimeLabel.setFont(AppStyles.getControlFont());
		userTimeLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
		timeButton.setName("timeButton");
		timeButton.setMargin(new Insets(0, 0, 0, 0));
		timeButton.setLayout(new FormLayout());
		// The labels sit in column 1, rows 1 and 2, of the button's own layout, and the Spacers in
		// column 0 carry the 84 and 36 size settings.
		timeButton.add(new Spacer(), new GridBagBuilder(0, 0).setGridPosition(2, 1).setGridSize(84, 0).constraints);
		timeButton.add(new Spacer(), new GridBagBuilder(0, 1).setGridPosition(1, 2).setGridSize(0, 36).constraints);
		timeButton.add(timeRemainingLabel, new GridBagBuilder(1, 1).constraints);
		timeButton.add(userTimeLabel, new GridBagBuilder(1, 2).anchorSouthWest().constraints);
		// The selector takes column 0 with a 1-pixel right inset separating it from the time
		// button in column 1.
		add(onOffButton, new GridBagBuilder(0, 0).setInsets(new Insets(0, 0, 0, 1)).fillHorizontal().constraints);
		add(timeButton, new GridBagBuilder(1, 0).fillHorizontal().constraints);
		// Focus given to the panel is passed to the selector, so keyboard input goes to the on/off
		// control.
		addFocusListener(new FocusAdapter() {
			@Override public void focusGained(FocusEvent anEvent) {onOffButton.requestFocusInWindow();}
		});
		onOffButton.addStateListener(new ChangeListener5() {
			// A new ObjectActionHandler is created for each event and applied to every registered
			// entry.
			@Override public void onChange(ChangeEvent4 aChangeEvent) {primaryListeners.forEachEntry(new ObjectActionHandler());}
		});
		timeButton.addActionListener(new ActionListener() {
			@Override public void actionPerformed(ActionEvent anEvent) {secondaryListeners.forEachEntry(new ObjectActionHandler());}
		});
	}
	
	/** Скрывает метку пользовательского времени. */
	public final void hideUserTime() {userTimeLabel.setVisible(false);}

	/** Показывает состояние чтения текущего времени. */
	public final void showReading() {
		// The reading state uses secondaryColor and no icon; showRemaining restores valueColor and
		// an icon.
		timeRemainingLabel.setVisible(true);
		timeRemainingLabel.setText(Messages.get("CONTROL_READING") + "...");
		timeButtonPanel.putLine(Messages.get("CONTROL_CURRENT"), Messages.get("CONTROL_READING_DIAG"));
		timeRemainingLabel.setIcon(null);
		timeRemainingLabel.setForeground(secondaryColor);
	}

	/** Скрывает метку оставшегося времени. */
	public final void hideReading() {
		timeRemainingLabel.setVisible(false);
		timeButtonPanel.putLine(Messages.get("CONTROL_CURRENT"), null);
	}

	/** Показывает оставшееся время или признак постоянного включения. */
	public final void showRemaining(boolean isAlwaysOn, String aTime, String aRemaining) {
		timeRemainingLabel.setVisible(true);
		timeRemainingLabel.setForeground(valueColor);
		timeRemainingLabel.setText(aTime);
		// aTime goes on the label, while aRemaining appears only in the tooltip; for example,
		// aRemaining "5 min" gives "5 min", a space, the CONTROL_REMAINING text and a period. With
		// isAlwaysOn, aRemaining is ignored.
		timeRemainingLabel.setIcon(isAlwaysOn ? alwaysOnIcon : remainingIcon);
		if (isAlwaysOn) timeButtonPanel.putLine(Messages.get("CONTROL_CURRENT"), Messages.get("CONTROL_ALWAYS_ON"));
		else timeButtonPanel.putLine(Messages.get("CONTROL_CURRENT"), aRemaining + " " + Messages.get("CONTROL_REMAINING") + ".");
	}

	/** Сбрасывает значение переключателя в значение по умолчанию. */
	public final void restoreDefault() {setValue(defaultValue);}
	
	public final void setValue(Object aValue) {
		// Uses reference inequality, so the call is skipped only for the very object already
		// selected. restoreDefault passes the same defaultValue instance that was added to the
		// selector's items.
		if (aValue != onOffButton.getSelectedValue()) onOffButton.setSelectedValue(aValue);
	}
	
	public final Object getValue() {return onOffButton.getSelectedValue();}
	
	/** Блокирует кнопку времени и скрывает метку пользователя. */
	public final void showUser() {
		// Both user-state methods disable the time button, and only showTimeout enables it again.
		setComponentEnabled(timeButton, false);
		userTimeLabel.setVisible(false);
		timeButtonPanel.putLine(Messages.get("COMMON_USER"), null);
	}
	
	/** Блокирует кнопку времени и показывает заметку пользователя {@code aNote}. */
	public final void showUserNote(String aNote) {
		setComponentEnabled(timeButton, false);
		userTimeLabel.setVisible(true);
		userTimeLabel.setText(aNote);
		timeButtonPanel.putLine(Messages.get("COMMON_USER"), Messages.get("CONTROL_SEND_NOTE"));
	}
	
	/**
	 * Разблокирует кнопку времени и показывает предупреждение или таймаут отправки
	 * {@code aTimeout}.
	 */
	@SuppressWarnings("boxing")
	public final void showTimeout(boolean isCritical, String aWarn, String aTimeout) {
		// aWarn is shown on the label in both cases. The tooltip uses the warning text when
		// isCritical, and otherwise the timeout text with aTimeout; modifySuffix is added in
		// either case.
		setComponentEnabled(timeButton, true);
		userTimeLabel.setIcon(userIcon);
		userTimeLabel.setText(aWarn);
		userTimeLabel.setVisible(true);
		if (isCritical) timeButtonPanel.putLine(Messages.get("COMMON_USER"), Messages.get("CONTROL_SEND_WARN") + modifySuffix);
		else {
			timeButtonPanel.putLine(Messages.get("COMMON_USER"), Messages.get("CONTROL_SEND_TIMEOUT") + " " + aTimeout
					+ "." + modifySuffix);
		}
	}
	
	/** Добавляет слушателя изменения переключателя. */
	public final void addPrimaryListener(Callback anAction) {primaryListeners.add(anAction);}
	
	/** Добавляет слушателя нажатия кнопки времени. */
	public final void addSecondaryListener(Callback anAction) {secondaryListeners.add(anAction);}
}
