/*
 * Reads XML commands one per line from an input stream and turns each request into a call on a
 * SessionSender built around a ReplyWriter, which writes replies to the output stream using this
 * object's parser, transformer and stream. The whole read loop runs inside the constructor, which
 * returns only when the input ends. A kill root element exits the process with status 0. If
 * setting up the parser or transformer fails, the process exits with status 1.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CommandProcessor
{

    private DocumentBuilder builder;
    private Transformer transformer;
    private SessionSender dispatcher;
    private OutputStream output;

    public CommandProcessor(InputStream inputstream, OutputStream outputstream)
    {
        output = outputstream;
        try
        {
            DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory.newInstance();
            // reject DOCTYPE declarations so that no external entities are resolved
            documentbuilderfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = documentbuilderfactory.newDocumentBuilder();
            transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty("omit-xml-declaration", "yes");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.exit(1);
        }
        // The reply writer gets this object before the read loop starts; it reaches the builder,
        // transformer and output through the static accessors at the end of the class.
        dispatcher = new SessionSender(new ReplyWriter(this));
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        // keep reading commands after a failed one until the input ends
        while(true)
        {
            // Any exception from a line is caught below and logged to standard output, and the
            // inner loop then restarts with the next line, so one bad command does not end the
            // session.
            try
            {
                String line;
                while((line = bufferedreader.readLine()) != null)
                {
                    // Blank lines are skipped; each non-blank line must hold one complete XML
                    // document.
                    if(line.trim().length() == 0)
                        continue;
                    Document document;
                    Element element;
                    // line.getBytes() encodes with the platform default charset before parsing.
                    if((element = (document = builder.parse(new ByteArrayInputStream(line.getBytes()))).getDocumentElement()).getTagName().equals("request"))
                    {
                        String type = getChildText(element, "type");
                        String target = getChildText(element, "target");
                        String context = getChildText(element, "context");
                        String object = getChildText(element, "object");
                        String instance = getChildText(element, "instance");
                        byte value[] = TextUtils.hexToBytes(getChildText(element, "value"));
                        // A missing type child gives an empty string, which matches none of the
                        // three cases and so reaches the Unknown request type exception.
                        if(type.equals("get"))
                        {
                            dispatcher.sendQuery(target, context, object, instance);
                            continue;
                        }
                        // getnext requests go to sendUpdate, not sendQuery.
                        if(type.equals("getnext"))
                        {
                            dispatcher.sendUpdate(target, context, object, instance);
                            continue;
                        }
                        if(type.equals("set"))
                        {
                            dispatcher.sendWithData(target, context, object, instance, value);
                            continue;
                        }
                        throw new IllegalArgumentException("Unknown request type");
                    }
                    // Root elements other than request and kill are ignored without error.
                    if(element.getTagName().equals("kill"))
                        System.exit(0);
                }
                return;
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
                System.out.println("Error processing command: " + exception1.getMessage());
            }
        }
    }

    /**
     * Searches all descendants for the first element with the given tag and returns the value of
     * its first child node, so <type>get</type> gives get. An empty string comes back when no such
     * element exists or it has no children.
     */
    private static String getChildText(Element element, String s)
    {
        NodeList nodelist;
        if((nodelist = element.getElementsByTagName(s)).getLength() > 0)
        {
            Node node = nodelist.item(0).getFirstChild();
            return node == null ? "" : node.getNodeValue();
        } else
        {
            return "";
        }
    }

    /**
     * Static accessors through which ReplyWriter reaches this object's private parser, transformer
     * and output stream.
     */
    public static DocumentBuilder getBuilder(CommandProcessor commandprocessor)
    {
        return commandprocessor.builder;
    }

    public static OutputStream getOutput(CommandProcessor commandprocessor)
    {
        return commandprocessor.output;
    }

    public static Transformer getTransformer(CommandProcessor commandprocessor)
    {
        return commandprocessor.transformer;
    }
}
