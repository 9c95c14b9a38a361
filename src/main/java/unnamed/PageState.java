package unnamed;

import java.io.Serializable;

/**
 * Paging state of a list page: the number of the page it describes.
 */
public final class PageState implements Serializable {
	public int pageNo = 1;
}
