package com.caltevia.lang;

import java.util.List;

import org.bukkit.Particle;

/** The particle effects that players may pick. */
public class LoadEffects {
    final List<Particle> effects = List.of(Particle.FLAME, Particle.HEART, Particle.CLOUD, Particle.END_ROD);

    public List<Particle> getEffects() {
        return effects;
    }
}
