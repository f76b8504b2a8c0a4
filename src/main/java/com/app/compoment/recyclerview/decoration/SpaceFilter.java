/*
 * Position tests that tell the item decorations to leave an item without spacing.
 */
package com.app.compoment.recyclerview.decoration;

public interface SpaceFilter {
    boolean isHidden(int position);

    boolean isExcluded(int position);
}
