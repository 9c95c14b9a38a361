package unnamed;

/**
 * What an in-page app link asks for.
 */
public enum UrlActionType {
	ACTIONGROUP
}
