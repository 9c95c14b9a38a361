package unnamed;

/**
 * One visited URL in a web view's history. Nothing reads the two flags.
 */
public final class HistoryEntry {

	public HistoryEntry(String url, boolean first, boolean second) {
		this.url = url;
		this.first = first;
		this.second = second;
	}

	String url;
	boolean first;
	boolean second;
}
