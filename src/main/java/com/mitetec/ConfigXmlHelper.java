package com.mitetec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Helper class for reading and writing XML configuration values.
 * <p>
 * Keys are {@code /}-separated element paths such as {@code "config/individual"}
 * or {@code "sftp/host"}; values are read into maps and pushed into a
 * {@link ConfigContext}.
 * </p>
 */
public final class ConfigXmlHelper
{

    /**
     * Reads the values of the panel's keys via {@link #readValuesFromFile} and applies them to the panel.
     *
     * @param configFilePath  the configuration source passed to XmlUtils
     * @param configPanel     the panel to populate with the values read
     * @throws Exception if the source cannot be parsed
     */
    public final void applyConfigFile(String configFilePath, ConfigContext configPanel) throws Exception
    {
        // readValuesFromFile maps every panel key, using "" for keys absent from the file, so
        // every key of the panel is set, some possibly to blank.
        pushMapToPanel(readValuesFromFile(configFilePath, configPanel.getKeys()),
                configPanel);
    }

    /**
     * Derives a file path from a configuration file path: the "data" folder of the
     * parent directory, with the base name followed by "_files" and the extension.
     *
     * @param masterConfigPath  path to the configuration file
     * @return the derived path
     */
    public static final String getBackupFilePath(String masterConfigPath)
    {
        // The file name must be at least as long as ".MiteTec.config.mitetec" (23 chars), or
        // substring throws StringIndexOutOfBoundsException. Only its length is subtracted; the
        // ending itself is never checked.
        var sourceFile = new File(masterConfigPath);
        // Strip the known file extension before appending the suffix
        var fileName = sourceFile.getName();
        var baseName = fileName.substring(0,
                fileName.length() - ".MiteTec.config.mitetec".length());
        var parentDir = TextUtils.ensureTrailingSlash(sourceFile.getParent());
        // Example with "/" as separator: "/home/u/work.MiteTec.config.mitetec" gives
        // "/home/u/data/work_files.MiteTec.config.mitetec".
        return new StringBuffer(String.valueOf(parentDir)).append("data").
            append(PlatformInfo.fileSeparator).append(baseName).append("_files").
            append(".MiteTec.config.mitetec").toString();
    }

    /**
     * Sets the text content of multiple configuration elements in a single call,
     * creating missing elements.
     *
     * @param element    XML element to modify
     * @param keys       configuration keys to update
     * @param values     map of key-value pairs to write
     * @throws Exception if unexpected error occurs
     */
    public final void setElementTexts(Element element, String[] keys, Map values) throws Exception
    {
        // Only keys present in the map are written. A key mapped to null throws
        // NullPointerException at toString.
        for (var i = 0; i < keys.length; i++)
        {
            // Skip keys that are not present in the supplied map
            if (values.containsKey(keys[i]) == false)
                continue;

            // Find or create the element for this key, then write the value
            final var targetElement = findElement(keys[i], element, true);
            var stringValue = values.get(keys[i]);
            targetElement.setText(stringValue.toString());
        }
    }

    /**
     * Pushes all string values from the supplied map into the corresponding panel components.
     *
     * @param values       map of key-value pairs to push
     * @param configPanel  the panel to update
     */
    public final void pushMapToPanel(Map values, ConfigContext configPanel)
    {
        // Keys are turned into strings before the lookup, so the map's keys must be Strings;
        // otherwise get finds nothing and toString throws NullPointerException.
        for (var keyIter = values.keySet().iterator(); keyIter.hasNext();)
        {
            var key = keyIter.next().toString();
            configPanel.setValue(key, values.get(key).toString());
        }
    }

    /**
     * Reads values for the given keys from an XML {@link Document} and pushes them
     * into the corresponding panel components.
     *
     * @param configDocument  the parsed configuration document
     * @param configPanel     the panel to update
     * @param keys            the configuration keys to read
     * @throws Exception if reading fails
     */
    public final void pushDocumentValues(Document configDocument, ConfigContext configPanel,
            String[] keys) throws Exception
    {
        final var xmlHelper = new ConfigXmlHelper();
        // readValuesFrom stores "" for every missing key, so each lookup below finds a string.
        // Duplicate keys share one map entry and are set twice.
        var values = xmlHelper.readValues(configDocument, keys);
        for (var i = 0; i < keys.length; i++)
            configPanel.setValue(keys[i], values.get(keys[i]).toString());
    }

