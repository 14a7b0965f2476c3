/*
 * Drives a Swing label's icon and tooltip from the connection state. updateStatus either shows a
 * steady icon chosen from the connected and healthy flags, or, when the link is not ok, starts a
 * repeating timer whose ticks swap between the blink and down icons. The label starts on the down
 * icon. The one timer is shared by both paths, so showing a steady icon must stop it first.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class ConnectionStatusIcon {
	private final ImageIcon warningIcon = IconLoader.STATUS_WARNING.getIcon(this);
	private final ImageIcon partialIcon = IconLoader.STATUS_PARTIAL.getIcon(this);
	private final ImageIcon okIcon = IconLoader.STATUS_OK.getIcon(this);
	private final ImageIcon downIcon = IconLoader.STATUS_DOWN.getIcon(this);
	private final ImageIcon blinkIcon = IconLoader.STATUS_BLINK.getIcon(this);
	private final Timer blinkTimer;
	public final JLabel label = new JLabel();

	public ConnectionStatusIcon() {
		label.setIcon(downIcon);
		// while the connection is down the icon alternates every half second
		blinkTimer = new Timer(500, new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				ConnectionStatusIcon.tick(ConnectionStatusIcon.this);
			}
		});

		blinkTimer.setRepeats(true);
	}

	/**
	 * The ok flag decides between a steady and a blinking icon; connected and healthy are
	 * consulted only when ok is true.
	 */
	public final void updateStatus(boolean ok, boolean healthy, boolean connected) {
		if (ok) {
			applyIcon(connected, healthy);
			label.setToolTipText(new StringBuffer().append("The connection between ").append(BrandingConfig.getApplicationName()).append(" and the node is OK.").toString());
			return;
		}

		startBlinking();
		label.setToolTipText(new StringBuffer().append("The connection between ").append(BrandingConfig.getApplicationName()).append(" and the node is down.").toString());
	}

	/**
	 * Connected and healthy shows ok, connected alone shows partial, healthy alone shows warning,
	 * and neither shows down.
	 */
	private void applyIcon(boolean connected, boolean healthy) {
		blinkTimer.stop();
		JLabel target;
		ImageIcon icon;
		if (connected) {
			if (healthy) {
				target = label;
				icon = okIcon;
			} else {
				target = label;
				icon = partialIcon;
			}
		} else if (healthy) {
			target = label;
			icon = warningIcon;
		} else {
			target = label;
			icon = downIcon;
		}

		target.setIcon(icon);
	}

	private void startBlinking() {
		// Returning early keeps repeated down reports from restarting the timer or flipping the
		// icon an extra time.
		if (blinkTimer.isRunning()) {
			return;
		}

		blinkTimer.start();
		// Toggling at once makes the change visible before the first timer tick.
		toggleIcon();
	}

	private void toggleIcon() {
		JLabel target;
		ImageIcon icon;
		if (label.getIcon() != blinkIcon) {
			target = label;
			icon = blinkIcon;
		} else {
			target = label;
			icon = downIcon;
		}

		target.setIcon(icon);
	}

	public static void tick(ConnectionStatusIcon icon) {
		icon.toggleIcon();
	}
}
