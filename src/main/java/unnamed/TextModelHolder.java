package unnamed;

/**
 * A text together with the diagnostic control timer that says whether it is in force.
 */
public interface TextModelHolder
{
    String getText();

    void setText(String text);

    DiagnosticControlTimer getModel();
}
