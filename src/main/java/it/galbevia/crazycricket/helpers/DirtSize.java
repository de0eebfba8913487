/*
 * Picks random dimensions for one dirt segment at construction and holds them for the getters and
 * setters. The bigger flag overrides the width rules, drawing it with Utils.Random between 500 and
 * 700 and marking the segment special. Otherwise a first stage gets a fixed width of 600. The
 * random small choice narrows the remaining width case to 80–120 and raises spacing to 120–270,
 * and it sets spacing even for bigger or first-stage segments.
 */
package it.galbevia.crazycricket.helpers;

import it.galbevia.crazycricket.utils.Utils;

public class DirtSize {
    // VARS...
    private int width = 0, height = 0, spacing = 0;
    private boolean special = false;

    // CONSTRUCTOR...
    public DirtSize(boolean firstStage, boolean bigger) {
        boolean small = false;
        // Only a draw of 1 leaves small false.
        if (Utils.Random(0, 2) != 1) {
            small = true;
        }
        if (bigger) {
            width = Utils.Random(500, 700);
        } else {
            if (firstStage) {
                width = 600;
            } else {
                if (small) {
                    width = Utils.Random(80, 120);
                } else {
                    width = Utils.Random(50, 350);
                }
            }
        }
        height = DefaultSettings.defaultDirtHeight;
        if (small) {
            spacing = Utils.Random(120, 270);
        } else {
            spacing = Utils.Random(80, 250);
        }
        special = bigger;
    }

    // METHODS...
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
