/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths; a Map set as a value becomes a section. */
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
        return child == null ? null : child.get(path.substring(dot + 1));
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
            if (child == null) {
                if (value == null) {
                    return;
                }
                child = new ConfigurationSection();
                map.put(path.substring(0, dot), child);
            }
            child.set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection();
            ((Map<?, ?>) value).forEach((key, child) -> section.set(String.valueOf(key), child));
            map.put(path, section);
        } else {
            map.put(path, value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            for (Object value : (List<?>) get(path)) {
                // Every element becomes text here, maps and lists too, whereas Bukkit keeps only
                // strings and primitive wrappers and skips the rest.
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** A copy of the keys of this section; deep keys are not kept apart here. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public Map<String, Object> getValues(boolean deep) {
        // The deep flag is ignored, so nested paths are never listed, unlike Bukkit, where true
        // also gives every dotted path below.
        return new LinkedHashMap<>(map);
    }

    /** The section as plain maps, for writing out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> plain = new LinkedHashMap<>();
        map.forEach((key, value) -> plain.put(key, value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return plain;
    }
}
