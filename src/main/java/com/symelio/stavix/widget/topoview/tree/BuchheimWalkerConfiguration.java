/*
 * Holds the three spacings, in pixels, that the tree layout reads during a run. The Builder lets
 * callers override only the spacings they need. build copies the current Builder values into an
 * immutable configuration.
 */
package com.symelio.stavix.widget.topoview.tree;

/**
 * Spacing of the tree layout, in pixels: between siblings, between levels and between subtrees.
 */
public class BuchheimWalkerConfiguration {
    private final int siblingSeparation;
    private final int levelSeparation;
    private final int subtreeSeparation;

    /**
     * The values are stored without checks, so zero and negative spacings are passed through to
     * the layout unchanged.
     */
    public BuchheimWalkerConfiguration(int siblingSeparation, int levelSeparation, int subtreeSeparation) {
        this.siblingSeparation = siblingSeparation;
        this.levelSeparation = levelSeparation;
        this.subtreeSeparation = subtreeSeparation;
    }

    public int getSiblingSeparation() {
        return siblingSeparation;
    }

    public int getLevelSeparation() {
        return levelSeparation;
    }

    public int getSubtreeSeparation() {
        return subtreeSeparation;
    }

    public static class Builder {
        /**
         * Each spacing defaults to 100 when its setter is never called. Setters return the Builder
         * so calls can be chained, and later calls overwrite earlier ones.
         */
        private int siblingSeparation = 100;
        private int levelSeparation = 100;
        private int subtreeSeparation = 100;

        public Builder setSiblingSeparation(int siblingSeparation) {
            this.siblingSeparation = siblingSeparation;
            return this;
        }

        public Builder setLevelSeparation(int levelSeparation) {
            this.levelSeparation = levelSeparation;
            return this;
        }

        public Builder setSubtreeSeparation(int subtreeSeparation) {
            this.subtreeSeparation = subtreeSeparation;
            return this;
        }

        public BuchheimWalkerConfiguration build() {
            return new BuchheimWalkerConfiguration(siblingSeparation, levelSeparation, subtreeSeparation);
        }
    }
}
