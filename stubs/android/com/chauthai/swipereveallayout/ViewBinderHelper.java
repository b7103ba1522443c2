/*
 * Open rows are kept only in these fields; unlike the library's helper, this stub has no
 * saveStates or restoreStates to carry them through a Bundle.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for SwipeRevealLayout's ViewBinderHelper (not served by Maven Central): keeps which
 * rows are open by their id across RecyclerView rebinding, and with setOpenOnlyOne(true) closes the
 * others when one opens.
 */
public class ViewBinderHelper {
    final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    final Set<String> opened = new HashSet<>();
    boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        layout.stateListener = null;
        layouts.values().remove(layout);
        layouts.put(id, layout);
        if (opened.contains(id)) layout.open(false);
        else layout.close(false);
        layout.stateListener = (view, open) -> {
            if (!open) {
                opened.remove(id);
                return;
            }
            if (openOnlyOne) {
                for (SwipeRevealLayout other : layouts.values()) {
                    if (other != view && other.isOpened()) other.close(true);
                }
            }
            opened.add(id);
        };
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void openLayout(String id) {
        opened.add(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.open(true);
    }

    public void closeLayout(String id) {
        opened.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
