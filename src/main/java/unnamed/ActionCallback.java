package unnamed;

/**
 * Page callback run by BaseActivity when it resumes: the page puts its title and actions back.
 */
public interface ActionCallback {
    void onAction();
}
