/*
 * Defines a fixed set of ten alarm criteria, each pairing one of two operators (equal to, code 1;
 * higher than or equal to, code 2) with one of five severities. The constructor is private, so the
 * ten public constants are the only instances this class creates. find looks a constant up by
 * numeric severity level and operator code. The text accessors build display strings from the
 * operator's label or wording and the severity's key or description.
 */
package unnamed;

import javax.swing.Icon;

/**
 * Criterion values pairing an operator with a severity level.
 */
public final class Criterion implements CellData
{
    /**
     * Code 1: the value text is the bare severity key, and the full description puts the quoted
     * key after "equal to".
     */
    private static final OperatorType EQUAL_TO_OP = new OperatorType( "Equal to", 1 )
    {
        public final String getValueText( final AlarmSeverity level )
        {
            return( (NamedItem3)level ).key;
        }


        public final String describeFull( final AlarmSeverity level )
            {return "equal to \"" + ( (NamedItem3)level ).key + "\"";}
    };

    /**
     * Code 2: both texts add "or higher" after the severity key, and the full description quotes
     * the key.
     */
    private static final OperatorType HIGHER_OR_EQUAL_OP = new OperatorType( "Higher than or equal to", 2 )
    {
        public final String getValueText( final AlarmSeverity level )
            {return( (NamedItem3)level ).key + " or higher";}


        public final String describeFull( final AlarmSeverity level )
            {return "\"" + ( (NamedItem3)level ).key + "\" or higher";}
    };

    /**
     * Higher than or equal to  <em>informational.</em>
     */
    public static final Criterion HIGHER_OR_EQUAL_INFORMATIONAL =
            new Criterion( HIGHER_OR_EQUAL_OP, AlarmSeverity.informational );

    /**
     * Higher than or equal to  <em>warning.</em>
     */
    public static final Criterion HIGHER_OR_EQUAL_WARNING =
            new Criterion( HIGHER_OR_EQUAL_OP, AlarmSeverity.warning );

    /**
     * Higher than or equal to <em>minor.</em>
     */
    public static final Criterion HIGHER_OR_EQUAL_MINOR =
            new Criterion( HIGHER_OR_EQUAL_OP, AlarmSeverity.minor );

    /**
     * Higher than or equal to <em>major.</em>
     */
    public static final Criterion HIGHER_OR_EQUAL_MAJOR =
            new Criterion( HIGHER_OR_EQUAL_OP, AlarmSeverity.major );

    /**
     * Higher than or equal to <em>critical.</em>
     */
    public static final Criterion HIGHER_OR_EQUAL_CRITICAL =
            new Criterion( HIGHER_OR_EQUAL_OP, AlarmSeverity.critical );

    /**
     * Equal to  <em>informational.</em>
     */
    public static final Criterion EQUAL_TO_INFORMATIONAL =
            new Criterion( EQUAL_TO_OP, AlarmSeverity.informational );

    /**
     * Equal to  <em>warning.</em>
     */

    public static final Criterion EQUAL_TO_WARNING =
            new Criterion( EQUAL_TO_OP, AlarmSeverity.warning );

    /**
     * Equal to <em>minor.</em>
     */
    public static final Criterion EQUAL_TO_MINOR =
            new Criterion( EQUAL_TO_OP, AlarmSeverity.minor );

    /**
     * Equal to <em>major.</em>
     */
    public static final Criterion EQUAL_TO_MAJOR =
            new Criterion( EQUAL_TO_OP, AlarmSeverity.major );

    /**
     * Equal to <em>critical.</em>
     */
    public static final Criterion EQUAL_TO_CRITICAL =
            new Criterion( EQUAL_TO_OP, AlarmSeverity.critical );

    /**
     * Set once by the private constructor; the operator supplies the code and wording, the level
     * supplies the numeric level, key, icon and names.
     */
    private final OperatorType operator;
    private final AlarmSeverity level;


    private Criterion( final OperatorType operator, final AlarmSeverity level )
    {
        this.operator = operator;
        this.level = level;
    }


    /**
     * Linear search over the ten constants, matching both the severity's numeric level and the
     * operator code. It returns null when nothing matches, for example for an operator code other
     * than 1 or 2, so callers must handle null.
     */
    public static Criterion find( final int level, final int operatorCode )
    {
        final CellData[] values = values();

        for( int i = 0; i < values.length; i++ )
        {
            final Criterion value = (Criterion)values[ i ];
            if( value.level.level == level && value.operator.code == operatorCode )
                return value;
        }

        return null;
    }


    /**
     * Gives the short value text, not the operator label: for a higher-or-equal constant it is the
     * severity key followed by " or higher".
     */
    public final String toString()
        { return operator.getValueText( level ); }


    /**
     * Orders by severity first and then by operator code. EQUAL_TO_MAJOR against
     * HIGHER_OR_EQUAL_MAJOR gives 1 - 2 = -1, so for the same severity equal-to sorts before
     * higher-or-equal. An argument that is not a Criterion throws ClassCastException.
     */
    public final int compareTo( final Object other )
    {
        final Criterion otherVal = (Criterion)other;
        int result = level.compareTo( otherVal.level );

        if( result == 0 )
            result = operator.code - otherVal.operator.code;

        return result;
    }


    public final int getLevel() {return level.level;}


    public final int getValue() {return operator.code;}


    public final String getKey() {return level.getKey();}


    /**
     * The title uses the severity description, while getLabel uses its key; getTooltip and getName
     * return these two.
     */
    public final String getTitle() { return operator.label + " " + ( (NamedItem3)level ).description; }


    public final String getLabel() {return operator.label + " " + ( (NamedItem3)level ).key;}


    /**
     * The plain text uses the operator's full description, with the key in quotes; getDescription
     * returns the same text.
     */
    public final String getPlainText() {return operator.describeFull( level );}


    public final Icon getIcon() {return level.icon;}


    public final String getName() {return getLabel();}


    public final String getDescription() {return getPlainText();}


    public final String getTooltip() {return getTitle();}


    public final String getIconDescription() {return level.getName();}


    /**
     * Builds a new array on every call and lists all ten constants. find searches only this list,
     * so a new constant must also be added here before find can return it.
     */
    private static CellData[] values()
    {
        return new CellData[] {
            HIGHER_OR_EQUAL_INFORMATIONAL,
            HIGHER_OR_EQUAL_WARNING,
            HIGHER_OR_EQUAL_MINOR,
            HIGHER_OR_EQUAL_MAJOR,
            HIGHER_OR_EQUAL_CRITICAL,

            EQUAL_TO_INFORMATIONAL,
            EQUAL_TO_WARNING,
            EQUAL_TO_MINOR,
            EQUAL_TO_MAJOR,
            EQUAL_TO_CRITICAL, };
    }
}
