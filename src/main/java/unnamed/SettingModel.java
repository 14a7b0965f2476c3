package unnamed;

/**
 * Marks a model that stands for one setting of the terminal (the interface meaning of the name
 * Setting, which is a class); it declares nothing.
 */
public interface SettingModel extends Base
{
}