    /**
     * Builds a vertically stacked panel containing UI components for each setting key,
     * separated by spacers.
     *
     * @param settings  map of key-to-SettingHandler mappings
     * @param keys      ordered array of keys determining display order
     * @return a JPanel with a vertical BoxLayout and all setting components
     */
    public final JPanel buildPanel(Map settings, String[] keys)
    {
        // Create a panel with vertical box layout
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));

        // Every key must map to a SettingHandler. Spacers go only between components, so 3 keys
        // give 5 children: 3 components and 2 spacers.
        for (var i = 0; i < keys.length; i++)
        {
            // Add a spacer between options (not before the first)
            if (i > 0)
                optionsPanel.add(SwingHelper.createThinSpacer());

            // Add the UI component of this SettingHandler
            optionsPanel.add(((SettingHandler) settings.get(keys[i])).getComponent());
        }

        return optionsPanel;
    }

    /**
     * Reads values from an XML configuration {@link Document} for the given keys.
     *
     * @param configDocument  the parsed XML document
     * @param keys            the keys to read
     * @return map of key-value pairs found in the document
     */
    public final Map readValues(Document configDocument, String[] keys) throws Exception
    {
        // Delegate to readValuesFrom using the document root element
        return (readValuesFrom(configDocument.getRootElement(), keys));
    }

    /**
     * Reads values from an XML element using the given keys as paths.
     * Keys are /-separated path fragments (e.g. {@code "config/individual"} reads
     * node {@code individual} under {@code config}). A missing node or a node
     * without text yields an empty string value.
     *
     * @param element  the XML element to read from
     * @param keys     the keys to resolve as path expressions
     * @return map of key-value pairs found in the document
     */
    public final Map readValuesFrom(Element element, String[] keys) throws Exception
    {
        // Duplicate keys collapse into one entry, so the map can hold fewer entries than
        // keys.length.
        var valueMap = new HashMap(keys.length + 1);
        for (var i = 0; i < keys.length; i++)
        {
            // createMissing is false, so reading never adds elements to the document.
            var targetElement = findElement(keys[i], element, false);
            // A missing element and an element whose getText is null both map to "", so callers
            // cannot tell them apart.
            if (targetElement != null && targetElement.getText() != null)
                valueMap.put(keys[i], targetElement.getText());
            else
                valueMap.put(keys[i], "");
        }
        return valueMap;
    }

    /**
     * Parses the given source with XmlUtils and reads the requested key-value pairs.
     *
     * @param configFilePath  the configuration source passed to XmlUtils
     * @param keys            the keys to read
     * @return map of key-value pairs found
     */
    public final Map readValuesFromFile(String configFilePath, String[] keys) throws Exception
    {
        return (readValues(XmlUtils.readDocument(configFilePath), keys));
    }

    /**
     * Builds an XPath expression for the given configuration key.
     * Example: key {@code "config/individual"} produces {@code /configuration/config/individual}.
     *
     * @param key  slash-separated configuration key
     * @return XPath expression string
     */
    public final String configPath(String key)
    {
        // The path is absolute from the document root, so the root element must be named
        // "configuration": "sftp/host" gives "/configuration/sftp/host".
        return new StringBuffer("/configuration/").append(key).toString();
    }

    /**
     * Reads the text value of a configuration node.
     *
     * @param configuration  configuration document
     * @param key            slash-separated path to the node
     * @return the text value of the found node
     */
    public final String getConfigText(Document configuration, String key)
    {
        // selectSingleNode returns null when no node matches, and getText then throws
        // NullPointerException; the key must exist.
        return configuration.selectSingleNode(configPath(key)).getText();
    }

    /**
     * Parses a list of configuration sources with XmlUtils,
     * silently skipping those that cannot be parsed.
     *
     * @param configFilePaths  list of strings to parse
     * @return list of successfully parsed results (may be shorter than input)
     */
    public final List parseAllPaths(List configFilePaths)
    {
        // Order is kept but failed entries are dropped, so an index into the result need not match
        // the same index in configFilePaths.
        List parsedDocuments = new ArrayList();
        for (var i = 0; i < configFilePaths.size(); i++)
        {
            try
            {
                // A non-String entry throws ClassCastException, which the catch below also
                // swallows.
                parsedDocuments.add(XmlUtils.readDocument(
                        (String) configFilePaths.get(i)));
            }
            catch (Exception ignored)
            {
                // Skip unreadable or malformed configuration sources
            }
        }
        return parsedDocuments;
    }

    /**
     * Writes the values of a {@link ConfigurableComponent} into an XML element,
     * using the key names from its {@link ListTriple}.
     *
     * @param configurable  the component to read values from
     * @param configElement the XML element to write values into
     */
    public static final void writeFields(ConfigurableComponent configurable, Element configElement)
    {
        writeFieldsTo(configurable, configElement, false);
    }

    /**
     * Writes the values of a {@link ConfigurableComponent} into an XML element,
     * using the key names from its {@link ListTriple}.
     *
     * @param configurable           the component to read values from
     * @param configElement          the XML element to write values into
     * @param useDeclarationParser   {@code true} appends new elements via {@link #findOrCreateElement};
     *                               {@code false} finds or creates them via {@link #findElement}
     */
    public static final void writeFieldsTo(ConfigurableComponent configurable, Element configElement, boolean useDeclarationParser)
    {
        // Each name is handled in its own try block, so one failing name skips only itself and the
        // loop goes on.
        var tripleData = configurable.getConfig();
        for (var i = 0; i < tripleData.getCount(); i++)
        {
            try
            {
                var value = configurable.getValueOf(tripleData.getName(i));
                Element targetElement;
                // With true, every call appends a fresh element chain, so writing twice leaves
                // duplicate elements; with false, existing elements are reused.
                if (useDeclarationParser)
                    targetElement = findOrCreateElement(tripleData.getName(i),
                            configElement, true);
                else
                    targetElement = findElement(tripleData.getName(i),
                            configElement, true);
                // A null value is written as empty text, so the element still exists afterwards.
                if (value == null)
                    targetElement.setText("");
                else
                    targetElement.setText(value);
            }
            catch (Exception ignored)
            {
                // Skip elements that cannot be resolved
            }
        }
    }

    /**
     * Either appends a new chain of elements for a slash-separated path, or looks
     * the path up with XPath.
     *
     * @param path                 forward slash-separated path
     * @param rootElement          the starting element
     * @param useDeclarationParser {@code true} appends a new element for every path token;
     *                             {@code false} selects the first node matching {@code //path}
     * @return the resolved element
     */
    public static final Element findOrCreateElement(String path, Element rootElement, boolean useDeclarationParser)
    {
        // The true branch appends one new element per token even when a child of that name exists:
        // "sftp/host" adds a new sftp with a new host each call. An empty path returns rootElement
        // itself.
        if (useDeclarationParser)
        {
            // Split on "/" and append a new element for each token
            var pathTokens = new StringTokenizer(path, "/");
            Element currentElement = null;
            var walkElement = rootElement;
            while (pathTokens.hasMoreTokens())
                walkElement = walkElement.addElement(pathTokens.nextToken());
            return walkElement;
        }
        else
        {
            // XPath-style lookup: prefix with "//" and let XPath resolve the full path
            return (Element) rootElement.selectSingleNode(
                new StringBuffer("//").append(path).toString());
        }
    }

    /**
     * Walks a slash-separated path through an element hierarchy.
     * Optionally creates missing nodes.
     *
     * @param path           slash-separated path
     * @param startNode      root node to begin traversal
     * @param createMissing  if true, create missing nodes; if false, a missing node yields null
     * @return the deepest matching element, or null if not found and createMissing is false
     */
    public static final Element findElement(String path, Element startNode, boolean createMissing)
    {
        // StringTokenizer skips empty tokens, so "a//b/" walks the same as "a/b", and an empty
        // path returns startNode.
        var pathTokenizer = new StringTokenizer(path, "/");
        Element currentElement = null;
        var current = startNode;
        while (pathTokenizer.hasMoreTokens())
        {
            var token = pathTokenizer.nextToken();
            // element(token) takes the first child of that name, so among duplicate siblings only
            // the first is followed.
            var child = current.element(token);
            if (child == null)
            {
                if (createMissing)
                    current = current.addElement(token);
                else
                    return null;
            }
            else
                current = (Element) child;
        }
        return current;
    }

    /**
     * Instantiates a set of {@link ConfigurableComponent} classes and returns them as an array.
     * Entries whose class cannot be instantiated stay null.
     *
     * @param classArray  the component classes to instantiate
     * @return array of instantiated components
     */
    public static final ConfigurableComponent[] instantiateAll(Class[] classArray)
    {
        // newInstance needs an accessible no-argument constructor. Any failure, including a class
        // that is not a ConfigurableComponent, leaves that slot null.
        var configComponentArray = new ConfigurableComponent[classArray.length];
        for (var i = 0; i < classArray.length; i++)
        {
            try
            {
                configComponentArray[i] = (ConfigurableComponent) classArray[i].newInstance();
            }
            catch (Exception e)
            {
                // Leave the entry empty
            }
        }
        return configComponentArray;
    }

    /**
     * Searches the given components array for the first instance matching the specified class.
     *
     * @param components  the components array to search
     * @param targetClass the desired component class
     * @return the matching component, or null if not found
     */
    public static final ConfigurableComponent findInstance(
            ConfigurableComponent[] components, Class targetClass)
    {
        // Only exact class equality matches, not subclasses. A null entry, such as one left by
        // instantiateAll, throws NullPointerException.
        for (var i = 0; i < components.length; i++)
        {
            if (components[i].getClass().equals(targetClass))
                return components[i];
        }
        return null;
    }

}
