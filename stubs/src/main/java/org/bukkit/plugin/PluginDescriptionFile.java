// Stand-in for the server API's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> data;

    public PluginDescriptionFile(InputStream stream) {
        // Nothing is checked here; a missing name, version or main throws NullPointerException
        // only when it is read.
        data = new Yaml().load(stream);
    }

    public String getName() {
        return data.get("name").toString();
    }

    public String getVersion() {
        return data.get("version").toString();
    }

    public String getMain() {
        return data.get("main").toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = data.get("commands");
        return commands == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) commands;
    }
}
