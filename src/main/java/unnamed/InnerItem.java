package unnamed;

import java.io.Serializable;

/**
 * The clicked item or menu group (the one with several actions), handed to the opened screen in
 * the "InnerItem" extra.
 */
public final class InnerItem implements Serializable {
	public boolean multiAction;
	public MenuGroup menuGroup;
	public ListItem listItem;

	public InnerItem(boolean multiAction, MenuGroup menuGroup, ListItem listItem) {
		this.multiAction = multiAction;
		this.menuGroup = menuGroup;
		this.listItem = listItem;
	}
}
