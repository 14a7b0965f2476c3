/*
 * Base for comparison operators: each carries a display label and a numeric code, and subclasses
 * phrase a severity as value text or as a full description.
 */
package unnamed;

public abstract class OperatorType
{
    public final String label;
    public final int code;


    public OperatorType( final String label, final int code )
    {
        this.label = label;
        this.code = code;
    }


    public abstract String getValueText( final AlarmSeverity level );
    public abstract String describeFull( final AlarmSeverity level );


}
