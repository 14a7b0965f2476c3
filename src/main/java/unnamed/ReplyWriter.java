/*
 * Serialises the items of a MessageSink as one XML reply on the CommandProcessor's output. A reply
 * element holds an error element with the sink status, plus one object element per DataItem
 * carrying its objectDef name, context, instance and hex value. Text passed to showMessage is
 * discarded.
 */
package unnamed;

import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ReplyWriter
    implements MessageSink2
{

    private final CommandProcessor owner;

    ReplyWriter(CommandProcessor commandprocessor)
    {
        owner = commandprocessor;
    }

    public final void showMessage(String s)
    {
    }

    public final void showItems(MessageSink sink)
    {
        Document document;
        (document = CommandProcessor.getBuilder(owner).newDocument()).appendChild(document.createElement("reply"));
        Element element = document.getDocumentElement();
        // Items appear in the order the sink's toArray returns them.
        Object aobj[] = sink.toArray();
        Element element1;
        (element1 = document.createElement("error")).appendChild(document.createTextNode((new StringBuffer()).append(sink.status).append("").toString()));
        element.appendChild(element1);
        for(int i = 0; i < aobj.length; i++)
        {
            DataItem dataitem = (DataItem)aobj[i];
            Element element3;
            (element3 = document.createElement("objectDef")).appendChild(document.createTextNode(dataitem.item.name));
            Element element4;
            (element4 = document.createElement("context")).appendChild(document.createTextNode(dataitem.context.toString()));
            Element element5;
            (element5 = document.createElement("instance")).appendChild(document.createTextNode(dataitem.address.toString()));
            // OctetStringValue items are hex-encoded from their raw bytes; any other item is
            // encoded from the bytes of its toString in the platform default charset.
            Element element6;
            (element6 = document.createElement("value")).appendChild(document.createTextNode(TextUtils.bytesToHex(dataitem instanceof OctetStringValue ? ((OctetStringValue)dataitem).data : dataitem.toString().getBytes())));
            Element element7;
            (element7 = document.createElement("object")).appendChild(element3);
            element7.appendChild(element4);
            element7.appendChild(element5);
            element7.appendChild(element6);
            element.appendChild(element7);
        }

        try
        {
            // Only the reply element is transformed, and the transformer omits the XML
            // declaration; each reply is then followed by byte 10, a newline.
            CommandProcessor.getTransformer(owner).transform(new DOMSource(element), new StreamResult(CommandProcessor.getOutput(owner)));
            CommandProcessor.getOutput(owner).write(10);
        }
        catch(TransformerException transformerexception)
        {
            transformerexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }
}
