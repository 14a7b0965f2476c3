package unnamed;

import java.awt.BorderLayout;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Help > Customer Support: the branding's customer support file (XML) shown as HTML through the
 * branding's stylesheet. Both are read from a file of that name, else from the class path.
 */
public final class CustomerSupportPanel extends ConfigPanelBase
{
    private final JEditorPane page = new JEditorPane();

    public CustomerSupportPanel()
    {
        setLayout(new BorderLayout());
        page.setName("supportPage");
        page.setEditable(false);
        page.setContentType("text/html");
        page.setText(render(BrandingConfig.getCustomerSupportFile(), BrandingConfig.getCustomerSupportStylesheet()));
        page.setCaretPosition(0);
        add(new JScrollPane(page), BorderLayout.CENTER);
    }

    /** The HTML shown. */
    public final String getText()
    {
        return page.getText();
    }

    /** The customer support page as HTML, or a page saying it could not be read. */
    static String render(String xml, String stylesheet)
    {
        try
        {
            InputStream data = open(xml);
            InputStream style = null;
            try
            {
                style = open(stylesheet);
                TransformerFactory factory = TransformerFactory.newInstance();
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                Transformer transformer = factory.newTransformer(new StreamSource(style));
                StringWriter html = new StringWriter();
                transformer.transform(new StreamSource(data), new StreamResult(html));
                return html.toString();
            }
            finally
            {
                data.close();
                if (style != null)
                    style.close();
            }
        }
        catch (Exception e)
        {
            return "<html><body><p>The customer support information cannot be shown: " + e.getMessage()
                + "</p></body></html>";
        }
    }

    private static InputStream open(String name) throws java.io.IOException
    {
        File file = new File(name);
        if (file.isFile())
            return new java.io.FileInputStream(file);
        URL resource = CustomerSupportPanel.class.getClassLoader().getResource(name);
        if (resource == null)
            throw new java.io.FileNotFoundException(name);
        return resource.openStream();
    }

    /** The page shows no model of the terminal. */
    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[0];
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        // No model is bound (getModelIdentifiers names none).
    }
}
