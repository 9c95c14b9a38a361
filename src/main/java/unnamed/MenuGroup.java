package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One home menu group: its actions (ActionItem). The cell shows the first action's title and icon.
 */
public final class MenuGroup implements Serializable {
    public ArrayList actions = new ArrayList();
}
