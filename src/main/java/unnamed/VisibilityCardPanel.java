package unnamed;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Helper class implementing the show/wait/hide card layout.
 */
public final class VisibilityCardPanel {
    /**
     * The container panel for the enclosed component (and wait card).
     */
    public final BasePanel cardContainer;

    /**
     * The panel containing the actual enclosed component.
     */
    public final BasePanel shownPanel = new BasePanel();

    /**
     * The value that determines visibility of the enclosed component.
     */
    private final ValueFilter visibility;

    /**
     * The card layout used to build cardContainer.
     */
    private final CardLayout cardLayout;

    /**
     * Creates a new VisibilityCardPanel instance.
     * 
     * @param visibility Boolean value that determines whether to show the enclosed component
     * @param waitTitle text shown while the value is loading
     * @param waitMessage text shown when the enclosed component is hidden
     */
    public VisibilityCardPanel(final ValueFilter visibility, final String waitTitle, final String waitMessage) {
        cardContainer = new BasePanel();
        cardLayout = new CardLayout();

        this.visibility = visibility;

        // The card follows a three-state rule: unset shows LOAD, true shows SHOW, false shows
        // HIDE. The value is unboxed as a Boolean, so a set null value would fail here.
        new VisibilityTracker().attach(visibility, cardContainer, new Callback() {
            /**
             * {@inheritDoc}
             */
            public void run() {
                if (!visibility.isEnabled()) {
                    cardLayout.show(cardContainer, "LOAD");
                } else if ((Boolean) visibility.getValue()) {
                    cardLayout.show(cardContainer, "SHOW");
                } else {
                    cardLayout.show(cardContainer, "HIDE");
                }
            }
        });

        final JLabel waitLabelTitle = new JLabel(waitTitle);
        final JComponent waitComponent = createPanel(waitLabelTitle);

        final JLabel waitLabelMessage = new JLabel(waitMessage, IconLoader.instance.getIcon(), SwingConstants.LEFT);
        final JComponent hideComponent = createPanel(waitLabelMessage);

        // The card names added here must match the names used in the callback and in the initial
        // show call.
        cardContainer.setLayout(cardLayout);
        cardContainer.add(this.shownPanel, "SHOW");
        cardContainer.add(waitComponent, "LOAD");
        cardContainer.add(hideComponent, "HIDE");

        // HIDE is shown until the tracker runs the callback.
        cardLayout.show(cardContainer, "HIDE");
    }

    private static JComponent createPanel(final JLabel label) {
        final BasePanel panel = new BasePanel(new FormLayout());
        panel.add(label, new GridBagBuilder(0, 0).constraints);
        // The weighted spacer in the next row and column takes up the spare space, keeping the
        // label at the top left.
        panel.add(new Spacer(), new GridBagBuilder(1, 1).fillHorizontalWeighted().constraints);
        return panel;
    }
}
