/*
 * Adds each TreeChopEvent's log count to the chopper's total and saves their yml at once, so the
 * file always holds the latest count.
 */
package com.caltevia.listener;

import com.caltevia.PlayerConfig;
import com.caltevia.TreeCapitator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Counts each player's chopped logs. */
public class ChoppedListener implements Listener {

    @EventHandler
    public void onChop(TreeChopEvent event) {
        PlayerConfig playerConfig = TreeCapitator.getInstance().getPlayerConfig(event.getPlayer());
        playerConfig.blockcutes += event.getCount();
        playerConfig.saveData();
    }
}
