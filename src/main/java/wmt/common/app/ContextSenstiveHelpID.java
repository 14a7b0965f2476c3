package wmt.common.app;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The map from event OIDs to help topic ids, read from the help's mapping file: every element
 * carrying an {@code oid} and a {@code topic} attribute maps that OID (dotted, with its leading
 * dot, e.g. ".1.3.6.1.4.1.2509.7.3.1.1.5") to that topic, e.g.
 * {@code <helpMap><entry oid=".1.3.6.1.4.1.2509.7.3.1.1.5" topic="RadioPathDown"/></helpMap>}.
 * A missing or unreadable file maps nothing. Each file is read once.
 */
public final class ContextSenstiveHelpID
{
    private static final Map INSTANCES = new HashMap();

    private final Map topics = new HashMap();

    private ContextSenstiveHelpID(File file)
    {
        if (!file.isFile())
            return;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            NodeList all = builder.parse(file).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++)
            {
                Element element = (Element) all.item(i);
                String oid = element.getAttribute("oid").trim();
                String topic = element.getAttribute("topic").trim();
                if (oid.length() > 0 && topic.length() > 0)
                    topics.put(oid, topic);
            }
        }
        catch (Exception e)
        {
            System.err.println("Help: cannot read the topic map " + file + ": " + e.getMessage());
            topics.clear();
        }
    }

    /** The map of the file, read on first use. */
    public static synchronized ContextSenstiveHelpID instance(File file)
    {
        File key = file.getAbsoluteFile();
        ContextSenstiveHelpID map = (ContextSenstiveHelpID) INSTANCES.get(key);
        if (map == null)
        {
            map = new ContextSenstiveHelpID(key);
            INSTANCES.put(key, map);
        }
        return map;
    }

    /** The topic id of the OID, or "" when the map has none. */
    public String getHelpID(String oid)
    {
        String topic = (String) topics.get(oid);
        return topic == null ? "" : topic;
    }
}
