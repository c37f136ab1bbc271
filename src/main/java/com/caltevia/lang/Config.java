/*
 * Gives typed reads of config.yml. setParam stores a value and saves the file in one step, so each
 * change is on disk at once.
 */
package com.caltevia.lang;

import com.caltevia.TreeCapitator;

import java.io.File;
import java.util.List;

/** config.yml */
public class Config extends YamlStorage {

    public Config() {
        super(new File(TreeCapitator.getInstance().getDataFolder(), "config.yml"), "config.yml");
    }

    // A new list, free to change
    public List<String> getParamList(String key) {
        return yaml.getStringList(key);
    }

    public int getInt(String key) {
        // A missing key reads as 0 here and as false in getBool.
        return yaml.getInt(key);
    }

    public boolean getBool(String key) {
        return yaml.getBoolean(key);
    }

    public void setParam(String key, Object value) {
        yaml.set(key, value);
        save();
    }
}
