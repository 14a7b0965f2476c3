package unnamed;

/**
 * The result of a help topic lookup: the topic id and whether
 * a topic was found.
 */
public final class TopicLookup
{
    /**
     * A non-empty id counts as found and an empty id does not. The id must not be null.
     */
    public boolean found = false;
    public String topicId = "";

    public TopicLookup( HtmlHelpSubsystem helpSubsystem, String topicId1 )
    {
        topicId = topicId1;

        if ( !topicId.equals(""))
        {
            found = true;
        }
    }
}

// end of TopicLookup.java
