package unnamed;

import java.io.Serializable;

/**
 * One piece of a post text. Type 1 is a link, 2 a mention and 3 a topic; other types are plain.
 */
public class RichTextSegment implements Serializable
{
    public String text = "";
    public int type;
    /** The page a mention or topic opens; may be null. */
    public ActionItem target;
}
