/*
 * Answers PlaceholderAPI requests under the timber prefix. "blockcutes" gives the player's own
 * count. top_name_N and top_count_N give the N-th entry of the plugin's top data, in the map's
 * iteration order. Any other name returns null, which PlaceholderAPI leaves as written:
 * %timber_other% stays unchanged.
 */
package com.caltevia.listener;

import com.caltevia.TreeCapitator;
import com.caltevia.lang.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/** %timber_blockcutes%, %timber_top_name_N% and %timber_top_count_N% (N from 1). */
public class PlaceholderExpansion extends me.clip.placeholderapi.expansion.PlaceholderExpansion {

    public PlaceholderExpansion(Config config) {
    }

    @Override
    public String getIdentifier() {
        return "timber";
    }

    @Override
    public String getAuthor() {
        return "caltevia";
    }

    @Override
    public String getVersion() {
        return TreeCapitator.getInstance().getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        if (params.equals("blockcutes")) {
            // A request with no player gives empty text.
            return player == null ? "" : String.valueOf(TreeCapitator.getInstance().getPlayerConfig(player).blockcutes);
        }
        // A limit of nine digits keeps parseInt from overflowing, since 999999999 is below 2^31-1.
        if (!params.matches("top_(name|count)_\\d{1,9}")) return null;
        // The entries are copied into a list so they can be taken by position.
        List<Map.Entry<String, Integer>> top = new ArrayList<>(TreeCapitator.getInstance().getTopData().entrySet());
        int place = Integer.parseInt(params.substring(params.lastIndexOf('_') + 1));
        // A place outside the list gives empty text, not an exception: top_name_3 with two players
        // gives "".
        if (place < 1 || place > top.size()) return "";
        Map.Entry<String, Integer> entry = top.get(place - 1);
        return params.startsWith("top_name") ? entry.getKey() : String.valueOf(entry.getValue());
    }
}
