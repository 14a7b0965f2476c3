package unnamed;

/**
 * Hears of a mode model being shown, of its count changing and of it being enabled or disabled.
 */
public interface ModeListener
{
    void onShow();

    void onCountChanged(int count);

    void onEnabledChanged(boolean enabled);
}
