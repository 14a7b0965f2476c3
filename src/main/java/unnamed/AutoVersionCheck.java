package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Checks that a terminal's version list supports Auto-version: it must list at least one of its
 * software files, an element with a "to" version.
 */
public final class AutoVersionCheck
{
    private AutoVersionCheck()
    {
    }

    public static void checkAutoVersion(Element root) throws ConfigException
    {
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element && ((Element) node).getAttribute("to").length() > 0)
                return;
        throw new ConfigException(BrandingConfig.getApplicationShortName() + " cannot connect to "
                + BrandingConfig.getProductName() + " because the software in\nuse does not support Auto-version.\n"
                + "Please contact your " + BrandingConfig.getCompany() + " Technical Help Desk.");
    }
}
