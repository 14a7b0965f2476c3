package unnamed;

/**
 * A parameter record of a terminal, known by its integer code (the value a binder writes to
 * select it).
 */
public interface ParameterRecord
{
    int getCode();
}
