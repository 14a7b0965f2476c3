package unnamed;

/**
 * A level row of a connector diagram (a labelled component with an indicator label); the
 * connector painters switch its indicator and its panel.
 */
public interface LevelLabel
{
    void setLabelVisible(boolean visible);

    void setPanelEnabled(boolean enabled);
}
