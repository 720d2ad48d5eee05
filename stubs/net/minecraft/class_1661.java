// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {

    /**
     * This starts empty and grows, unlike Minecraft's fixed 36 slots.
     */
    public final List<class_1799> field_7547 = new ArrayList<>();
}
