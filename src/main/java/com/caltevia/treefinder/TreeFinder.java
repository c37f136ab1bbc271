/*
 * Finds a tree's logs by flood fill from a starting log, and picks the finder type. LOGBLOCK is
 * chosen when the LogBlock plug-in is enabled on the server, and DEFAULT otherwise.
 */
package com.caltevia.treefinder;

import com.caltevia.TreeCapitator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;

/** Finds a tree's logs. */
public class TreeFinder {

    public enum TreeFinderTypes {
        DEFAULT, LOGBLOCK
    }

    public static TreeFinderTypes getTreeFinder() {
        return TreeCapitator.getInstance().getLogblock().isInjected() ? TreeFinderTypes.LOGBLOCK : TreeFinderTypes.DEFAULT;
    }

    // The logs connected to start by sides and corners, start first
    public static List<Block> findTree(Block start) {
        List<Block> found = new ArrayList<>(List.of(start));
        // found grows while this loop runs, so each newly added log is searched in turn. The
        // search ends when a pass adds nothing: a 5-log trunk is found bottom-first in 5 passes.
        for (int i = 0; i < found.size(); i++) {
            // Checks all 26 neighbours, corners included, so diagonal branches join the tree. The
            // block's own offset finds itself, which is already in found.
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        Block next = found.get(i).getRelative(x, y, z);
                        if (TreeCapitator.getInstance().isLog(next.getType()) && !found.contains(next)) found.add(next);
                    }
                }
            }
        }
        return found;
    }
}
