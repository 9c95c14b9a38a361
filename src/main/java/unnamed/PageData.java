package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a page load (filled by AppUtils.parse: keys equal the field names). Besides the header
 * only the part of the page's kind is set: content (a post's detail), detail + pageInfo (a further
 * list page of a post), info (a person page) or body (a commodity page).
 */
public class PageData implements Serializable {
	public PageResult result = new PageResult(null);
	public Content content;
	public Detail detail;
	public PageState pageInfo;
	public Info info;
	public Body body;

	public static final class Content implements Serializable {
		public WeiboDetailData detail;
	}

	public static final class Detail implements Serializable {
		public WeiboDetailData.Page page;
	}

	public static final class Info implements Serializable {
		public ArrayList<PersonDetailItem> content = new ArrayList<PersonDetailItem>();
	}

	public static final class Body implements Serializable {
		public String uiData = "";
	}
}
